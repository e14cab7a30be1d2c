/*
 * Drives non-blocking TCP client sockets from one selector loop: run() applies queued registration
 * and interest changes, blocks in select(), then sends each ready key to connect completion, read
 * or write. Callers open a configured channel with registerChannel, start the connect with
 * connectAsync, park one read per channel with receiveAsync and queue packets with sendAsync; the
 * last three wake the selector so the loop sees the new state. Each SocketAsyncArgs carries a
 * channel, a serialization stream and a completedListener that is called once its connect, read or
 * packet write finishes. pendingChanges, pendingReads and dataToSend are locked on themselves, and
 * completionHandles is locked through completionHandlesSyncObject. Read and close failures are
 * published as ChannelErrorEvents through the injected aggregator.
 */
package com.zennotor.util.nio;

import com.zennotor.util.Action1;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

@Deprecated
public class NioClientOld implements Runnable {

    @Inject
    IInteractionEventAggregator interactionEventAggregator;

    /**
     * Set by shutDown or by a fatal selector error; the loop checks it before each pass and again
     * right after select() returns.
     */
    private boolean isFinishing;
    /**
     * Registration (type 1) and interest-op (type 2) requests from other threads; only the
     * selector thread applies them, at the top of each loop pass.
     */
    private List<ChangeRequest> pendingChanges = new LinkedList<ChangeRequest>();
    /**
     * Maps each channel to the caller-supplied id from registerChannel; the id is used only in log
     * and exception messages.
     */
    private Map<SocketChannel, String> channelIds = new HashMap<SocketChannel, String>();
    /**
     * Per-channel FIFO of packets waiting to be written, created on first use by sendAsync and
     * drained from the head by write().
     */
    private final Map<SocketChannel, List<SocketAsyncArgs>> dataToSend = new HashMap<SocketChannel, List<SocketAsyncArgs>>();
    /**
     * Holds at most one parked read per channel; read() removes the entry before reading, so the
     * completion listener may park the next read.
     */
    private Map<SocketChannel, SocketAsyncArgs> pendingReads = new HashMap<SocketChannel, SocketAsyncArgs>();
    private SyncObject completionHandlesSyncObject = new SyncObject("completionHandlesSyncObject");
    /**
     * Connect handlers whose connect() did not finish at once, kept per channel until
     * completeConnection claims them.
     */
    private Map<SocketChannel, SocketAsyncArgs> completionHandles = new HashMap<SocketChannel, SocketAsyncArgs>();
    private final Selector selector;
    /**
     * Cached pool that runs connect attempts and read completion listeners away from the selector
     * thread; stopped by shutDown.
     */
    private final ExecutorService threadPool;

    /**
     * Opens the selector and the pool, whose threads come from the given factory; the selector
     * loop does not start here, so the caller must run this Runnable on its own thread.
     */
    public NioClientOld(ThreadFactory threadFactory) throws IOException {
        selector = SelectorProvider.provider().openSelector();
        threadPool = Executors.newCachedThreadPool(threadFactory);
    }

    /**
     * Runs on the selector thread when a key reports OP_CONNECT. The handler is removed from
     * completionHandles under the lock so it is claimed at most once, while finishConnect and the
     * listener run after the lock is released. If finishConnect fails, the key is cancelled and a
     * VccSystemException is thrown before interest is changed.
     */
    private void completeConnection(SelectionKey key) {
        final SocketChannel socketChannel = getSocketForKey(key);
        final String channelId = channelIds.get(socketChannel);

        Timber.d("[NIO] CompleteConnection called for selection key on channel: %s", channelId);

        SocketAsyncArgs handler = null;
        CriticalSection criticalSection = new CriticalSection(completionHandlesSyncObject);
        try {
            criticalSection.lock();
            try {
                if (completionHandles.containsKey(socketChannel)) {
                    Timber.d("[NIO] CompleteConnection handler found for channel %s. Handling..", channelId);

                    handler = completionHandles.get(socketChannel);
                    completionHandles.remove(socketChannel);
                } else {
                    Timber.w("[NIO] CompleteConnection called but no handler found! Channel: %s", channelId);
                }
            }
            catch (Exception e) {
                Timber.e(e, "completeConnection error");
            }
        }
        finally {
            criticalSection.unlock();
        }

        if (handler != null) {
            try {
                Timber.i("[NIO] Connection completed. calling finishConnect(). Channel %s", channelId);
                socketChannel.finishConnect();
            } catch (IOException e) {
                key.cancel();

                throw new VccSystemException("[NIO] Error on socketchannel.finishconnect() for channel " + channelId + ".", e);
            }

            Timber.i("[NIO] Connection completed on channel %s", channelId);
            handler.completedListener.completed(handler);
        }

        // Replacing the interest set instead of OR-ing into it clears OP_CONNECT, so the finished
        // connect is not reported again on the next select.
        key.interestOps(SelectionKey.OP_READ);
        selector.wakeup();
    }

