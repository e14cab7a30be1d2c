package com.zennotor.vcc.shared.communication;

/**
 * Fixed control payloads of the media channels.
 */
public final class CommunicationConstants {
    private CommunicationConstants() {
    }

    /** Control payload of a keep-alive frame, sent and expected every few seconds. */
    public static final byte[] keepAliveBytes = new byte[]{0x4b, 0x41, 0x4c, 0x56};

    /** Control payload that tells the other side this channel is closing. */
    public static final byte[] terminateBytes = new byte[]{9, 8, 7, 6};

    /** Placeholder HMAC (32 bytes, the size of an HMAC-SHA256) appended to an initial frame. */
    public static final byte[] SAFE_CHANNEL_HMAC_BYTES = new byte[32];
}
