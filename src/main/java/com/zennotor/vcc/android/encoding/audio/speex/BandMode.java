package com.zennotor.vcc.android.encoding.audio.speex;

/**
 * Speex band modes; the value is the mode id the native encoder takes (narrowband 8 kHz,
 * wideband 16 kHz, ultra-wideband 32 kHz).
 */
public enum BandMode {
    Narrow(0),
    Wide(1),
    UltraWide(2);

    private final int value;

    BandMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
