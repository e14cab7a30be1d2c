/*
 * Declares buffering values split by transport: TCP and HTTP each get a buffer length and an audio
 * buffer count.
 */
package com.zennotor.vcc.shared.configuration;

/**
 * Buffer sizes of the incoming media streams.
 */
public interface IMediaBufferingConfiguration {
    int getMediaBuffersLengthTcpMilliseconds();

    int getMediaBuffersLengthHttpMilliseconds();

    int getAdditionalBufferingTimeMilliseconds();

    int getTcpAudioPlayerBuffersCount();

    int getHttpAudioPlayerBuffersCount();

    boolean isAvSynchronizationDisabled();
}
