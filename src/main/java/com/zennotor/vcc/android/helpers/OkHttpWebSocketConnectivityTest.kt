package com.zennotor.vcc.android.helpers

import com.zennotor.util.Action1
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Private top-level constant, visible only within this file.
 */
private const val FORCED_BAD_ADDRESS = "FORCE_BAD_ADDRESS"

/**
 * Checks whether a WebSocket to the server's wss address can be opened. The result goes to the
 * callback once: true when the socket opens (it is closed again at once), false on failure.
 */
class OkHttpWebSocketConnectivityTest(private val okHttpClient: OkHttpClient) {

    fun perform(
        configurationProvider: IClientApplicationConfigurationProvider,
        interactionConfig: InteractionConfig,
        onTestFinished: Action1<Boolean>
    ) {
        val finished = AtomicBoolean(false)
        val request = Request.Builder().url(interactionConfig.serverWssAddress).build()
        okHttpClient.newWebSocket(request, object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                Timber.d("Websocket connectivity test: connected")
                webSocket.close(1000, null)
                if (finished.compareAndSet(false, true)) onTestFinished.call(true)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Timber.d("Websocket connectivity test: failed: $t")
                if (finished.compareAndSet(false, true)) onTestFinished.call(false)
            }
        })
    }
}
