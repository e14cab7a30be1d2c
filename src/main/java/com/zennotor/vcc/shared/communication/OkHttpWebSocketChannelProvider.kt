/*
 * Carries one channel's transmission frames over an OkHttp WebSocket. initializeProvider stores
 * the initial frame and opens the socket on a cached thread pool. The socket's open callback sends
 * that frame before notifying the connected handler. Outgoing media content is serialized into a
 * scratch stream, copied into a pooled stream behind a reserved frame header, and handed to the
 * pool to send as one binary message. Incoming binary messages feed the inherited transmission
 * frame picker, and volatile closed, failed and opened flags coordinate the socket callbacks, pool
 * tasks and callers.
 */
package com.zennotor.vcc.shared.communication

import com.zennotor.util.nio.EmptyListener
import com.zennotor.util.serializationstream.ByteSerializable
import com.zennotor.util.serializationstream.SerializationStream
import com.zennotor.util.serializationstream.SerializationStreamPool
import com.zennotor.util.serializationstream.WritableStream
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.util.threading.ThrowableListener
import com.zennotor.vcc.android.logging.TraceLog
import com.zennotor.vcc.shared.transmission.ByteHelper
import com.zennotor.vcc.shared.transmission.InitialFrameContent
import com.zennotor.vcc.shared.transmission.MediaContent
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes
import com.zennotor.vcc.shared.transmission.TransmissionFrame
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import timber.log.Timber

/**
 * address is the URL given to the request builder, and contentType labels every log line and both
 * stream names; threadFactory supplies the pool's threads and the error listener.
 */
