package com.zennotor.vcc.shared.media.video;

import com.zennotor.vcc.android.rest.StreamState;

/**
 * Shares the audio playback position with the video player, so video frames are shown in step
 * with the audio.
 */
public interface IVideoSynchronizationLogic {
    long getCurrentAudioTicks();

    void setCurrentAudioTicks(long currentAudioTicks);

    StreamState getAudioStreamState();

    void setAudioStreamState(StreamState audioStreamState);
}
