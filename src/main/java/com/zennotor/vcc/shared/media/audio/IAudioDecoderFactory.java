package com.zennotor.vcc.shared.media.audio;

import com.zennotor.vcc.android.rest.EncodingParamsDTO;

/**
 * Makes the audio decoder for a stream's encoding params.
 */
public interface IAudioDecoderFactory {
    IAudioDecoder createDecoder(EncodingParamsDTO encodingParams);
}
