/*
 * Shared base for channel providers that turns received transmission frames into MediaContent
 * objects and hands them to a listener. Frames gather in the frame picker until startPublishing
 * sets the flag. After that, publishMediaContent drains unread frames through the
 * prepareReceivedData hook into a reused scratch stream. The send-side hooks pass data through
 * unchanged, so subclasses override them to transform bytes such as encryption or compression.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.nio.MediaContentReadyListener;
import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.shared.transmission.ITransmissionFramePicker;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TransmissionFrame;
import com.zennotor.vcc.shared.transmission.TransmissionFramePicker;

import timber.log.Timber;

public abstract class ChannelProviderBase implements IChannelProvider {
    protected final ITransmissionFramePicker transmissionFramePicker;
    protected MediaContentReadyListener mediaContentReadyListener;
    protected boolean publishingStarted;
    private SyncObject mediaContentReadySyncObject = new SyncObject("mediaContentReadySyncObject");
    private final TransmissionContentTypes contentType;
    /**
     * Scratch stream reused for every frame, so it is cleared after each one.
     */
    private SerializationStream mediaContentBuffer;

    protected ChannelProviderBase(TransmissionContentTypes contentType)
    {

        this.contentType = contentType;
        transmissionFramePicker = new TransmissionFramePicker("" + contentType);
        mediaContentBuffer = SerializationStream.allocateDefault("MediaContentBuffer-" + contentType);
    }

    /**
     * Default copies the source stream unchanged into the target.
     */
    protected void prepareDataBeforeSend(ReadableStream dataSource, WritableStream target)
    {
        target.put(dataSource);
    }

    protected ByteSerializable prepareInitialFrameBytesBeforeSend(ByteSerializable frame)
    {
        return frame;
    }

    /**
     * Default copies received bytes unchanged, so the frame payload is already serialized
     * MediaContent.
     */
    protected void prepareReceivedData(ReadableStream dataSource, WritableStream target)
    {
        target.put(dataSource);
    }

    /**
     * Runs under its own lock so that concurrent calls never interleave writes into the shared
     * mediaContentBuffer.
     */
    protected void publishMediaContent()
    {
        MediaContent content;
        CriticalSection cs = new CriticalSection(mediaContentReadySyncObject);
        try
        {
            cs.lock();
            // Before startPublishing, frames stay unread in the picker and are delivered on the
            // first call after the flag is set.
            if (!publishingStarted)
            {
                return;
            }
            for (TransmissionFrame frame : transmissionFramePicker.getUnreadFrames())
            {
                prepareReceivedData(frame.getContentBuffer(), mediaContentBuffer);
                // The slice covers just the bytes prepared for this frame, and skip marks them
                // consumed before MediaContent parses the slice.
                ReadableStream serializedMediaContentStream = mediaContentBuffer.slice();
                mediaContentBuffer.skip(mediaContentBuffer.remaining());

                content = new MediaContent(serializedMediaContentStream);
                // With no listener, the content is built but not delivered.
                if (mediaContentReadyListener != null)
                {
                    mediaContentReadyListener.handleMediaContent(content);
                }
                mediaContentBuffer.clear();
            }
        }
        catch (Exception e)
        {
            // An exception stops the loop, so the frames after the failing one wait for the next
            // call.
            Timber.e(e, "publishMediaContent111 error");
        }
        finally
        {
            cs.unlock();
        }
    }

    @Override
    public void setMediaContentReadyListener(MediaContentReadyListener mediaContentReadyListener)
    {
        this.mediaContentReadyListener = mediaContentReadyListener;
    }

    @Override
    public void startPublishing()
    {
        Timber.i("Starting publishing on channel %s", contentType);
        // The flag is set before publishing so that frames which arrived earlier are flushed now.
        publishingStarted = true;
        publishMediaContent();
    }
}
