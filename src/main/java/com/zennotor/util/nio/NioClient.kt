/*
 * Drives non-blocking TCP channels from one selector loop that run() executes on its own thread.
 * Callers open a channel with registerChannel, then connectAsync registers it with the selector,
 * and sendAsync and receiveAsync queue work for it. Caller threads never touch selection keys
 * directly: they queue ChangeRequests, write queues, pending reads or deferred connect handlers
 * under locks and wake the selector, and the loop applies the changes before each select and then
 * dispatches connect, read and write readiness. Results go back through each SocketAsyncArgs
 * completedListener, and failures are published as ChannelErrorEvent on the aggregator.
 */
package com.zennotor.util.nio

import com.zennotor.util.threading.CriticalSection
import com.zennotor.util.threading.SyncObject
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import timber.log.Timber
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.CancelledKeyException
import java.nio.channels.ClosedChannelException
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.nio.channels.SocketChannel
import java.nio.channels.spi.SelectorProvider
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class NioClient @Inject constructor(
    private val interactionEventAggregator: IInteractionEventAggregator,
    threadFactory: ThreadFactory
) : Runnable {
    /**
     * Filled by caller threads through requestChange and drained, then cleared, by run() at the
     * top of each loop pass; always accessed under its own lock.
     */
    private val pendingChanges: MutableList<ChangeRequest?>
    /**
     * Filled by registerChannel and only read to label log and error messages.
     */
    private val channelIds: MutableMap<SocketChannel, String?>

    // Maps a SocketChannel to its queue of pending writes
    private val dataToSend: MutableMap<SocketChannel?, MutableList<SocketAsyncArgs?>?>
    /**
     * Holds at most one outstanding receive per channel; read() removes the entry before reading,
     * so each receive request completes once.
     */
    private val pendingReads = HashMap<SocketChannel?, SocketAsyncArgs?>()
    /**
     * Guards completionHandles; held across connect() and handler storage so completeConnection
     * cannot look up a handler before it is stored.
     */
    private val completionHandlesSyncObject = SyncObject("completionHandlesSyncObject")

    /**
     * Connect requests whose connect() did not finish at once; completeConnection removes each
     * when OP_CONNECT fires.
     */
    private val completionHandles: MutableMap<SocketChannel?, SocketAsyncArgs> = HashMap()
    /**
     * Set by shutDown or by a fatal exception in run(); checked before and after each select.
     */
    private var isFinishing = false

    /**
     * Opened on first use; the synchronized lazy gives caller threads and the loop thread one
     * shared selector.
     */
    private val selector: Selector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SelectorProvider.provider().openSelector()
    }

    /**
     * Runs connectAsync work and read completion callbacks off the selector thread.
     */
    private val threadPool: ExecutorService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Executors.newCachedThreadPool(threadFactory)
    }

    /**
     * Takes the deferred handler out under the lock, then calls finishConnect outside it; on
     * failure the key is cancelled, the channel closed, a CLOSE error published and the method
     * returns before any interest change.
     */
    @Throws(IOException::class)
    private fun completeConnection(key: SelectionKey) {
        var completionHandler: SocketAsyncArgs? = null
        val socketChannel = getSocketForKey(key)
        val instanceId = channelIds[socketChannel]
        Timber.d("[NIO] CompleteConnection called for selection key on channel: %s", instanceId)
        val iSync = CriticalSection(completionHandlesSyncObject)
        try {
            iSync.lock()
            if (completionHandles.containsKey(socketChannel)) {
                Timber.d(
                    "[NIO] CompleteConnection handler found for channel %s. Handling..",
                    instanceId
                )
                // Removing the handler here makes its listener fire at most once per connect
                // request.
                completionHandler = completionHandles[socketChannel]
                completionHandles.remove(socketChannel)
            } else {
                Timber.w(
                    "[NIO] CompleteConnection called but no handler found! Channel: %s", instanceId
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "completeConnection error")
        } finally {
            iSync.unlock()
        }
        // With no stored handler, finishConnect is not called here but the interest still switches
        // to OP_READ below.
        if (completionHandler != null) {
            // Finish the connection. If the connection operation failed
            // this will raise an IOException.
            try {
                Timber.i("[NIO] Connection completed. calling finishConnect(). Channel %s", instanceId)
                socketChannel.finishConnect()
            } catch (e: IOException) {
                // Cancel the channel's registration with our selector
                key.cancel()
                try {
                    socketChannel.close()
                } catch (ex: IOException) {
                    Timber.w(ex, "[NIO] Couldn't close socket channel %s", instanceId)
                }
                handleChannelCloseError(
                    RuntimeException(
                        "[NIO] Error on socketchannel.finishconnect() for channel $instanceId.",
                        e
                    )
                )
                return
            }
            Timber.i("[NIO] Connection completed on channel %s", instanceId)
            completionHandler.completedListener.completed(completionHandler)
        }

        // Register an interest in reading on this channel
        key.interestOps(SelectionKey.OP_READ)
        selector.wakeup()
    }

    @Throws(IOException::class)
    private fun connectAsyncImpl(args: SocketAsyncArgs, hostname: String, port: Int) {
        val instanceId = channelIds[args.socketChannel]
        // Start a non-blocking connection
        val criticalSection = CriticalSection(completionHandlesSyncObject)
        var finished = false
        var connectError: Exception? = null
        try {
            criticalSection.lock()
            // Returns true when the connection is established immediately; then no handler is
            // stored and the listener is called directly below.
            finished = args.socketChannel.connect(InetSocketAddress(hostname, port))
            Timber.i("[NIO] Connect async called for channel %s", instanceId)
            if (!finished) {
                Timber.d("[NIO] deferring %s connection completion handler", instanceId)
                completionHandles[args.socketChannel] = args
            }

            // Register the channel for the connect event
            requestChange(ChangeRequest(args.socketChannel, 1, SelectionKey.OP_CONNECT))
        } catch (e: Exception) {
            Timber.e(e, "connectAsyncImpl error")
            connectError = e
        } finally {
            criticalSection.unlock()
        }
        // A failed connect is reported as a CLOSE error; finished stays false, so the listener is
        // not called.
        if (connectError != null) {
            handleChannelCloseError(
                RuntimeException("[NIO] Connect failed for channel $instanceId.", connectError)
            )
        }
        if (finished) {
            Timber.i("[NIO] Connection completed immediately on channel %s", instanceId)
            args.completedListener.completed(args)
        }
        selector.wakeup()
    }

    private fun getSocketForKey(key: SelectionKey): SocketChannel {
        return key.channel() as SocketChannel
    }

    /**
     * Connect, close and write failures are published as CLOSE; socket read failures use
     * handleChannelReadError with type READ.
     */
    private fun handleChannelCloseError(runtimeException: RuntimeException) {
        val channelErrorEvent = ChannelErrorEvent(
            runtimeException, ChannelErrorEvent.ChannelErrorType.CLOSE
        )
        interactionEventAggregator.publish(channelErrorEvent)
    }

    private fun handleChannelReadError(vccSystemException: VccSystemException) {
        val channelErrorEvent = ChannelErrorEvent(
            vccSystemException, ChannelErrorEvent.ChannelErrorType.READ
        )
        interactionEventAggregator.publish(channelErrorEvent)
    }

    @Throws(IOException::class)
    private fun read(key: SelectionKey) {
        val socketChannel = getSocketForKey(key)
        val instanceId = channelIds[socketChannel]
        // The return inside the lock leaves read() itself, and removing the entry first means a
        // later receiveAsync may register the next read while this one completes.
        val handler: SocketAsyncArgs? = synchronized(pendingReads) {
            if (!pendingReads.containsKey(socketChannel)) {
                return
            }
            val handlerPending = pendingReads[socketChannel]
            pendingReads.remove(socketChannel)
            handlerPending
        }
        var bytesRead = 0
        handler!!.serializationStream.onInternalByteBufferForWriting(
            object : WriteByteBufferAction {
                override fun write(internalByteBuffer: ByteBuffer) {
                    try {
                        // Returns the byte count, 0 when nothing was available, or -1 at end of
                        // stream; the value escapes the callback through the captured bytesRead.
                        bytesRead = socketChannel.read(internalByteBuffer)
                    } catch (e: IOException) {
                        // Something went wrong.
                        key.cancel()
                        try {
                            socketChannel.close()
                        } catch (ex: IOException) {
                            val runtimeException = RuntimeException(
                                "[NIO] Couldn't close socket channel (channel: $instanceId).",
                                ex
                            )
                            handleChannelCloseError(runtimeException)
                            // If closing also fails, a CLOSE error is published and the exception
                            // is thrown instead of reporting the READ error.
                            throw runtimeException
                        }
                        val vccSystemException = VccSystemException(
                            "[NIO] Exception on reading from socket (channel: $instanceId).", e
                        )
                        handleChannelReadError(vccSystemException)
                        return
                    }
                    TraceLog.trace("[NIO] read $bytesRead bytes on channel $instanceId")
                }
            }, 0
        )
        // A failed read has cancelled the key; any other zero-byte read still completes.
        if (bytesRead == 0 && !key.isValid) return

        // After closing on -1, control still falls through, so the handler is notified with the
        // end-of-stream result.
        if (bytesRead == -1) {
            // Remote entity shut the socket down cleanly. Do the same from our end and cancel the channel.
            TraceLog.trace(
                6, "[NIO] bytesRead=-1. Closing socket for channel %s",
                instanceId!!
            )
            getSocketForKey(key).close()
            key.cancel()
        }

        // Notify the read completion on the thread pool
        threadPool.execute { handler.completedListener.completed(handler) }
    }

    /**
     * Only queues the request; callers must wake the selector for it to apply while select() is
     * blocking.
     */
    private fun requestChange(req: ChangeRequest) {
        synchronized(pendingChanges) { pendingChanges.add(req) }
    }

    @Throws(RuntimeException::class)
    private fun write(key: SelectionKey) {
        val socketChannel = getSocketForKey(key)
        val instanceId = channelIds[socketChannel]
        // Returns with the interest unchanged, so the write is retried on a later writable event.
        if (!socketChannel.isConnected) {
            Timber.d("[NIO] tried to write but not yet connected. Channel %s", instanceId)
            return
        }

        // Keep a list of any users for which we've completed
        // Async callbacks.
        val completedHandlers: MutableList<SocketAsyncArgs> = ArrayList(2)
        synchronized(dataToSend) {
            val queue = dataToSend[socketChannel]!!

            // Write until there's not more data ...
            while (queue.isNotEmpty()) {
                val handler = queue[0]
                handler!!.serializationStream.onInternalByteBufferForReading(object :
                    ReadByteBufferAction {
                    override fun read(internalByteBuffer: ByteBuffer) {
                        // Write it out
                        var written = 0
                        try {
                            written = socketChannel.write(internalByteBuffer)
                            TraceLog.trace("[NIO] written $written bytes on channel $instanceId")
                        } catch (e: IOException) {
                            key.cancel()
                            try {
                                socketChannel.close()
                            } catch (ex: IOException) {
                                Timber.w(ex, "[NIO] Couldn't close socket channel %s", instanceId)
                            }
                            handleChannelCloseError(
                                RuntimeException(
                                    "[NIO] Exception on writing to socket (channel: $instanceId).",
                                    e
                                )
                            )
                            return
                        }
                        TraceLog.trace("[NIO] written $written  bytes to socket on channel $instanceId")
                    }
                }, handler.serializationStream.remaining())

                // If we didn't write everything remaining, break.
                if (handler.serializationStream.remaining() > 0) {
                    break
                }

                // ... or handle completed writes.
                // Remove current packet from buffer.
                queue.removeAt(0)
                TraceLog.trace("[NIO] write completed. Adding handler to completed list")
                completedHandlers.add(handler)
            }
            // Only an emptied queue drops OP_WRITE; interest becomes exactly OP_READ again.
            if (queue.isEmpty()) {
                TraceLog.trace(
                    "[NIO] Nothing else to write. Unselecting OP_WRITE. Channel %s",
                    instanceId!!
                )
                // We're done writting!
                // Back to waiting for a read
                key.interestOps(SelectionKey.OP_READ)
            }
        }

        // Fire events now in right order.
        for (handler in completedHandlers) {
            // Runs on the selector thread, in the order the writes finished.
            handler.completedListener.completed(handler)
        }
    }

    /**
     * Returns at once; the connect runs on the pool, and an IOException there is rethrown inside
     * the pool task, not to this caller.
     */
    fun connectAsync(args: SocketAsyncArgs, hostname: String, port: Int) {
        Timber.d(
            "[NIO] connectAsync for channel %s",
            channelIds[args.socketChannel]
        )
        threadPool.execute {
            try {
                connectAsyncImpl(args, hostname, port)
            } catch (e: IOException) {
                throw VccSystemException("Error occured during a tcp connection.", e)
            }
        }
    }

    /**
     * Allows one receive per channel at a time; a second call before the first completes throws.
     */
    fun receiveAsync(args: SocketAsyncArgs) {
        synchronized(pendingReads) {
            if (pendingReads.containsKey(args.socketChannel)) {
                throw VccSystemException("[NIO] Another read is pending at the moment")
            }
            pendingReads[args.socketChannel] = args
        }
        // Wakes the loop so a channel that was already readable is examined again now that a
        // handler exists.
        selector.wakeup()
    }

    /*
     * Opens a non-blocking channel and records its id.
     */
    @Throws(IOException::class)
    fun registerChannel(hostname: String, port: Int, channelId: String): SocketChannel {
        val channel = SocketChannel.open()
        channel.configureBlocking(false)
        val socket = channel.socket()
        socket.receiveBufferSize = BUFFER_SIZE
        socket.sendBufferSize = SEND_BUFFER_SIZE
        // Disables Nagle's algorithm so small writes are sent without waiting to coalesce.
        socket.tcpNoDelay = true
        Timber.i("[NIO] Registering tcp channel %s", channelId)
        channelIds[channel] = channelId
        return channel
    }

    /**
     * Each pass applies the queued changes, blocks in select, stops if shutting down, then handles
     * every selected key once.
     */
    override fun run() {
        Timber.i("[NIO] running selector loop")
        while (!isFinishing) {
            // Process any pending changes
            try {
                synchronized(pendingChanges) {
                    for (change in pendingChanges) {
                        // 1 = register, 2 = change interest ops
                        if (change!!.type == 1) {
                            Timber.d(
                                "[NIO] ChangeRequest:Register for channel %s",
                                channelIds[change.socketChannel]
                            )
                            change.socketChannel.register(selector, change.interestOps)
                            // Registration already sets the interest ops, so the shared interest
                            // step below is skipped.
                            continue
                        }
                        if (change.type == 2) {
                            val socketChannel: SocketChannel? = change.socketChannel
                            val instanceId = channelIds[socketChannel]
                            val ops = change.interestOps
                            TraceLog.trace(
                                "[NIO] ChangeRequest:ChangeOps for channel $instanceId . Request ops: $ops"
                            )
                        } else {
                            throw VccSystemException("[NIO] not supported rqeuest type: " + change.type)
                        }
                        // Type 2 requests for a channel never registered, or whose key a failure
                        // has cancelled, are dropped here.
                        val key = change.socketChannel.keyFor(selector)
                        if (key == null || !key.isValid) {
                            Timber.d(
                                "[NIO] Socket channel (%s) is no longer registered with the selector",
                                channelIds[change.socketChannel]
                            )
                            // This change is skipped and the rest of this batch is still applied.
                            continue
                        }
                        key.interestOps(change.interestOps)
                    }
                    // Cleared only after the whole batch; a non-IOException thrown mid-batch
                    // leaves the list uncleared.
                    pendingChanges.clear()
                }

                // Wait for an event one of the registered channels
                selector.select()

                // If this subsystem has been shut down then just shortcut to end right here
                if (isFinishing) {
                    break
                }

                // Iterate over the set of keys for which events are available
                val selectedKeys = selector.selectedKeys().iterator()
                while (selectedKeys.hasNext()) {
                    val key = selectedKeys.next()
                    // The selector never clears its selected set itself; without this removal the
                    // key would be handled again on the next pass.
                    selectedKeys.remove()
                    if (!key.isValid) {
                        Timber.e("[NIO] key invalid")
                        continue
                    }

                    // Check what event is available and deal with it
                    if (key.isConnectable) {
                        Timber.d("[NIO] isConnectable key selected. Completing connection")
                        completeConnection(key)
                    } else if (key.isReadable) {
                        read(key)
                    } else if (key.isWritable) {
                        write(key)
                    }
                }
            } catch (e: ClosedChannelException) {
                isFinishing = true
                throw VccSystemException("[NIO] Closed channel exception:", e)
            } catch (e: IOException) {
                isFinishing = true
                throw VccSystemException("[NIO] IOException", e)
            } catch (e: CancelledKeyException) {
                Timber.w("[NIO] Cancelled key exception during selecting. %s", e)
            }
        }
        Timber.i("Finishing the nioclient selector thread")
    }

    /**
     * Appends to the channel's FIFO write queue, creating it on first use, then asks for OP_WRITE.
     */
    fun sendAsync(args: SocketAsyncArgs) {
        val instanceId = channelIds[args.socketChannel]
        // And queue the data we want written
        TraceLog.trace(
            "[NIO] [" + instanceId + "] send async request. packet size: " + args.serializationStream
                .remaining()
        )
        synchronized(dataToSend) {
            if (!dataToSend.containsKey(args.socketChannel)) {
                dataToSend[args.socketChannel] = LinkedList()
            }
            val queue = dataToSend[args.socketChannel]
            queue?.add(args)
        }
        // Type 2 sets the interest to exactly OP_WRITE, so reads are not selected for this channel
        // until write() empties the queue and restores OP_READ.
        requestChange(
            ChangeRequest(
                args.socketChannel, 2,
                SelectionKey.OP_WRITE
            )
        )

        // Finally, wake up our selecting thread so it can make the required changes
        selector.wakeup()
    }

    /**
     * The wakeup unblocks select so the loop sees isFinishing and breaks; pool tasks then get up
     * to 3000 ms to end.
     */
    fun shutDown() {
        Timber.d("Shutting down NIO")
        isFinishing = true
        selector.wakeup()
        threadPool.shutdown()
        try {
            if (!threadPool.awaitTermination(3000, TimeUnit.MILLISECONDS)) {
                Timber.w("NIO threadpool did not terminate in a specified time")
            }
        } catch (e: InterruptedException) {
            Timber.w("Error during nio threadpool termination. %s", e)
        }
        Timber.d("NIO down")
    }

    companion object {
        /**
         * 1048576 bytes is 1 MiB for the socket receive buffer; the send buffer is 5120 bytes.
         */
        private const val BUFFER_SIZE = 1048576
        private const val SEND_BUFFER_SIZE = 5120
    }

    init {
        pendingChanges = LinkedList()
        channelIds = HashMap()
        dataToSend = HashMap()
    }
}
