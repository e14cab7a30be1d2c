package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/**
 * The content type an HttpPollingEngine polls for; its value is the path segment of the polling
 * url and equals the wire code of the matching TransmissionContentTypes.
 */
public enum HttpTransmissionContentTypes {
    Audio(TransmissionContentTypes.Audio),

    Video(TransmissionContentTypes.Video),

    Callback(TransmissionContentTypes.Callback),

    Screen(TransmissionContentTypes.Screen);

    private final TransmissionContentTypes transmissionContentType;

    HttpTransmissionContentTypes(TransmissionContentTypes transmissionContentType) {
        this.transmissionContentType = transmissionContentType;
    }

    public static HttpTransmissionContentTypes fromTransmissionContentType(TransmissionContentTypes type) {
        for (HttpTransmissionContentTypes httpType : values()) {
            if (httpType.transmissionContentType == type) {
                return httpType;
            }
        }
        throw new IllegalArgumentException("Unknown TransmissionContentTypes: " + type);
    }

    public int getValue() {
        return transmissionContentType.getValue();
    }
}
