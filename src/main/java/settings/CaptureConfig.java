/*
 * Carries a capture screen's start settings across an intent as a parcel: writeToParcel writes the
 * six fields, and the Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.RawDataAttribute;

/**
 * The settings a capture screen is started with, carried in the starting intent as a parcel.
 */
public class CaptureConfig implements Parcelable {

    public int angleThreshold;
    public boolean includeCardType;
    public RawDataAttribute rawDataAttribute;
    public int sideMode;
    public int timeoutSeconds;
    public boolean timerEnabled;

    public CaptureConfig() {
    }

    /**
     * Reads must follow the write order exactly (int, byte, string, int, int, byte); swapping any
     * two would put values into the wrong fields.
     */
    protected CaptureConfig(Parcel in) {
        angleThreshold = in.readInt();
        // Booleans travel as one byte: true is written as 1, and any nonzero byte reads back as
        // true.
        includeCardType = in.readByte() != 0;
        rawDataAttribute = readAttribute(in);
        sideMode = in.readInt();
        timeoutSeconds = in.readInt();
        timerEnabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(angleThreshold);
        dest.writeByte((byte) (includeCardType ? 1 : 0));
        // The attribute is written by its name, or as a null string when it is unset, and
        // readAttribute turns that null back into a null field.
        dest.writeString(rawDataAttribute == null ? null : rawDataAttribute.name());
        dest.writeInt(sideMode);
        dest.writeInt(timeoutSeconds);
        dest.writeByte((byte) (timerEnabled ? 1 : 0));
    }

    private static RawDataAttribute readAttribute(Parcel in) {
        String name = in.readString();
        return name == null ? null : RawDataAttribute.valueOf(name);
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
