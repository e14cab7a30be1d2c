/*
 * Content types of a channel, each with a numeric code sent as one byte.
 */
package com.zennotor.vcc.shared.transmission;

public enum TransmissionContentTypes {
    Audio(1),

    Video(10),

    Callback(20),

    Screen(30);

    int value;

    TransmissionContentTypes(int val) {
        this.value = val;
    }

    /**
     * Compares the byte with each constant's code; an unknown byte throws
     * IllegalArgumentException.
     */
    public static TransmissionContentTypes fromByte(byte val) {
        for (TransmissionContentTypes transmissionContentTypes : TransmissionContentTypes.values()) {
            if (transmissionContentTypes.getValue() == val) {
                return transmissionContentTypes;
            }
        }
        throw new IllegalArgumentException("Unknow TransmissionContentTypes: " + val);
    }

    public byte getAsByte() {
        return (byte) this.value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * true gives only Callback and Screen, and false gives all constants. A null argument throws
     * NullPointerException on unboxing.
     */
    public static TransmissionContentTypes[] values(Boolean fileOnly) {
        if (fileOnly) {
            return new TransmissionContentTypes[]{Callback, Screen};
        }
        return TransmissionContentTypes.values();
    }

}
