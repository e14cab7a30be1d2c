package com.zennotor.vcc.shared.media.audio;

import com.zennotor.vcc.android.rest.EncodingParamsDTO;

/**
 * The PCM format recorded and the encoding params announced for the outgoing audio stream.
 */
public class AudioEncodingSettings {
    private final PcmAudioSettings pcmSettings;
    private final EncodingParamsDTO encodingParamsDTO;

    public AudioEncodingSettings(PcmAudioSettings pcmSettings, EncodingParamsDTO encodingParamsDTO) {
        this.pcmSettings = pcmSettings;
        this.encodingParamsDTO = encodingParamsDTO;
    }

    public PcmAudioSettings getPcmSettings() {
        return pcmSettings;
    }

    public EncodingParamsDTO getEncodingParamsDTO() {
        return encodingParamsDTO;
    }
}
