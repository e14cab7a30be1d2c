/*
 * Holds the public settings of a capture screen and moves them through a Parcel one field at a
 * time. writeToParcel and the Parcel constructor walk the fields in one fixed order, booleans as
 * single bytes and RawDataAttribute values as enum names. CREATOR is how Android rebuilds the
 * object from the parcel. The two bubble-level methods each set one flag and return this, so they
 * can be chained after the no-argument constructor.
 */
package camera;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.RawDataAttribute;

/**
 * The settings a capture screen is started with, carried in the starting intent as a parcel.
 */
public class CaptureConfig implements Parcelable {

    /**
     * Every field is public and mutable. A new object holds Java defaults (false, 0, 0f, null)
     * until the caller sets values.
     */
    public float aboveBrightnessThreshold;
    public boolean autoFocusOnly;
    public float backgroundBrightness;
    public float brightnessThreshold;
    /**
     * The three RawDataAttribute fields may be null; they cross the parcel as their name or as a
     * null string.
     */
    public RawDataAttribute captureAttribute;
    public boolean checkFlash;
    public boolean debugOverlay;
    public boolean detectCard;
    public boolean detectFlash;
    public boolean detectSpotlightInFrame;
    public boolean detectSpotlightInRoi;
    public float fValue;
    public boolean flashCapture;
    public boolean flashOn;
    public int flashScaleDown;
    public int gTransOffset;
    public boolean guideVisible;
    public int highlightBoundByPixel;
    public boolean keepFlashOn;
    public int levelY;
    public int levelZ;
    public boolean manualCapture;
    public RawDataAttribute nextAttribute;
    public boolean portraitMode;
    public int requestCode;
    public RawDataAttribute resultAttribute;
    public int scanMode;
    public boolean soundOn;
    public boolean tipsVisible;
    /**
     * Parceled last on both sides. A field added anywhere must take the same slot in writeToParcel
     * and in the Parcel constructor, or every later read is shifted.
     */
    public boolean bubbleLevelEnabled;

    public CaptureConfig() {
    }

    /**
     * Sets bubbleLevelEnabled and returns this for chaining; withBubbleLevel has the same effect.
     */
    public CaptureConfig setEnableBubbleLevel(boolean enabled) {
        bubbleLevelEnabled = enabled;
        return this;
    }

    public CaptureConfig withBubbleLevel(boolean enabled) {
        bubbleLevelEnabled = enabled;
        return this;
    }

    /**
     * Reads in exactly the order writeToParcel writes, because a Parcel keeps no field names. A
     * mismatch gives wrong values for that field and every field after it.
     */
    protected CaptureConfig(Parcel in) {
        aboveBrightnessThreshold = in.readFloat();
        // Any nonzero byte reads as true, while writeToParcel writes only 1 or 0.
        autoFocusOnly = in.readByte() != 0;
        backgroundBrightness = in.readFloat();
        brightnessThreshold = in.readFloat();
        // readAttribute turns the stored name back into the enum constant and keeps null as null.
        captureAttribute = readAttribute(in);
        checkFlash = in.readByte() != 0;
        debugOverlay = in.readByte() != 0;
        detectCard = in.readByte() != 0;
        detectFlash = in.readByte() != 0;
        detectSpotlightInFrame = in.readByte() != 0;
        detectSpotlightInRoi = in.readByte() != 0;
        fValue = in.readFloat();
        flashCapture = in.readByte() != 0;
        flashOn = in.readByte() != 0;
        flashScaleDown = in.readInt();
        gTransOffset = in.readInt();
        guideVisible = in.readByte() != 0;
        highlightBoundByPixel = in.readInt();
        keepFlashOn = in.readByte() != 0;
        levelY = in.readInt();
        levelZ = in.readInt();
        manualCapture = in.readByte() != 0;
        nextAttribute = readAttribute(in);
        portraitMode = in.readByte() != 0;
        requestCode = in.readInt();
        resultAttribute = readAttribute(in);
        scanMode = in.readInt();
        soundOn = in.readByte() != 0;
        tipsVisible = in.readByte() != 0;
        bubbleLevelEnabled = in.readByte() != 0;
    }

    /**
     * flags is not read, so the output depends only on the field values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(aboveBrightnessThreshold);
        dest.writeByte((byte) (autoFocusOnly ? 1 : 0));
        dest.writeFloat(backgroundBrightness);
        dest.writeFloat(brightnessThreshold);
        // The name is written instead of the enum so that readAttribute can rebuild it with
        // valueOf. A null field writes a null string.
        dest.writeString(captureAttribute == null ? null : captureAttribute.name());
        dest.writeByte((byte) (checkFlash ? 1 : 0));
        dest.writeByte((byte) (debugOverlay ? 1 : 0));
        dest.writeByte((byte) (detectCard ? 1 : 0));
        dest.writeByte((byte) (detectFlash ? 1 : 0));
        dest.writeByte((byte) (detectSpotlightInFrame ? 1 : 0));
        dest.writeByte((byte) (detectSpotlightInRoi ? 1 : 0));
        dest.writeFloat(fValue);
        dest.writeByte((byte) (flashCapture ? 1 : 0));
        dest.writeByte((byte) (flashOn ? 1 : 0));
        dest.writeInt(flashScaleDown);
        dest.writeInt(gTransOffset);
        dest.writeByte((byte) (guideVisible ? 1 : 0));
        dest.writeInt(highlightBoundByPixel);
        dest.writeByte((byte) (keepFlashOn ? 1 : 0));
        dest.writeInt(levelY);
        dest.writeInt(levelZ);
        dest.writeByte((byte) (manualCapture ? 1 : 0));
        dest.writeString(nextAttribute == null ? null : nextAttribute.name());
        dest.writeByte((byte) (portraitMode ? 1 : 0));
        dest.writeInt(requestCode);
        dest.writeString(resultAttribute == null ? null : resultAttribute.name());
        dest.writeInt(scanMode);
        dest.writeByte((byte) (soundOn ? 1 : 0));
        dest.writeByte((byte) (tipsVisible ? 1 : 0));
        dest.writeByte((byte) (bubbleLevelEnabled ? 1 : 0));
    }

    /**
     * valueOf throws IllegalArgumentException for a name that matches no RawDataAttribute
     * constant, so such a parcel fails to read.
     */
    private static RawDataAttribute readAttribute(Parcel in) {
        String name = in.readString();
        return name == null ? null : RawDataAttribute.valueOf(name);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The Parcelable contract needs this static CREATOR. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the given size.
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
