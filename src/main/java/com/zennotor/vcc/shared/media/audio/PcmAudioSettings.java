package com.zennotor.vcc.shared.media.audio;

import android.media.AudioFormat;

/**
 * The format of raw (PCM) audio: sample rate, channels and bits per sample.
 */
public class PcmAudioSettings {
    private final int samplesPerSecond;
    private final int channels;
    private final int bitsPerSample;

    public PcmAudioSettings(int samplesPerSecond, int channels, int bitsPerSample) {
        this.samplesPerSecond = samplesPerSecond;
        this.channels = channels;
        this.bitsPerSample = bitsPerSample;
    }

    public int getSamplesPerSecond() {
        return samplesPerSecond;
    }

    public int getChannels() {
        return channels;
    }

    public int getBitsPerSample() {
        return bitsPerSample;
    }

    /** The Android output channel mask for this many channels. */
    public int getChannelsAudioFormat() {
        return channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
    }

    /** The Android PCM encoding for this sample size. */
    public int getBitsPerSampleAudioFormat() {
        return bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
    }

    /** Bytes of PCM audio that last the given number of milliseconds. */
    public int getBufferLengthBytesFromSampleDuration(int durationMs) {
        return (int) ((long) samplesPerSecond * channels * (bitsPerSample / 8) * durationMs / 1000);
    }

    @Override
    public String toString() {
        return "PcmAudioSettings{" + samplesPerSecond + " Hz, " + channels + " ch, " + bitsPerSample + " bit}";
    }
}
