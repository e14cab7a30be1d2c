/*
 * Keeps outgoing content in a list and lets the dropping policy trim that list after each
 * addition. It hands out only the oldest entry, one at a time. A frame in flight stays queued, so
 * the policy still sees it, until remove takes it out by sequence number.
 */
package com.zennotor.vcc.shared.communication.queueing;

import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.media.video.VideoFrame;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Queues a channel's content and sends one frame at a time. While a frame is in flight new frames
 * wait; the frame-dropping policy thins the waiting frames, and the share of frames that survive
 * is reported to the congestion delegate.
 */
public class ChannelQueueingPolicyWithCongestionControl implements IChannelQueueingPolicy {

    /** Told the share (0..1) of queued frames that were kept rather than dropped. */
    public interface CongestionNotificationDelegate {
        void run(float networkLevel);
    }

    private final IAdaptationConfiguration adaptationConfiguration;
    private final IFrameDroppingPolicy<MediaContent> frameDroppingPolicy;
    /**
     * Replaced on every add with a copy of the policy's result, so the policy may return a list
     * that cannot be changed.
     */
    private List<IQueuedFrame<MediaContent>> frames = new ArrayList<>();
    private CongestionNotificationDelegate congestionNotificationDelegate;

    public ChannelQueueingPolicyWithCongestionControl(IAdaptationConfiguration adaptationConfiguration,
                                                      IFrameDroppingPolicy<MediaContent> frameDroppingPolicy) {
        this.adaptationConfiguration = adaptationConfiguration;
        this.frameDroppingPolicy = frameDroppingPolicy;
    }

    public void setCongestionNotificationDelegate(CongestionNotificationDelegate delegate) {
        this.congestionNotificationDelegate = delegate;
    }

    @Override
    public void addToQueue(MediaContent mediaContent) {
        boolean isContent = mediaContent.type == MediaContent.MediaContentTypes.Content;
        frames.add(new QueuedFrame(mediaContent, isContent && isKeyFrame(mediaContent), !isContent));

        // Counted after the new frame is added, so the ratio includes it. For example, five frames
        // with three kept gives 2 dropped and reports 3/5 = 0.6.
        int before = frames.size();
        frames = new ArrayList<>(frameDroppingPolicy.dropFramesIfNecessary(frames));
        int dropped = before - frames.size();
        if (dropped > 0) {
            Timber.d("Dropped %s of %s queued frames", dropped, before);
            if (congestionNotificationDelegate != null) {
                // The float cast avoids integer division, which would report 0 for any partial
                // drop.
                congestionNotificationDelegate.run((float) frames.size() / before);
            }
        }
    }

    private static boolean isKeyFrame(MediaContent mediaContent) {
        try {
            VideoFrame frame = mediaContent.toVideoFrame();
            return frame != null && frame.isKeyFrame();
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public MediaContent getLast() {
        // Any frame still marked sending blocks the queue. Only one frame is in flight until
        // remove takes it out.
        for (IQueuedFrame<MediaContent> frame : frames) {
            if (frame.sending()) {
                return null;
            }
        }
        if (frames.isEmpty()) {
            return null;
        }
        // Despite the method's name, the oldest entry is handed out, and it stays in the list
        // while in flight.
        IQueuedFrame<MediaContent> next = frames.get(0);
        next.setSending(true);
        return next.getContent();
    }

    @Override
    public void remove(int sequenceNo) {
        for (int i = 0; i < frames.size(); i++) {
            // Only the first entry with a matching id is removed. An unknown sequence number
            // changes nothing.
            if (frames.get(i).getId() == sequenceNo) {
                frames.remove(i);
                return;
            }
        }
    }
}
