package com.zennotor.vcc.shared.transmission;

/**
 * Whether a frame belongs to the session or to an interaction, as one byte on the wire.
 * The byte values (0, 1) follow the declaration order; they are not known from elsewhere.
 */
public enum ChannelContexts {
    Session((byte) 0),
    Interaction((byte) 1);

    private final byte asByte;

    ChannelContexts(byte asByte) {
        this.asByte = asByte;
    }

    public byte getAsByte() {
        return asByte;
    }

    public static ChannelContexts fromByte(byte value) {
        for (ChannelContexts context : values()) {
            if (context.asByte == value) {
                return context;
            }
        }
        throw new IllegalArgumentException("Unknown channel context: " + value);
    }
}
