package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one HttpPollingEngine per content type, shared by the HTTP channel providers of that type.
 * An engine sends its queued frames joined in queue order and routes what it receives to the
 * frame picker of its content type.
 */
public class HttpPollingEnginesAggregator {
    private static final ConcurrentHashMap<TransmissionContentTypes, HttpPollingEngine> engines = new ConcurrentHashMap<>();

    public static HttpPollingEngine getHttpPollingEngine(TransmissionContentTypes contentType) {
        return engines.computeIfAbsent(contentType, HttpPollingEnginesAggregator::createEngine);
    }

    private static HttpPollingEngine createEngine(final TransmissionContentTypes contentType) {
        HttpPollingEngine engine = new HttpPollingEngine() {
            @Override
            protected byte[] readAllDataToSend(List<HttpPollingSendQueueElement> sendQueue) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                for (HttpPollingSendQueueElement element : sendQueue) {
                    data.write(element.getData(), 0, element.getData().length);
                }
                return data.toByteArray();
            }

            @Override
            protected void handleReceivedBytes(byte[] receivedBytes) {
                route(contentType, receivedBytes);
            }
        };
        engine.setHttpTransmissionContentType(HttpTransmissionContentTypes.fromTransmissionContentType(contentType));
        return engine;
    }
}