class OkHttpWebSocketChannelProvider(private var address: String,
                                     private val contentType: TransmissionContentTypes,
                                     threadFactory: ISafeThreadFactory,
                                     private val okHttpClient: OkHttpClient)
    : ChannelProviderBase(contentType) {
    companion object {
        /**
         * Status code sent in the close frame; 1000 is the WebSocket normal-closure code.
         */
        private const val CLOSE_WEBSOCKET_STATUS_CODE = 1000
        private const val CLOSE_WEBSOCKET_MESSAGE = "Close"
    }

    /**
     * Set by close and never reset; afterwards received messages are ignored, sendContent returns
     * early and failures no longer reach the failed handler.
     */
    @Volatile
    private var isClosed = false
    /**
     * Stored by initializeProvider; when a socket opens it is sent with the HMAC bytes appended,
     * and while null nothing is sent on open.
     */
    private var initialFrameContent: InitialFrameContent? = null
    /**
     * Assigned on a pool thread after newWebSocket returns, so onOpenWebSocket works with the
     * socket handed to the callback rather than this field.
     */
    @Volatile
    private var webSocket: WebSocket? = null
    /**
     * True from onOpen until onClosed; send and close require it together with a non-null
     * webSocket before touching the socket.
     */
    @Volatile
    private var isSocketOpened = false;

    private var channelProviderConnectedHandler: EmptyListener? = null
    private var channelProviderFailedHandler: EmptyListener? = null

    /**
     * Taken from the thread factory; when null, errors are only logged.
     */
    private val connectionErrorsListener: ThrowableListener?
    @Volatile
    private var isFailed = false

    /**
     * Scratch stream each payload is serialized into before being copied into a pooled stream;
     * every sendContent call shares it.
     */
    private val sendTempStream: SerializationStream
    private val threadPool: ExecutorService
    /**
     * Supplies the stream each outgoing frame is built in; the send task returns it to the pool
     * after the bytes are handed to the socket.
     */
    private val serializationStreamPool: SerializationStreamPool


    init {
        // Cached pool: each connect or send task reuses an idle thread or starts a new one.
        threadPool = Executors.newCachedThreadPool(threadFactory);
        Timber.d("threadPool " + "Executors.newCachedThreadPool(threadFactory)" + " for:%s", contentType)
        connectionErrorsListener = threadFactory.threadThrowableListener
        sendTempStream = SerializationStream.allocateDefault("SendTempStream-$contentType")
        serializationStreamPool = SerializationStreamPool("Channel $contentType")
    }


    /**
     * newWebSocket returns immediately, and the listener below later reports open, messages,
     * failure and close on OkHttp's own threads.
     */
    private fun connectToWebsocket(): WebSocket {
        val request = Request.Builder().url(address).build();
        val webSocket = okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosed(webSocket, code, reason)
                isSocketOpened = false
                Timber.d("WebSocket onClosed code $code, reason $reason")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                super.onClosing(webSocket, code, reason)
                Timber.d("WebSocket onClosing code $code, reason $reason")
            }

            // The failure goes through onErrorImpl, which reports the cause and raises the failed
            // handler at most once.
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                super.onFailure(webSocket, t, response)
                Timber.w(t, "WebSocket onFailure $response")
                onErrorImpl(t)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                super.onMessage(webSocket, bytes)
                TraceLog.trace("WebSocket onMessage bytes $bytes")
                onMessageReceived(bytes.toByteArray())
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                super.onOpen(webSocket, response)
                Timber.d("WebSocket onOpen $response")
                isSocketOpened = true
                onOpenWebSocket(webSocket, response.headers)
            }

            // Text messages are only logged; only binary messages reach the frame picker.
            override fun onMessage(webSocket: WebSocket, text: String) {
                super.onMessage(webSocket, text)
                Timber.d("WebSocket onMessage string $text")
            }
        });
        return webSocket;
    }

    /**
     * The error listener hears about every error, even after the provider has already failed or
     * closed; only the failed handler is guarded.
     */
    private fun onErrorImpl(cause: Throwable) {
        Timber.w("WebSocket error on:%s / :%s", contentType, cause)

        connectionErrorsListener?.handle(cause)

        onFailedImpl()
    }

    /**
     * The first failure sets isFailed and runs the handler; later failures, and any failure after
     * close, return early.
     */
    private fun onFailedImpl() {
        Timber.w("WebSocket failed on:%s", contentType)
        if (isFailed || isClosed) {
            return
        }
        isFailed = true
        channelProviderFailedHandler?.handle()
    }

    /**
     * Bytes always go into the frame picker, but media content is published and the picker's
     * buffer released only once publishingStarted is true; until then data stays in the picker.
     */
    private fun onMessageReceived(binary: ByteArray) {
        if (isClosed) {
            return
        }
        TraceLog.trace("WebSocket Receive completed on channel %s", contentType)
        val receivedStream = SerializationStream.wrap(ByteBuffer.wrap(binary))
        if (publishingStarted) {
            TraceLog.trace("Appending %s bytes on %s channel", receivedStream.remaining(), contentType)
            transmissionFramePicker.appendData(receivedStream)
            publishMediaContent()
            transmissionFramePicker.releaseFrameBuffer()
        } else {
            TraceLog.trace("Channel %s not yet publishing. Appending %s bytes to transmission frame picker.",
                    contentType, receivedStream.remaining())
            transmissionFramePicker.appendData(receivedStream)
        }
    }

    /**
     * The initial frame is sent on the just-opened socket before the connected handler runs.
     */
    private fun onOpenWebSocket(ws: WebSocket, headers: Headers) {
        Timber.d("WebSocket connected on:%s with headers:%s", contentType, headers.toString())

        val initialFrameContent = initialFrameContent
        if (initialFrameContent != null) {
            sendContent(prepareInitialFrameBytesBeforeSend(initialFrameContent), ws)
        }
        Timber.d("WebSocket: initial frame sent on%s", contentType)
        Timber.d("webSocket variable connectedImpl " + "contentType:%s, webSocket:%s, ws:%s", contentType, webSocket, ws)
        channelProviderConnectedHandler?.handle()
    }

    /**
     * Serializes the payload into sendTempStream, lets prepareDataBeforeSend copy it into a pooled
     * stream after the header placeholder, then gives TransmissionFrame.serializeToStream the
     * placeholder index and stream.remaining().
     */
    private fun sendContent(byteSerializable: ByteSerializable, ws: WebSocket) {
        TraceLog.trace("Websocket send content on:%s", contentType)

        if (isClosed || isFailed) {
            Timber.w("sendContent(): failed - websocket is closed or is failed");
            return
        }

        val stream = serializationStreamPool.get()

        // Reserve room for the length-prefixed frame header, filled in once the payload length is known.
        val streamPlaceIndex = stream.putPlaceHolder(TransmissionFrame.getHeaderLength())

        byteSerializable.serialize(sendTempStream)

        val internalArrayView = sendTempStream.internalArrayView
        TraceLog.trace("Sending media content on channel %s of length %s. Bytes: %s",
                contentType, internalArrayView.count,
                ByteHelper.convertByteArrayToString(internalArrayView.array, internalArrayView.offset, internalArrayView.count))
        prepareDataBeforeSend(sendTempStream, stream)
        // Cleared so the next call serializes from the start of the scratch stream.
        sendTempStream.clear()

        TraceLog.trace("Media content sent. Recycling buffer on:%s", contentType)

        TransmissionFrame.serializeToStream(streamPlaceIndex, stream.remaining())

        // Checked again because close or a failure can arrive while the frame is being built; in
        // that case the frame is not sent.
        if (!isClosed && !isFailed) {
            val internalArrayView = stream.internalArrayView
            TraceLog.trace("threadPool " + "execute Executors.newCachedThreadPool(threadFactory)" + " for:%s", contentType)
            threadPool.execute({
                val array = internalArrayView.getArray(internalArrayView.offset, internalArrayView.count)
                if (internalArrayView.offset != 0) {
                    Timber.e("on:%s.FIX ME!!!!!!!!!! OFFSET =" + internalArrayView.offset, contentType)
                }
                // OkHttp's send only queues the message, so the stream can go back to the pool
                // right after this call.
                ws.send(array.toByteString())

                // Return buffer to pool.
                serializationStreamPool.recycle(stream)
            })
        }
    }

    /**
     * Marks closed first so callbacks and sends stop at once, sends a close frame only if the
     * socket has opened, then waits up to 3000 ms for queued connect and send tasks.
     */
    override fun close() {
        Timber.d("Websocket close on:%s", contentType)
        isClosed = true
        val ws = webSocket
        if (ws != null && isSocketOpened) {
            webSocket?.close(CLOSE_WEBSOCKET_STATUS_CODE, CLOSE_WEBSOCKET_MESSAGE)
            Timber.d("webSocket variable set null 1 contentType:%s, websocket:%s", contentType, webSocket)
            webSocket = null
            Timber.d("webSocket variable set null 2 contentType:%s, websocket:%s", contentType, webSocket)
        }
        threadPool.shutdown()
        try {
            // A timeout or interrupt is only logged; close returns either way.
            if (!threadPool.awaitTermination(3000, TimeUnit.MILLISECONDS)) {
                Timber.w("WS threadpool did not terminate in a specified time")
            }
        } catch (ex: InterruptedException) {
            Timber.w("Error during web-socket threadpool termination. $ex")
        }
    }

    /**
     * The connect runs on a pool thread; an exception thrown while starting it, such as a
     * malformed address rejected by the request builder, goes to onErrorImpl like a socket
     * failure.
     */
    override fun initializeProvider(initialFrameContent: InitialFrameContent) {
        Timber.d("Initializing provider on:%s. InitialFrameContent:%s", contentType, initialFrameContent.toString())
        this.initialFrameContent = initialFrameContent
        Timber.d("threadPool " + "initializeprovider Executors.newCachedThreadPool(threadFactory)" + " for:%s", contentType)
        threadPool.execute {
            try {
                Timber.d("webSocket variable connect 1 contentType:%s, webSocket:%s", contentType, webSocket)
                webSocket = connectToWebsocket()
                Timber.d("webSocket variable connect 2 contentType:%s, webSocket:%s", contentType, webSocket)
            } catch (e: Exception) {
                onErrorImpl(e)
            }
        }
    }

    /**
     * Media content is dropped with a warning until onOpen has set isSocketOpened and the pool
     * thread has stored webSocket; nothing is queued for later.
     */
    override fun send(mediaContent: MediaContent) {
        TraceLog.trace("Websocket send on:%s", contentType)
        if (webSocket != null && isSocketOpened) {
            webSocket?.let {
                sendContent(mediaContent, it)
            }
        } else {
            Timber.w("Websocket: dropping media content. Socket not opened on:%s", contentType)
        }
    }

    override fun supportsReconnecting(): Boolean {
        return true;
    }

    override fun setChannelProviderConnectedHandler(channelProviderConnectedHandler: EmptyListener) {
        this.channelProviderConnectedHandler = channelProviderConnectedHandler;
    }

    override fun setChannelProviderFailedHandler(channelProviderFailedHandler: EmptyListener) {
        this.channelProviderFailedHandler = channelProviderFailedHandler;
    }

    /**
     * Serializing the wrapper writes the initial frame's bytes followed by the HMAC constant and
     * returns the sum of both counts, e.g. a frame writing 40 bytes plus a 16-byte constant
     * returns 56.
     */
    override fun prepareInitialFrameBytesBeforeSend(bytes: ByteSerializable): ByteSerializable {
        return ByteSerializable(
                fun(stream: WritableStream): Int {
                    var position: Int = bytes.serialize(stream)
                    val hmacBytes = CommunicationConstants.SAFE_CHANNEL_HMAC_BYTES
                    stream.put(hmacBytes, 0, hmacBytes.size)
                    position += hmacBytes.size
                    return position;
                }
        )
    }
}
