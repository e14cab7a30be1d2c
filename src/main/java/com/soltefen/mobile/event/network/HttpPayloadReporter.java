/*
 * Turns intercepted HTTP exchanges into payload events. Connections wrap request bodies in a
 * CapturingOutputStream and responses in a RecordingInputStream that reports chunks back to a
 * ChunkListener. reportRequest() checks the request against the filter rules inherited from
 * NetworkTracker. On a match, it packs headers, bodies and timing into a NetworkEvent dispatched
 * as PayLoad. schedulePayload() lets a connection report after a one second delay when only
 * metadata was read, and reports at once if scheduling fails.
 */
package com.soltefen.mobile.event.network;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.configuration.Configuration2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class HttpPayloadReporter extends NetworkTracker {
    public static final Logger2 LOG = LoggerFactory.getLogger(HttpPayloadReporter.class);
    public final EventDispatcher dispatcher;
    public final TaskExecutor scheduler;

    public HttpPayloadReporter(EventDispatcher dispatcher,Configuration2 configuration,TaskExecutor taskExecutor) {
        super(configuration);
        this.dispatcher = dispatcher;
        this.scheduler = taskExecutor;
    }

    public RecordingInputStream wrapInputStream(InputStream inputStream, ChunkListener chunkListener,int maxPayloadSize)  {
        // A null stream comes back as null, so the caller sees the same result the delegate gave.
        if (inputStream == null)
            return null;
        RecordingInputStream inputStreamWrapper = new RecordingInputStream(inputStream, maxPayloadSize);
        inputStreamWrapper.chunkListeners.add(chunkListener);
        return inputStreamWrapper;
    }

    public CapturingOutputStream wrapOutputStream(OutputStream outputStream, int bufferSize) {
        if (outputStream == null)
            return null;
        return  new CapturingOutputStream(outputStream, bufferSize);
    }

    public void reportRequest(HttpRequestData connectionData, byte[] chunk, long contentLength, boolean eosReached, int inputStreamBehavior) throws IOException {
        CapturingOutputStream outputStream = connectionData.getBody();
        byte[] body = null;
        long bytesWritten = 0;
        boolean isBodyFullyCaptured = false;
        if(outputStream != null){
            body = outputStream.getCapturedBytes();
            bytesWritten = outputStream.getBytesWritten();
            isBodyFullyCaptured = outputStream.isCaptureComplete();
        }
        // Filtering can read the status code and throw IOException, which propagates to the
        // connection that called this.
        FiltersModel filter = filterRequest(connectionData);
        if (filter != null) {
                EventTarget eventTarget = new EventTarget("rawCapture");

                // The request side always uses behavior 0; its length is the bytes written and its
                // completeness is whether the capture buffer held the whole body.
                PayloadData outBody = new PayloadData(connectionData.getRequestHeaders(),body, bytesWritten, isBodyFullyCaptured,0);
                PayloadData inBody = new PayloadData(connectionData.getResponseHeaders(),chunk, contentLength, eosReached,inputStreamBehavior);
                // For example, a start of 1000 ms and an end of 1250 ms give 250. The end is
                // stamped by the connection when a chunk arrives or a completion is scheduled.
                long timeToFirstByte = connectionData.getEndTime() - connectionData.getStartTime();
                NetworkEvent networkEvent = new NetworkEvent(connectionData.getUrl().toExternalForm(),connectionData.getRequestMethod(), connectionData.getStatusCode(), outBody,inBody,timeToFirstByte,connectionData.getStartTime(),1);
                eventTarget.properties.put("rawhttp", networkEvent);
                dispatcher.dispatchEvent(EventDispatcher.EventType.PayLoad, eventTarget);
        }
    }

    public final void sendPayload(ChunkListener listener,int inputStreamBehavior) {
        try {
            // The behavior code reaches the listener: 1 from the delayed task, 2 when scheduling
            // failed. Errors are logged, not rethrown, because this usually runs on the executor.
            listener.onStatusCode(inputStreamBehavior);
        } catch (Exception e) {
            LOG.logException('e', "Failed handling payload event", e);
        }
    }
    public void schedulePayload(ChunkListener listener)  {
        try {
            // Reports one second later, giving a response stream the caller may still open time to
            // report first instead.
            scheduler.scheduleBounded(() -> {
                sendPayload(listener,1);
            }, TaskExecutor.TaskCategory.Payload,1, TimeUnit.SECONDS);
        } catch (Exception e) {
            LOG.logException('e', "Failed scheduling payload event", e);
            // Since we can't schedule the event, we will send it now
            sendPayload(listener,2);
        }
    }
}
