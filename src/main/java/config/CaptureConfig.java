/*
 * Holds the capture screen's thresholds, switches and attributes and carries them between Android
 * components as a Parcel. The caller fills the public fields on an instance made with the
 * no-argument constructor. The private fields are assigned only by the Parcel constructor and are
 * read through the getters. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order with the same types. CREATOR is the entry point Android uses to rebuild an
 * instance on the receiving side.
 */
package config;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.RawDataAttribute;

/**
 * The settings a capture screen is started with, carried in the starting intent as a parcel.
 */
public class CaptureConfig implements Parcelable {

    /**
     * Public fields are set directly by the caller before the object is parcelled, and nothing in
     * this class checks their ranges.
     */
    public int angleThreshold;
    public RawDataAttribute attribute;
    public int captureMode;
    public int captureType;
    public boolean showSpotlight;
    public RawDataAttribute sideAttribute;
    public boolean spotlightCheckEnabled;
    public boolean spotlightDetectionEnabled;
    public boolean spotlightInRoiCheckEnabled;
    public boolean spotlightRoiCheckEnabled;
    public int tiltLimit;
    public boolean timeoutEnabled;
    public int timeoutSeconds;
    /**
     * The private fields below have no setters in this class. On an instance made with the
     * no-argument constructor they keep Java defaults, so the getters return false, 0f or null.
     * They only gain values when read from a Parcel.
     */
    private boolean faceExpected;
    private RawDataAttribute captureAttribute;
    private float minBackgroundBrightness;
    private float minBrightness;
    private float minFocusScore;
    private RawDataAttribute rawDataAttribute;
    private float tiltedAngleX;
    private float tiltedAngleY;
    private float tiltedAngleZ;
    private boolean faceOnLeft;
    private boolean firstCardCaptureEnabled;
    private boolean firstCardRequired;
    private boolean glareDetectionDisabled;
    private boolean shadowDetectionDisabled;
    private boolean spotlightInRoiRequired;
    private boolean torchMode;
    public boolean h;
    public int z;
    public RawDataAttribute x;
    public float A;
    public int cardSide;
    public boolean showBubble;
    public boolean flashOn;

    /**
     * Leaves every field at its Java default: ints 0, floats 0f, booleans false and attributes
     * null.
     */
    public CaptureConfig() {
    }

    public boolean expectsFace() {
        return faceExpected;
    }

    public RawDataAttribute getCaptureAttribute() {
        return captureAttribute;
    }

    public float getMinBackgroundBrightness() {
        return minBackgroundBrightness;
    }

    public float getMinBrightness() {
        return minBrightness;
    }

    public float getMinFocusScore() {
        return minFocusScore;
    }

    public RawDataAttribute getRawDataAttribute() {
        return rawDataAttribute;
    }

    public float getTiltedAngleX() {
        return tiltedAngleX;
    }

    public float getTiltedAngleY() {
        return tiltedAngleY;
    }

    public float getTiltedAngleZ() {
        return tiltedAngleZ;
    }

    public boolean isFaceOnLeft() {
        return faceOnLeft;
    }

    public boolean isFirstCardCaptureEnabled() {
        return firstCardCaptureEnabled;
    }

    public boolean isFirstCardRequired() {
        return firstCardRequired;
    }

    public boolean isGlareDetectionDisabled() {
        return glareDetectionDisabled;
    }

    public boolean isShadowDetectionDisabled() {
        return shadowDetectionDisabled;
    }

    public boolean isSpotlightInRoiRequired() {
        return spotlightInRoiRequired;
    }