    /**
     * Runs on a pool thread. The lock covers connect(), the put into completionHandles and the
     * registration request, so the handler is stored before the selector thread can register the
     * channel and report OP_CONNECT. If connect() throws, the exception is only logged,
     * isCompleted stays false and no listener is called.
     */
    private void connectAsyncImpl(SocketAsyncArgs handler, String ip, int port) throws IOException {
        final String channelId = channelIds.get(handler.socketChannel);

        boolean isCompleted = false;
        CriticalSection criticalSection = new CriticalSection(completionHandlesSyncObject);
        try {
            criticalSection.lock();
            isCompleted = handler.socketChannel.connect(new InetSocketAddress(ip, port));

            Timber.i("[NIO] Connect async called for channel %s", channelId);

            if (!isCompleted) {
                Timber.d("[NIO] deferring %s connection completion handler", channelId);
                completionHandles.put(handler.socketChannel, handler);
            }

            // request type 1: register the channel with the selector
            requestChange(new ChangeRequest(handler.socketChannel, 1, isCompleted ? SelectionKey.OP_READ : SelectionKey.OP_CONNECT));
        } catch (Exception e) {
            Timber.e(e, "connectAsyncImpl error");
        } finally {
            criticalSection.unlock();
        }

        // An immediate connect was registered for OP_READ, so its listener is called here, outside
        // the lock, instead of from completeConnection.
        if (isCompleted) {
            Timber.i("[NIO] Connection completed immediately on channel %s", channelId);
            handler.completedListener.completed(handler);
        }

        // Wakes select() so the queued registration is applied on the next pass instead of waiting
        // for other socket activity.
        this.selector.wakeup();
    }

    /**
     * Casts the key's channel to SocketChannel; a null channel is logged and still returned.
     */
    private SocketChannel getSocketForKey(SelectionKey key) {
        SocketChannel socketChannel = (SocketChannel) key.channel();
        if (socketChannel == null) {
            Timber.e("[NIO] getSocketForKey failed. Keys interest ops: %s", key.interestOps());
        }

        return socketChannel;
    }

    /**
     * Publishes a CLOSE-type ChannelErrorEvent; this needs interactionEventAggregator to have been
     * injected first.
     */
    private void handleChannelCloseError(RuntimeException runtimeException) {
        interactionEventAggregator.publish(new ChannelErrorEvent(runtimeException, ChannelErrorEvent.ChannelErrorType.CLOSE));
    }

    private void handleChannelReadError(VccSystemException vccSystemException) {
        interactionEventAggregator.publish(new ChannelErrorEvent(vccSystemException, ChannelErrorEvent.ChannelErrorType.READ));
    }

