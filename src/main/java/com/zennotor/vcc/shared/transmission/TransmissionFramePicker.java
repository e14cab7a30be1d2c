/*
 * Rebuilds length-prefixed frames from bytes that may arrive in pieces of any size. appendData
 * writes new bytes into frameStream and calls extractFrames. extractFrames moves each complete
 * frame into the unreadFrames queue and leaves a partial frame buffered for the next call.
 * Consumers drain the queue through the pick and get methods. dataSyncObject guards appending and
 * extraction, and unreadFramesSyncObject guards the queue. Each public method logs its exceptions
 * and does not rethrow them.
 */
package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.logging.TraceLog;

import java.util.LinkedList;
import java.util.List;

import timber.log.Timber;

public class TransmissionFramePicker implements ITransmissionFramePicker {
    /**
     * Frames extracted but not yet picked, oldest first.
     */
    protected List<TransmissionFrame> unreadFrames = new LinkedList<>();
    private final SerializationStream frameStream;
    private SyncObject dataSyncObject = new SyncObject("dataSyncObject");
    private SyncObject unreadFramesSyncObject = new SyncObject("unreadFramesSyncObject");

    public TransmissionFramePicker(String streamName) {
        frameStream = SerializationStream.allocateDefault("TFPBuffer-" + streamName);
    }

    private void addUnreadFrame(TransmissionFrame unreadFrame) {
        CriticalSection criticalSection = new CriticalSection(unreadFramesSyncObject);

        try {
            criticalSection.lock();
            unreadFrames.add(unreadFrame);
        } catch (Exception e) {
            Timber.e(e, "addUnreadFrame.error");
        } finally {
            criticalSection.unlock();
        }
    }

    private void extractFrames() {
        // Stops when fewer bytes remain than the length prefix needs.
        while (frameStream.remaining() >= TransmissionFrame.getHeaderLength()) { // We need the 4 bytes containing the content length.
            // mark, getInt and reset peek at the length without consuming it, so an incomplete
            // frame stays whole for the next call.
            frameStream.mark();

            int dataLength = frameStream.getInt();
            frameStream.reset();

            // A length below the header size cannot be a frame. All buffered bytes are dropped,
            // and the exception reaches appendData, which logs it; frames queued earlier stay
            // queued.
            if (dataLength < TransmissionFrame.getHeaderLength()) {
                frameStream.skip(frameStream.remaining());
                throw new RuntimeException("The length is shorter than header length: " + dataLength);
            }

            // Example: with 10 bytes buffered and a length of 12, the frame is incomplete and
            // extraction waits. After 2 more bytes arrive, it goes ahead.
            if (frameStream.remaining() < dataLength) {
                return;
            }

            // The slice holds exactly this frame, length prefix included, and skip then moves past
            // it.
            TransmissionFrame frame = TransmissionFrame.fromSerializationStream(frameStream.slice(dataLength));

            frameStream.skip(dataLength);

            TraceLog.trace("Extracted frame of length %s", dataLength);

            addUnreadFrame(frame);
        }
    }

    @Override
    public List<TransmissionFrame> getUnreadFrames() {
        List<TransmissionFrame> result = new LinkedList<>();
        CriticalSection criticalSection = new CriticalSection(unreadFramesSyncObject);

        try {
            criticalSection.lock();
            // Copies and clears under one lock, so each frame is handed out once;
            // pickAllUnreadFrames does the same.
            result.addAll(unreadFrames);
            unreadFrames.clear();
        } catch (Exception e) {
            Timber.e(e, "getUnreadFrames.error");
        } finally {
            criticalSection.unlock();
        }

        return result;
    }

    @Override
    public List<TransmissionFrame> pickAllUnreadFrames()
    {
        List<TransmissionFrame> result = new LinkedList<>();
        CriticalSection criticalSection = new CriticalSection(unreadFramesSyncObject);

        try {
            criticalSection.lock();
            result.addAll(unreadFrames);
            unreadFrames.clear();
        } catch (Exception e) {
            Timber.e(e, "pickAllUnreadFrames.error");
        } finally {
            criticalSection.unlock();
        }

        return result;
    }

    @Override
    public TransmissionFrame pickSingleUnreadFrame()
    {
        CriticalSection criticalSection = new CriticalSection(unreadFramesSyncObject);

        try {
            criticalSection.lock();
            // Returns the oldest frame, or null when the queue is empty or an error occurs. The
            // finally block unlocks on every return path.
            if (unreadFrames.size() < 1) {
                return null;
            }

            TransmissionFrame result = unreadFrames.remove(0);
            return result;
        } catch (Exception e) {
            Timber.e(e, "pickSingleUnreadFrame.error");
        } finally {
            criticalSection.unlock();
        }

        return null;
    }

    @Override
    public void appendData(byte[] newData, int offset, int count)
    {
        CriticalSection criticalSection = new CriticalSection(dataSyncObject);

        try {
            criticalSection.lock();
            // Extraction runs under the same lock as the write, so another append cannot change
            // the buffer while a frame is being cut out.
            frameStream.put(newData, offset, count);
            extractFrames();
        } catch (Exception e) {
            Timber.e(e, "appendData.error");
        } finally {
            criticalSection.unlock();
        }
    }

    @Override
    public void releaseFrameBuffer() {
        CriticalSection criticalSection = new CriticalSection(unreadFramesSyncObject);

        try {
            criticalSection.lock();
            // Drops every queued frame, then compacts the frame buffer.
            unreadFrames.clear();

            frameStream.compact();
        } catch (Exception e) {
            Timber.e(e, "releaseFrameBuffer.error");
        } finally {
            criticalSection.unlock();
        }
    }

    @Override
    public void appendData(ReadableStream newData) {
        CriticalSection criticalSection = new CriticalSection(dataSyncObject);

        try {
            criticalSection.lock();
            frameStream.put(newData);
            extractFrames();
        } catch (Exception e) {
            Timber.e(e, "appendData.error");
        } finally {
            criticalSection.unlock();
        }
    }
}
