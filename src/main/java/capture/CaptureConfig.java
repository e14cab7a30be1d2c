/*
 * Holds every setting of a capture screen as public fields and flattens them into an Android
 * Parcel and back, so a configured instance can travel in an intent. writeToParcel writes the
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Booleans travel as a 1 or 0 byte, and the RawDataAttribute fields travel as
 * their enum name or null. The three bubble-level setters each set the same flag and return this,
 * so calls can be chained.
 */
package capture;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.RawDataAttribute;

/**
 * The settings a capture screen is started with, carried in the starting intent as a parcel.
 */
public class CaptureConfig implements Parcelable {

    /**
     * With the no-argument constructor every field starts at its Java default (false, 0, 0.0f or
     * null); nothing here checks ranges or combinations, so values are only what the caller set.
     */
    public boolean allowFlip;
    public boolean autoCapture;
    public boolean autoHorizAlign;
    public boolean autoRatio;
    public boolean autoSnap;
    public int backScanSetting;
    public float backgroundBrightness;
    /**
     * The RawDataAttribute fields may stay null; they cross the parcel as their enum constant
     * name, or as a null string when unset.
     */
    public RawDataAttribute captureAttribute;
    public boolean captureBack;
    public boolean captureFront;
    public int captureMode;
    public RawDataAttribute cardSide;
    public boolean checkSharpness;
    public int cornerCount;
    public float cropLimit;
    public float cropOffset;
    public RawDataAttribute dataAttribute;
    public boolean debug;
    public boolean detectCard;
    public boolean detectFace;
    public boolean detectFalseRectangles;
    public boolean detectSpotlightInFrame;
    public boolean detectSpotlightInRoi;
    public boolean enableAutoCapture;
    public boolean enableTorch;
    public float fValue;
    public int frameCount;
    public float guideHRatio;
    public float guideVOffset;
    public int maxAttempts;
    public boolean neverCrop;
    public float previewHeight;
    public RawDataAttribute primaryAttribute;
    public float ratio;
    public RawDataAttribute rawAttribute;
    public int requestCode;
    public float scanHeight;
    public RawDataAttribute secondaryAttribute;
    public boolean showGuide;
    public boolean showPreview;
    public boolean skewMode;
    public boolean smooth;
    public int stabilityCount;
    public float tiltLimit;
    public boolean useFlash;
    public boolean bubbleLevelEnabled;

    public CaptureConfig() {
    }

    /**
     * enableBubbleLevel, setBubbleLevelEnabled and withBubbleLevel are interchangeable: each only
     * assigns bubbleLevelEnabled and returns this instance.
     */
    public CaptureConfig enableBubbleLevel(boolean enabled) {
        bubbleLevelEnabled = enabled;
        return this;
    }

    public CaptureConfig setBubbleLevelEnabled(boolean enabled) {
        bubbleLevelEnabled = enabled;
        return this;
    }

    public CaptureConfig withBubbleLevel(boolean enabled) {
        bubbleLevelEnabled = enabled;
        return this;
    }

    /**
     * Reads must mirror writeToParcel field by field. A field added, removed or moved on one side
     * alone shifts every later read onto another field's value; e.g. if writeToParcel gained an
     * int after useFlash, bubbleLevelEnabled would be read from that int's position.
     */
    protected CaptureConfig(Parcel in) {
        // A flag is true for any nonzero byte, which matches the 1 or 0 that writeToParcel stores.
        allowFlip = in.readByte() != 0;
        autoCapture = in.readByte() != 0;
        autoHorizAlign = in.readByte() != 0;
        autoRatio = in.readByte() != 0;
        autoSnap = in.readByte() != 0;
        backScanSetting = in.readInt();
        backgroundBrightness = in.readFloat();
        captureAttribute = readAttribute(in);
        captureBack = in.readByte() != 0;
        captureFront = in.readByte() != 0;
        captureMode = in.readInt();
        cardSide = readAttribute(in);
        checkSharpness = in.readByte() != 0;
        cornerCount = in.readInt();
        cropLimit = in.readFloat();
        cropOffset = in.readFloat();
        dataAttribute = readAttribute(in);
        debug = in.readByte() != 0;
        detectCard = in.readByte() != 0;
        detectFace = in.readByte() != 0;
        detectFalseRectangles = in.readByte() != 0;
        detectSpotlightInFrame = in.readByte() != 0;
        detectSpotlightInRoi = in.readByte() != 0;
        enableAutoCapture = in.readByte() != 0;
        enableTorch = in.readByte() != 0;
        fValue = in.readFloat();
        frameCount = in.readInt();
        guideHRatio = in.readFloat();
        guideVOffset = in.readFloat();
        maxAttempts = in.readInt();
        neverCrop = in.readByte() != 0;
        previewHeight = in.readFloat();
        primaryAttribute = readAttribute(in);
        ratio = in.readFloat();
        rawAttribute = readAttribute(in);
        requestCode = in.readInt();
        scanHeight = in.readFloat();
        secondaryAttribute = readAttribute(in);
        showGuide = in.readByte() != 0;
        showPreview = in.readByte() != 0;
        skewMode = in.readByte() != 0;
        smooth = in.readByte() != 0;
        stabilityCount = in.readInt();
        tiltLimit = in.readFloat();
        useFlash = in.readByte() != 0;
        bubbleLevelEnabled = in.readByte() != 0;
    }

