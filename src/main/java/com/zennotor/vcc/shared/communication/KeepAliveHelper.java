package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.MediaContent;

public final class KeepAliveHelper {
    private KeepAliveHelper() {
    }

    /**
     * True for a Control frame whose remaining bytes are exactly the keep-alive payload. Reading
     * moves the buffer's position; callers mark and reset around it.
     */
    public static boolean isKeepAlive(MediaContent content) {
        if (content.type != MediaContent.MediaContentTypes.Control) {
            return false;
        }
        byte[] bytes = content.contentBuffer.getRemaining();
        byte[] keepAlive = CommunicationConstants.keepAliveBytes;
        return bytes.length == keepAlive.length && ByteHelper.AreArraysEqual(keepAlive, bytes, keepAlive.length);
    }
}