    public boolean isTorchMode() {
        return torchMode;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel stores no
     * field names. If a field is added, removed or moved on only one side, every later read takes
     * bytes meant for another field. Booleans travel as one byte, 1 or 0, and any non-zero byte
     * reads back as true.
     */
    protected CaptureConfig(Parcel in) {
        angleThreshold = in.readInt();
        attribute = readAttribute(in);
        captureMode = in.readInt();
        captureType = in.readInt();
        showSpotlight = in.readByte() != 0;
        sideAttribute = readAttribute(in);
        spotlightCheckEnabled = in.readByte() != 0;
        spotlightDetectionEnabled = in.readByte() != 0;
        spotlightInRoiCheckEnabled = in.readByte() != 0;
        spotlightRoiCheckEnabled = in.readByte() != 0;
        tiltLimit = in.readInt();
        timeoutEnabled = in.readByte() != 0;
        timeoutSeconds = in.readInt();
        faceExpected = in.readByte() != 0;
        captureAttribute = readAttribute(in);
        minBackgroundBrightness = in.readFloat();
        minBrightness = in.readFloat();
        minFocusScore = in.readFloat();
        rawDataAttribute = readAttribute(in);
        tiltedAngleX = in.readFloat();
        tiltedAngleY = in.readFloat();
        tiltedAngleZ = in.readFloat();
        faceOnLeft = in.readByte() != 0;
        firstCardCaptureEnabled = in.readByte() != 0;
        firstCardRequired = in.readByte() != 0;
        glareDetectionDisabled = in.readByte() != 0;
        shadowDetectionDisabled = in.readByte() != 0;
        spotlightInRoiRequired = in.readByte() != 0;
        torchMode = in.readByte() != 0;
        h = in.readByte() != 0;
        z = in.readInt();
        x = readAttribute(in);
        A = in.readFloat();
        cardSide = in.readInt();
        showBubble = in.readByte() != 0;
        flashOn = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(angleThreshold);
        // Attributes travel as their name() string, with null written as a null string, so a null
        // attribute survives the round trip; readAttribute turns the name back into the constant.
        dest.writeString(attribute == null ? null : attribute.name());
        dest.writeInt(captureMode);
        dest.writeInt(captureType);
        // writeByte takes a byte, so each boolean is first mapped to the int 1 or 0 and then cast.
        dest.writeByte((byte) (showSpotlight ? 1 : 0));
        dest.writeString(sideAttribute == null ? null : sideAttribute.name());
        dest.writeByte((byte) (spotlightCheckEnabled ? 1 : 0));
        dest.writeByte((byte) (spotlightDetectionEnabled ? 1 : 0));
        dest.writeByte((byte) (spotlightInRoiCheckEnabled ? 1 : 0));
        dest.writeByte((byte) (spotlightRoiCheckEnabled ? 1 : 0));
        dest.writeInt(tiltLimit);
        dest.writeByte((byte) (timeoutEnabled ? 1 : 0));
        dest.writeInt(timeoutSeconds);
        dest.writeByte((byte) (faceExpected ? 1 : 0));
        dest.writeString(captureAttribute == null ? null : captureAttribute.name());
        dest.writeFloat(minBackgroundBrightness);
        dest.writeFloat(minBrightness);
        dest.writeFloat(minFocusScore);
        dest.writeString(rawDataAttribute == null ? null : rawDataAttribute.name());
        dest.writeFloat(tiltedAngleX);
        dest.writeFloat(tiltedAngleY);
        dest.writeFloat(tiltedAngleZ);
        dest.writeByte((byte) (faceOnLeft ? 1 : 0));
        dest.writeByte((byte) (firstCardCaptureEnabled ? 1 : 0));
        dest.writeByte((byte) (firstCardRequired ? 1 : 0));
        dest.writeByte((byte) (glareDetectionDisabled ? 1 : 0));
        dest.writeByte((byte) (shadowDetectionDisabled ? 1 : 0));
        dest.writeByte((byte) (spotlightInRoiRequired ? 1 : 0));
        dest.writeByte((byte) (torchMode ? 1 : 0));
        dest.writeByte((byte) (h ? 1 : 0));
        dest.writeInt(z);
        dest.writeString(x == null ? null : x.name());
        dest.writeFloat(A);
        dest.writeInt(cardSide);
        dest.writeByte((byte) (showBubble ? 1 : 0));
        dest.writeByte((byte) (flashOn ? 1 : 0));
    }

    /**
     * Reverses the name() encoding: a null string gives null, otherwise RawDataAttribute.valueOf
     * resolves the name, so the reading side must know a constant with exactly the name that was
     * written.
     */
    private static RawDataAttribute readAttribute(Parcel in) {
        String name = in.readString();
        return name == null ? null : RawDataAttribute.valueOf(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild CaptureConfig objects,
     * and arrays of them, from a Parcel; createFromParcel hands the Parcel to the protected
     * constructor.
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
