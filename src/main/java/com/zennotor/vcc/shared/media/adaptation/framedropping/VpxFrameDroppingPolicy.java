package com.zennotor.vcc.shared.media.adaptation.framedropping;

import com.zennotor.vcc.shared.communication.queueing.IQueuedFrame;

import java.util.ArrayList;
import java.util.List;

/**
 * VP8 frames depend on the frames before them back to the last key frame, so waiting frames are
 * dropped only in front of a newer waiting key frame. A frame already being sent is kept.
 */
public class VpxFrameDroppingPolicy<TContent> extends MediaFrameDroppingPolicyBase<TContent> {

    @Override
    protected List<IQueuedFrame<TContent>> dropContentFrames(List<IQueuedFrame<TContent>> frames) {
        int lastKeyFrame = -1;
        for (int i = frames.size() - 1; i >= 0; i--) {
            if (frames.get(i).isKeyFrame() && !frames.get(i).sending()) {
                lastKeyFrame = i;
                break;
            }
        }
        if (lastKeyFrame <= 0) {
            return frames;
        }
        List<IQueuedFrame<TContent>> result = new ArrayList<>();
        for (int i = 0; i < frames.size(); i++) {
            IQueuedFrame<TContent> frame = frames.get(i);
            if (i >= lastKeyFrame || frame.sending()) {
                result.add(frame);
            }
        }
        return result;
    }
}
