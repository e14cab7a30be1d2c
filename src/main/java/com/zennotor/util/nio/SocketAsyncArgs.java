package com.zennotor.util.nio;

import com.zennotor.util.serializationstream.SerializationStream;

import java.nio.channels.SocketChannel;

/**
 * The arguments of one asynchronous socket operation: the channel, the stream that is read into or
 * written from, the listener called on completion and a token the caller gets back.
 */
public class SocketAsyncArgs {
    public SocketChannel socketChannel;
    public SerializationStream serializationStream;
    public ICompletedListener completedListener;
    public Object userToken;

    public SocketAsyncArgs(SocketChannel socketChannel, SerializationStream serializationStream,
                           ICompletedListener completedListener, Object userToken) {
        this.socketChannel = socketChannel;
        this.serializationStream = serializationStream;
        this.completedListener = completedListener;
        this.userToken = userToken;
    }
}
