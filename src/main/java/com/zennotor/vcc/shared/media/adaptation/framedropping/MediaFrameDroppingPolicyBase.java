/*
 * Filters a queue of frames before sending. Lists of zero or one frame, and lists whose head frame
 * has a chunk number above zero, come back unchanged. Otherwise the list is cut so that it starts
 * at its first control or meta-info frame. Only when it holds no such frame does the subclass's
 * dropContentFrames decide.
 */
package com.zennotor.vcc.shared.media.adaptation.framedropping;

import com.zennotor.vcc.shared.communication.queueing.IFrameDroppingPolicy;
import com.zennotor.vcc.shared.communication.queueing.IQueuedFrame;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.List;

public abstract class MediaFrameDroppingPolicyBase<TContent> implements IFrameDroppingPolicy<TContent> {

    protected MediaFrameDroppingPolicyBase() {
    }

    protected abstract List<IQueuedFrame<TContent>> dropContentFrames(List<IQueuedFrame<TContent>> frames);

    @Override
    public List<IQueuedFrame<TContent>> dropFramesIfNecessary(List<IQueuedFrame<TContent>> frames) {
        if (frames.size() <= 1) {
            return frames;
        }
        // Dropping is considered only when the head frame's chunk number is 0 or below.
        if (frames.get(0).getChunkNo() > 0) {
            return frames;
        }
        for (IQueuedFrame<TContent> f : frames) {
            if (f.getContentType().equals(MediaContent.MediaContentTypes.Control) || f.isMetaInfo()) {
                // Drop everything before the first control or meta-info frame
                int i = 0;
                for (; i < frames.size(); i++) {
                    IQueuedFrame<TContent> frame = frames.get(i);
                    if (frame.getContentType().equals(MediaContent.MediaContentTypes.Control) || frame.isMetaInfo()) {
                        break;
                    }
                }
                // subList is a view backed by frames, not a copy. If the head frame is itself
                // control or meta-info, i stays 0 and the whole list is returned.
                return frames.subList(i, frames.size());
            }
        }
        return dropContentFrames(frames);
    }
}
