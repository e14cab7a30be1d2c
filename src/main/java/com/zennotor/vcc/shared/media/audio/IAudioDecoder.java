package com.zennotor.vcc.shared.media.audio;

/**
 * Decodes encoded audio frames to PCM.
 */
public interface IAudioDecoder {
    PcmAudioSettings getOutputPcmFormat();

    /** Decodes count bytes from offset of data into output (16-bit PCM samples). */
    void decode(byte[] data, int offset, int count, short[] output);

    void dispose();
}
