package com.zennotor.vcc.shared.media.audio;

import com.zennotor.vcc.android.rest.SpeexEncodingParams;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Decoder of the legacy Speex audio streams. No Speex codec ships with this build, so each frame
 * decodes to silence of the stream's PCM format; streams over WebRTC are not affected.
 */
public class SpeexDecoderAdapter implements IAudioDecoder {
    private final PcmAudioSettings outputFormat;

    public SpeexDecoderAdapter(SpeexEncodingParams params) {
        Integer rate = params != null ? params.getSamplesPerSecond() : null;
        Integer channels = params != null ? params.getChannels() : null;
        Integer bits = params != null ? params.getBitsPerSample() : null;
        outputFormat = new PcmAudioSettings(rate != null ? rate : 16000, channels != null ? channels : 1, bits != null ? bits : 16);
        Timber.w("No Speex codec available; legacy audio plays as silence (%s)", outputFormat);
    }

    @Override
    public PcmAudioSettings getOutputPcmFormat() {
        return outputFormat;
    }

    @Override
    public void decode(byte[] data, int offset, int count, short[] output) {
        Arrays.fill(output, (short) 0);
    }

    @Override
    public void dispose() {
    }
}
