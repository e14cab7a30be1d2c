package com.zennotor.vcc.shared.media.audio;

/**
 * Audio codecs and their ids in the stream's encoding params.
 */
public enum AudioCodecs {
    Speex(1);

    private final int id;

    AudioCodecs(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
