/*
 * Pings the signalling channel every second until a pong carrying the current interaction type
 * arrives, then sends client-ready with the current TURN URL and runs a waiting streaming block
 * once. tryToSendClientReady starts the ping loop and re-arms pong handling. The pong callback set
 * in init stops the loop and opens the streaming gate. startStreamingBlockWhenReady parks a block
 * until that gate is open. The flags and the pending block are shared by the timer thread, the
 * signalling callback and callers.
 */
package com.zennotor.vcc.android.webrtc.connection

import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager
import com.zennotor.vcc.shared.interaction.IInteractionObject
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class LivebankWebRtcStreamReadinessHandler
@Inject constructor(
    private val webRtcSignalling: WebRtcSignalling,
    private val webRtcTurnUrlManager: WebRtcTurnUrlManager,
    private val interactionObject: IInteractionObject
) : WebRtcStreamReadinessHandler {

    init {
        // Every matching pong stops the ping timer, but only the first one after
        // tryToSendClientReady sends client-ready. Later pongs are only logged until
        // tryToSendClientReady clears ignorePongs again.
        webRtcSignalling.pongReceivedCallback = {
            // A pong is only accepted when it carries the current interaction type value
            if (interactionObject.getInteractionType().getValue().toString() == it.data) {
                cancelTimer()
                if (!ignorePongs) {
                    ignorePongs = true
                    // Requires a current TURN URL, because the value is force-unwrapped here.
                    webRtcSignalling.sendClientReady(webRtcTurnUrlManager.currentTurnUrl()!!)
                    canStartStreaming = true
                    tryToStartStreaming()
                } else {
                    Timber.d("WebRTC pong ignored")
                }
            } else {
                Timber.d(
                    "WebRTC pong received, but with wrong InteractionType: ${it.data}, expected: ${interactionObject.getInteractionType()}"
                )
            }
        }
    }

    private var pingTimer: Timer? = null
    private var canStartStreaming: Boolean = false
    private var startStreamingBlock: (() -> Unit)? = null
    private var ignorePongs: Boolean = false

    // A cancelled Timer cannot be scheduled again, so tryToSendClientReady always builds a new
    // one; purge drops the cancelled tasks from its queue.
    private fun cancelTimer() {
        pingTimer?.let {
            it.cancel()
            it.purge()
        }
    }

    private fun firePingToSendClientReady() {
        // Each ping closes the gate again, so a block that arrives between a ping and its pong
        // waits for that pong.
        canStartStreaming = false
        webRtcSignalling.sendPing(interactionObject.getInteractionType())
    }

    private fun tryToStartStreaming() {
        Timber.d("WebRtc tryToStartStreaming canStartStreaming:$canStartStreaming, startStreamingBlock is null:${startStreamingBlock == null}")
        // The block runs at most once and is then cleared, so starting again needs a new call to
        // startStreamingBlockWhenReady.
        if (canStartStreaming && startStreamingBlock != null) {
            startStreamingBlock!!.invoke()
            startStreamingBlock = null
        }
    }

    override fun startStreamingBlockWhenReady(block: (() -> Unit)?) {
        // Passing null discards any block still waiting.
        startStreamingBlock = block
        tryToStartStreaming()
    }

    override fun tryToSendClientReady() {
        ignorePongs = false
        cancelTimer()
        // The old loop is cancelled first so only one runs; the first ping fires after 1000 ms and
        // then every 1000 ms on the timer's thread.
        pingTimer = Timer().apply {
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    firePingToSendClientReady()
                }
            }, INITIAL_DELAY, INITIAL_DELAY)
        }
    }

    companion object {
        private const val INITIAL_DELAY: Long = 1000
    }
}