    /**
     * Runs on the selector thread for a readable key. With no parked SocketAsyncArgs it returns at
     * once and leaves the data in the socket. Otherwise a single channel.read fills the stream's
     * buffer. A result of -1 means the peer closed, so the channel is closed and the key
     * cancelled. If nothing is thrown, the listener is dispatched even after a read of 0 bytes or
     * of -1.
     */
    private void read(final SelectionKey key) throws IOException {
        final SocketChannel channel = getSocketForKey(key);
        final String channelId = channelIds.get(channel);

        SocketAsyncArgs args;
        synchronized (pendingReads) {
            if ((args = pendingReads.get(channel)) == null) {
                return;
            }

            pendingReads.remove(channel);
        }

        // A one-element array lets the anonymous callback pass the byte count back, because the
        // callback can only capture final locals.
        final int[] bytesRead = new int[1];
        args.serializationStream.onInternalByteBufferForWriting(new Action1<ByteBuffer>() {

            @Override
            public void call(ByteBuffer byteBuffer) {
                try {
                    bytesRead[0] = channel.read(byteBuffer);
                } catch (IOException e) {
                    // On a read failure, the key is cancelled and the channel closed, then a READ
                    // event is published and the exception rethrown. If close itself fails, a
                    // CLOSE event is published and thrown instead, and the read error is not
                    // reported.
                    key.cancel();

                    try {
                        channel.close();
                    } catch (IOException e1) {
                        final RuntimeException runtimeException = new RuntimeException("[NIO] Couldn't close socket channel (channel: " + channelId + ").", e1);

                        handleChannelCloseError(runtimeException);
                        throw runtimeException;
                    }

                    final VccSystemException vccSystemException = new VccSystemException("[NIO] Exception on reading from socket (channel: " + channelId + ").", e);
                    handleChannelReadError(vccSystemException);
                    throw vccSystemException;
                }

                TraceLog.trace("[NIO] read %s bytes on channel %s", bytesRead[0], channelId);
            }
        }, 0);

        if (bytesRead[0] == 0) {
            TraceLog.trace("[NIO] read returned no data on channel %s", channelId);
        }

        if (bytesRead[0] == -1) {
            TraceLog.trace(6, "[NIO] bytesRead=-1. Closing socket for channel %s", new Object[]{channelId});

            getSocketForKey(key).close();
            key.cancel();
        }

        final SocketAsyncArgs completedArgs = args;
        // The listener runs on the pool, so handler work does not hold up the selector loop.
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                completedArgs.completedListener.completed(completedArgs);
            }
        });
    }

    /**
     * Only queues the request; the caller must wake the selector for it to be applied, as
     * connectAsyncImpl and sendAsync do.
     */
    private void requestChange(ChangeRequest changeRequest) {
        synchronized (pendingChanges) {
            pendingChanges.add(changeRequest);
        }
    }

    /**
     * Runs on the selector thread for a writable key and returns early while the channel is not
     * yet connected. A packet leaves the queue head only when fully written. For example, if
     * packet A goes out whole and B only partly, A's listener is called while B stays first and
     * OP_WRITE stays set, so the next writable event resumes B. Listeners are called only after
     * the dataToSend lock is released.
     */
    private void write(SelectionKey key) throws IOException {
        final SocketChannel socketChannel = getSocketForKey(key);
        final String channelId = channelIds.get(socketChannel);

        if (!socketChannel.isConnected()) {
            Timber.d("[NIO] tried to write but not yet connected. Channel %s", channelId);
            return;
        }

        final List<SocketAsyncArgs> completedWritten = new ArrayList<SocketAsyncArgs>(2);

        synchronized (dataToSend) {
            List<SocketAsyncArgs> queue = dataToSend.get(socketChannel);

            while (!queue.isEmpty()) {
                SocketAsyncArgs args = queue.get(0);
                args.serializationStream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
                    @Override
                    public void call(ByteBuffer byteBuffer) {
                        int written;
                        try {
                            written = socketChannel.write(byteBuffer);

                            TraceLog.trace("[NIO] written %s bytes on channel %s", written, channelId);
                        } catch (IOException e) {
                            try {
                                socketChannel.close();
                            } catch (IOException e1) {
                                Timber.w(e1, "[NIO] Couldn't close socket channel %s", channelId);
                            }
                            throw new RuntimeException(e);
                        }

                        TraceLog.trace("[NIO] written %s  bytes to socket on channel %s", written, channelId);
                    }
                }, args.serializationStream.remaining());

                //NOTE: stop cycling if we couldnt write whole packet
                if (args.serializationStream.remaining() > 0) {
                    break;
                }

                queue.remove(0);
                TraceLog.trace("[NIO] write completed. Adding handler to completed list");
                completedWritten.add(args);
            }

            if (queue.isEmpty()) {
                TraceLog.trace("[NIO] Nothing else to write. Unselecting OP_WRITE. Channel %s", channelId);

                // Setting OP_READ alone clears OP_WRITE, so an idle channel stops being reported
                // as writable.
                key.interestOps(SelectionKey.OP_READ);
            }
        }

        for (SocketAsyncArgs args : completedWritten) {
            args.completedListener.completed(args);
        }
    }

    /**
     * Returns at once. The connect runs on a pool thread, and an IOException there is rethrown as
     * a VccSystemException on that thread, not to this caller.
     */
    public void connectAsync(final SocketAsyncArgs handler, final String ip, final int port) {
        Timber.d("[NIO] connectAsync for channel %s", channelIds.get(handler.socketChannel));
        threadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    connectAsyncImpl(handler, ip, port);
                } catch (IOException e) {
                    throw new VccSystemException("Error occured during a tcp connection.", e);
                }
            }
        });
    }

    /**
     * A second call for the same channel before the first read completes throws a
     * VccSystemException. The wakeup lets the loop make a pass with the new entry in place.
     */
    public void receiveAsync(SocketAsyncArgs handler) {
        synchronized (pendingReads) {
            if (pendingReads.containsKey(handler.socketChannel)) {
                throw new VccSystemException("[NIO] Another read is pending at the moment");
            }

            pendingReads.put(handler.socketChannel, handler);
        }

        selector.wakeup();
    }

    /**
     * Opens and configures a non-blocking channel and records its id, but does not register it
     * with the selector; that happens when connectAsync queues a type 1 change.
     */
    public SocketChannel registerChannel(String ip, int port, String channelId) throws IOException {
        SocketChannel socketChannel = SocketChannel.open();
        socketChannel.configureBlocking(false);

        Socket socket = socketChannel.socket();
        socket.setReceiveBufferSize(1 * 1024 * 1024); // Receive buffer 1mb
        socket.setSendBufferSize(5 * 1024); // Send buffer 5kb
        socket.setTcpNoDelay(true);

        Timber.i("[NIO] Registering tcp channel %s", channelId);

        channelIds.put(socketChannel, channelId);

        return socketChannel;
    }

    /**
     * Loops until isFinishing is set. Each pass applies queued change requests under the
     * pendingChanges lock, then blocks in select() until a channel is ready or wakeup() is called.
     */
    @Override
    public void run() {
        Timber.i("[NIO] running selector loop");

        while (!isFinishing) {
            try {
                synchronized (pendingChanges) {
                    for (ChangeRequest changeRequest : pendingChanges) {
                        switch (changeRequest.type) {
                            // change interest ops
                            case 2: {
                                TraceLog.trace("[NIO] ChangeRequest:ChangeOps for channel %s . Request ops: %s",
                                        channelIds.get(changeRequest.socketChannel),
                                        changeRequest.interestOps);

                                SelectionKey selectionKey = changeRequest.socketChannel.keyFor(selector);

                                // The channel was never registered or its key has been cancelled,
                                // so this request is skipped and the next one is processed.
                                if (selectionKey == null || !selectionKey.isValid()) {
                                    Timber.d("[NIO] Socket channel (%s) is no longer registered with the selector", channelIds.get(changeRequest.socketChannel));
                                    continue;
                                }

                                // OR-ing keeps the existing interest: a key with OP_READ (1) that
                                // is asked for OP_WRITE (4) ends with 5, readable and writable.
                                selectionKey.interestOps(selectionKey.interestOps() | changeRequest.interestOps);
                            }
                            break;

                            // register with the selector
                            case 1: {
                                Timber.d("[NIO] ChangeRequest:Register for channel %s", channelIds.get(changeRequest.socketChannel));

                                // Registration is done here, on the selector thread between
                                // select() calls, rather than on the thread that asked for it.
                                changeRequest.socketChannel.register(selector, changeRequest.interestOps);
                            }
                            break;

                            default: {
                                throw new VccSystemException("[NIO] not supported rqeuest type: " + changeRequest.type);
                            }
                        }
                    }

                    // Every request seen in this pass is dropped, skipped ones included, so a type
                    // 2 request for a channel that is not yet registered is not retried.
                    pendingChanges.clear();
                }

                //block
                selector.select();

                // After a shutDown wakeup, the selected keys are left alone and the loop condition
                // ends the thread.
                if (isFinishing) {
                    continue;
                }

                Iterator<SelectionKey> selectionKeys = selector.selectedKeys().iterator();

                while (selectionKeys.hasNext()) {
                    SelectionKey key = selectionKeys.next();

                    // The key has to be removed from the selected set explicitly, or select()
                    // would report it again on the next pass.
                    selectionKeys.remove();

                    if (!key.isValid()) {
                        Timber.e("[NIO] key invalid");
                        continue;
                    }

                    // The checks are chained with else-if, so a key ready for several operations
                    // gets only one per pass: connect first, then read, then write.
                    if (key.isConnectable()) {
                        Timber.d("[NIO] isConnectable key selected. Completing connection");
                        completeConnection(key);
                    } else if (key.isReadable()) {
                        try {
                            read(key);
                        } catch (RuntimeException e) {
                            Timber.e(e, "[NIO] read failed on channel %s", channelIds.get(key.channel()));
                        }
                    } else if (key.isWritable()) {
                        try {
                            write(key);
                        } catch (RuntimeException e) {
                            Timber.e(e, "[NIO] write failed on channel %s", channelIds.get(key.channel()));
                        }
                    }
                }
            } catch (ClosedChannelException e) {
                // ClosedChannelException extends IOException, so it is caught first; both set the
                // flag and leave run() with a VccSystemException, while a CancelledKeyException is
                // only logged and the loop goes on.
                isFinishing = true;

                throw new VccSystemException("[NIO] Closed channel exception:", e);
            } catch (IOException e) {
                isFinishing = true;

                throw new VccSystemException("[NIO] IOException", e);
            } catch (CancelledKeyException e) {
                Timber.w("[NIO] Cancelled key exception during selecting. %s", e);
            }
        }

        Timber.i("Finishing the nioclient selector thread");
    }

    /**
     * Can be called from any thread. The packet is appended to its channel's queue, then a type 2
     * request adds OP_WRITE, and the wakeup lets the loop apply it.
     */
    public void sendAsync(SocketAsyncArgs args) {
        TraceLog.trace("[NIO] [%s] send async request. packet size: %s", channelIds.get(args.socketChannel), args.serializationStream.remaining());

        synchronized (dataToSend) {
            if (!dataToSend.containsKey(args.socketChannel)) {
                dataToSend.put(args.socketChannel, new LinkedList<SocketAsyncArgs>());
            }

            dataToSend.get(args.socketChannel).add(args);
        }

        // request type 2: change interest ops of the registered channel
        requestChange(new ChangeRequest(args.socketChannel, 2, SelectionKey.OP_WRITE));
        selector.wakeup();
    }

    /**
     * Sets the flag and wakes select() so run() exits after its current pass. It then stops the
     * pool and waits up to 3000 ms for running connect attempts and read listeners; a timeout or
     * an interruption is only logged.
     */
    public void shutDown() {
        Timber.d("Shutting down NIO");
        isFinishing = true;
        selector.wakeup();

        threadPool.shutdown();
        try {
            if (!threadPool.awaitTermination(3000, TimeUnit.MILLISECONDS)) {
                Timber.w("NIO threadpool did not terminate in a specified time");
            }
        } catch (InterruptedException e) {
            Timber.w("Error during nio threadpool termination. %s", e);
        }
        Timber.d("NIO down");
    }
}
