package com.zennotor.util.nio;

import java.nio.channels.SocketChannel;

/**
 * A change the selector thread applies to a channel: register it (type 1) or change its interest
 * operations (type 2).
 */
public class ChangeRequest {
    public static final int REGISTER = 1;
    public static final int CHANGEOPS = 2;

    public final SocketChannel socketChannel;
    public final int type;
    public final int interestOps;

    public ChangeRequest(SocketChannel socketChannel, int type, int interestOps) {
        this.socketChannel = socketChannel;
        this.type = type;
        this.interestOps = interestOps;
    }
}
