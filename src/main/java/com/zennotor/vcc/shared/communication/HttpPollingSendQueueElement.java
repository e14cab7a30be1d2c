package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/**
 * One transmission frame waiting in an HttpPollingEngine's send queue, with the content type of
 * the channel that queued it.
 */
public class HttpPollingSendQueueElement {
    private final byte[] data;
    private final TransmissionContentTypes contentType;

    public HttpPollingSendQueueElement(byte[] data, TransmissionContentTypes contentType) {
        this.data = data;
        this.contentType = contentType;
    }

    public byte[] getData() {
        return data;
    }

    public TransmissionContentTypes getContentType() {
        return contentType;
    }
}
