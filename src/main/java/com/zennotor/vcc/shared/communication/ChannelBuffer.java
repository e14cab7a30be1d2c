/*
 * Keeps a byte-bounded history of recently sent media content so that it can be sent again after a
 * reconnect. add() records each non-Content item and evicts the oldest ones when the total
 * serialized size passes the limit. getSince() returns what the peer has not acknowledged. Both
 * methods hold the same lock, and errors are logged rather than thrown.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.LinkedList;

import timber.log.Timber;

public class ChannelBuffer {

    /**
     * Newest entries sit at the front because add uses push.
     */
    private LinkedList<MediaContent> buffer = new LinkedList<>();
    private int bufferSize = 0;
    /**
     * Compared against summed serialized byte counts, not against the number of entries.
     */
    private int maxBufferSize = 100 * 1024; // 100 kbytes
    private SerializationStream sendTempStream = SerializationStream.allocateDefault("ChannelBuffer-");
    private SyncObject bufferLockSyncObject = new SyncObject("bufferLockSyncObject");
    /**
     * Written from outside this class with the highest sequence number received, without taking
     * the lock.
     */
    public int LastReceivedSequenceNo = 0;

    /**
     * Serializes into the single shared scratch stream and then clears it; callers use only the
     * view's count.
     */
    private ByteArrayView getFromMediaContent(MediaContent mediaContent) {
        mediaContent.serialize(sendTempStream);
        ByteArrayView view = sendTempStream.getInternalArrayView();
        sendTempStream.clear();
        return view;
    }

    public void add(MediaContent mediaContent) {
        // Don't store Content mediaContent type.
        if (mediaContent.type == MediaContent.MediaContentTypes.Content) {
            return;
        }
        CriticalSection cs = new CriticalSection(bufferLockSyncObject);
        try {
            cs.lock();
            // Size is measured by serializing the content, and the same measure is subtracted on
            // eviction, so the total stays consistent.
            bufferSize += getFromMediaContent(mediaContent).getCount();
            buffer.push(mediaContent);
            Timber.d("ChannelBuffer added. Now bufferSize:%s", bufferSize);

            // For example, at 98 KB, adding a 5 KB item gives 103 KB, and oldest items are dropped
            // until the total is at most 102400 bytes.
            while (bufferSize > maxBufferSize) {
                Timber.w("ChannelBuffer oversize. Now bufferSize:%s", bufferSize);
                // Newest entries are pushed to the front, so the oldest one is at the end
                MediaContent oldest = buffer.removeLast();
                bufferSize -= getFromMediaContent(oldest).getCount();
                Timber.w("ChannelBuffer removed. Now bufferSize:%s", bufferSize);
            }
        } catch (Exception e) {
            Timber.e(e, "Adding to ChannelBuffer error");
        } finally {
            cs.unlock();
        }
    }

    // If other side of the channel didn't receive from us any packet
    // after receiver report we should send it again
    public LinkedList<MediaContent> getSince(int sequenceNo) {
        LinkedList<MediaContent> result = new LinkedList<>();
        CriticalSection cs = new CriticalSection(bufferLockSyncObject);
        try {
            cs.lock();
            for (MediaContent mediaContent : buffer) {
                // Strictly greater: a report of 5 returns items 6 and later.
                if (mediaContent.sequenceNo > sequenceNo) {
                    // The buffer is iterated newest-first and each match is pushed to the front,
                    // so the result comes out oldest-first.
                    result.push(mediaContent);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "error");
        } finally {
            cs.unlock();
        }
        return result;
    }
}