    /**
     * flags is ignored, so the output layout is the same for every call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (allowFlip ? 1 : 0));
        dest.writeByte((byte) (autoCapture ? 1 : 0));
        dest.writeByte((byte) (autoHorizAlign ? 1 : 0));
        dest.writeByte((byte) (autoRatio ? 1 : 0));
        dest.writeByte((byte) (autoSnap ? 1 : 0));
        dest.writeInt(backScanSetting);
        dest.writeFloat(backgroundBrightness);
        // Writing the name rather than the ordinal lets readAttribute restore the constant through
        // valueOf; a null field writes a null string, which readAttribute turns back into null.
        dest.writeString(captureAttribute == null ? null : captureAttribute.name());
        dest.writeByte((byte) (captureBack ? 1 : 0));
        dest.writeByte((byte) (captureFront ? 1 : 0));
        dest.writeInt(captureMode);
        dest.writeString(cardSide == null ? null : cardSide.name());
        dest.writeByte((byte) (checkSharpness ? 1 : 0));
        dest.writeInt(cornerCount);
        dest.writeFloat(cropLimit);
        dest.writeFloat(cropOffset);
        dest.writeString(dataAttribute == null ? null : dataAttribute.name());
        dest.writeByte((byte) (debug ? 1 : 0));
        dest.writeByte((byte) (detectCard ? 1 : 0));
        dest.writeByte((byte) (detectFace ? 1 : 0));
        dest.writeByte((byte) (detectFalseRectangles ? 1 : 0));
        dest.writeByte((byte) (detectSpotlightInFrame ? 1 : 0));
        dest.writeByte((byte) (detectSpotlightInRoi ? 1 : 0));
        dest.writeByte((byte) (enableAutoCapture ? 1 : 0));
        dest.writeByte((byte) (enableTorch ? 1 : 0));
        dest.writeFloat(fValue);
        dest.writeInt(frameCount);
        dest.writeFloat(guideHRatio);
        dest.writeFloat(guideVOffset);
        dest.writeInt(maxAttempts);
        dest.writeByte((byte) (neverCrop ? 1 : 0));
        dest.writeFloat(previewHeight);
        dest.writeString(primaryAttribute == null ? null : primaryAttribute.name());
        dest.writeFloat(ratio);
        dest.writeString(rawAttribute == null ? null : rawAttribute.name());
        dest.writeInt(requestCode);
        dest.writeFloat(scanHeight);
        dest.writeString(secondaryAttribute == null ? null : secondaryAttribute.name());
        dest.writeByte((byte) (showGuide ? 1 : 0));
        dest.writeByte((byte) (showPreview ? 1 : 0));
        dest.writeByte((byte) (skewMode ? 1 : 0));
        dest.writeByte((byte) (smooth ? 1 : 0));
        dest.writeInt(stabilityCount);
        dest.writeFloat(tiltLimit);
        dest.writeByte((byte) (useFlash ? 1 : 0));
        dest.writeByte((byte) (bubbleLevelEnabled ? 1 : 0));
    }

    /**
     * Maps a name written by writeToParcel back to its constant; valueOf throws
     * IllegalArgumentException when the name matches no RawDataAttribute constant, so a parcel
     * carrying a constant this build lacks fails to unparcel.
     */
    private static RawDataAttribute readAttribute(Parcel in) {
        String name = in.readString();
        return name == null ? null : RawDataAttribute.valueOf(name);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel;
     * createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<CaptureConfig> CREATOR = new Creator<CaptureConfig>() {
        @Override
        public CaptureConfig createFromParcel(Parcel in) {
            return new CaptureConfig(in);
        }

        @Override
        public CaptureConfig[] newArray(int size) {
            // Only allocates an array of nulls of the requested size, for the framework to fill.
            return new CaptureConfig[size];
        }
    };
}
