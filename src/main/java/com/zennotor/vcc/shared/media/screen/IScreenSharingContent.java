package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.WritableStream;

/**
 * A payload carried in a ScreenSharingContentFrame on the screen channel: a shared-screen image
 * frame or an annotation command.
 */
public interface IScreenSharingContent extends ByteSerializable {
    /** Writes the payload to the stream and returns how many bytes it wrote. */
    @Override
    int serialize(WritableStream stream);
}
