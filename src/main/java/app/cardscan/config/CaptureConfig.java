package app.cardscan.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The settings a capture screen is started with, carried in the starting intent as a parcel.
 */
public class CaptureConfig implements Parcelable {

    private float edgeProbThreshold;
    private float minBrightness;
    private float minFocusScore;
    private float tiltSensitivity;
    private float upperTiltAngle;
    private boolean scanFirstCard;
    private boolean skipAllChecks;
    private boolean skipBrightnessCheck;
    private boolean skipShadowCheck;
    private boolean spotlightRequired;
    private boolean torchMode;
    private boolean validAngleRequired;

    public CaptureConfig() {
    }

    public float getEdgeProbThreshold() {
        return edgeProbThreshold;
    }

    public float getMinBrightness() {
        return minBrightness;
    }

    public float getMinFocusScore() {
        return minFocusScore;
    }

    public float getTiltSensitivity() {
        return tiltSensitivity;
    }

    public float getUpperTiltAngle() {
        return upperTiltAngle;
    }

    public boolean isScanFirstCard() {
        return scanFirstCard;
    }

    public boolean isSkipAllChecks() {
        return skipAllChecks;
    }

    public boolean isSkipBrightnessCheck() {
        return skipBrightnessCheck;
    }

    public boolean isSkipShadowCheck() {
        return skipShadowCheck;
    }

    public boolean isSpotlightRequired() {
        return spotlightRequired;
    }

    public boolean isTorchMode() {
        return torchMode;
    }

    public boolean isValidAngleRequired() {
        return validAngleRequired;
    }

    protected CaptureConfig(Parcel in) {
        edgeProbThreshold = in.readFloat();
        minBrightness = in.readFloat();
        minFocusScore = in.readFloat();
        tiltSensitivity = in.readFloat();
        upperTiltAngle = in.readFloat();
        scanFirstCard = in.readByte() != 0;
        skipAllChecks = in.readByte() != 0;
        skipBrightnessCheck = in.readByte() != 0;
        skipShadowCheck = in.readByte() != 0;
        spotlightRequired = in.readByte() != 0;
        torchMode = in.readByte() != 0;
        validAngleRequired = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(edgeProbThreshold);
        dest.writeFloat(minBrightness);
        dest.writeFloat(minFocusScore);
        dest.writeFloat(tiltSensitivity);
        dest.writeFloat(upperTiltAngle);
        dest.writeByte((byte) (scanFirstCard ? 1 : 0));
        dest.writeByte((byte) (skipAllChecks ? 1 : 0));
        dest.writeByte((byte) (skipBrightnessCheck ? 1 : 0));
        dest.writeByte((byte) (skipShadowCheck ? 1 : 0));
        dest.writeByte((byte) (spotlightRequired ? 1 : 0));
        dest.writeByte((byte) (torchMode ? 1 : 0));
        dest.writeByte((byte) (validAngleRequired ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
