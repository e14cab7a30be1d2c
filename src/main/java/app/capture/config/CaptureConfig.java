/*
 * Carries capture-screen settings across an intent as a Parcelable: five float thresholds and
 * seven boolean switches, written and read back in one fixed field order. The class has no
 * setters. A fresh instance from the public constructor holds Java defaults, and any other values
 * arrive only through the parcel constructor.
 */
package app.capture.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings a capture screen is started with, carried in the starting intent as a parcel.
 */
public class CaptureConfig implements Parcelable {

    private float minBrightness;
    private float minFocusScore;
    private float tiltAngleA;
    private float tiltAngleB;
    private float tiltAngleC;
    private boolean frontAndBackCapture;
    private boolean relaxed;
    private boolean relaxedGlare;
    private boolean relaxedShadow;
    private boolean spotlightCheck;
    private boolean tiltEnabled;
    private boolean torch;

    /**
     * Leaves every float at 0.0f and every flag false.
     */
    public CaptureConfig() {
    }

    public float getMinBrightness() {
        return minBrightness;
    }

    public float getMinFocusScore() {
        return minFocusScore;
    }

    public float getTiltAngleA() {
        return tiltAngleA;
    }

    public float getTiltAngleB() {
        return tiltAngleB;
    }

    public float getTiltAngleC() {
        return tiltAngleC;
    }

    public boolean isFrontAndBackCapture() {
        return frontAndBackCapture;
    }

    public boolean isRelaxed() {
        return relaxed;
    }

    public boolean isRelaxedGlare() {
        return relaxedGlare;
    }

    public boolean isRelaxedShadow() {
        return relaxedShadow;
    }

    public boolean isSpotlightCheck() {
        return spotlightCheck;
    }

    public boolean isTiltEnabled() {
        return tiltEnabled;
    }

    public boolean isTorch() {
        return torch;
    }

    /**
     * Reads must match writeToParcel field for field. A parcel holds no field names, so swapping
     * two reads would quietly put one value into the other field.
     */
    protected CaptureConfig(Parcel in) {
        minBrightness = in.readFloat();
        minFocusScore = in.readFloat();
        tiltAngleA = in.readFloat();
        tiltAngleB = in.readFloat();
        tiltAngleC = in.readFloat();
        // Booleans travel as one byte each; any nonzero byte reads as true, so the 1 and 0 written
        // below come back exactly.
        frontAndBackCapture = in.readByte() != 0;
        relaxed = in.readByte() != 0;
        relaxedGlare = in.readByte() != 0;
        relaxedShadow = in.readByte() != 0;
        spotlightCheck = in.readByte() != 0;
        tiltEnabled = in.readByte() != 0;
        torch = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(minBrightness);
        dest.writeFloat(minFocusScore);
        dest.writeFloat(tiltAngleA);
        dest.writeFloat(tiltAngleB);
        dest.writeFloat(tiltAngleC);
        dest.writeByte((byte) (frontAndBackCapture ? 1 : 0));
        dest.writeByte((byte) (relaxed ? 1 : 0));
        dest.writeByte((byte) (relaxedGlare ? 1 : 0));
        dest.writeByte((byte) (relaxedShadow ? 1 : 0));
        dest.writeByte((byte) (spotlightCheck ? 1 : 0));
        dest.writeByte((byte) (tiltEnabled ? 1 : 0));
        dest.writeByte((byte) (torch ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors, only floats and bytes.
        return 0;
    }

    /**
     * Android unparcels through this public static field named CREATOR; newArray returns an array
     * of nulls of the requested size.
     */
    public static final Creator<CaptureConfig> CREATOR = new Creator<CaptureConfig>() {
        @Override
        public CaptureConfig createFromParcel(Parcel in) {
            return new CaptureConfig(in);
        }

        @Override
        public CaptureConfig[] newArray(int size) {
            return new CaptureConfig[size];
        }
    };
}
