package com.zennotor.vcc.shared.media.audio;

/**
 * Gives the encoding settings of the outgoing audio stream.
 */
public interface IAudioEncodingSettingsFactory {
    AudioEncodingSettings getEncodingSettings();
}
