package com.zennotor.vcc.shared.media.video;

import com.zennotor.vcc.android.rest.StreamState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds the latest audio position (ticks) and audio stream state; written by the audio player,
 * read by the video player.
 */
@Singleton
public class VideoSynchronizationLogic implements IVideoSynchronizationLogic {
    private volatile long currentAudioTicks;
    private volatile StreamState audioStreamState;

    @Inject
    public VideoSynchronizationLogic() {
    }

    @Override
    public long getCurrentAudioTicks() {
        return currentAudioTicks;
    }

    @Override
    public void setCurrentAudioTicks(long currentAudioTicks) {
        this.currentAudioTicks = currentAudioTicks;
    }

    @Override
    public StreamState getAudioStreamState() {
        return audioStreamState;
    }

    @Override
    public void setAudioStreamState(StreamState audioStreamState) {
        this.audioStreamState = audioStreamState;
    }
}
