/*
 * Maps each session mode to the flow helper that drives it, within a singleton. Several modes
 * share one helper: chat-with-CC and CC-from-deeplink both use the continuous chat flow, and NonCc
 * and NoWaiting both use the no-waiting flow.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow

import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode.CC
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode.NoWaiting
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider.SessionMode.NonCc
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.SessionFlow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LivebankSessionFlowProvider @Inject constructor(
        ccFlowHelper: ContinuousChatSessionFlow,
        ccAvFlowHelper: ContinuousChatAVSessionFlow,
        noWaitingFlow: NoWaitingChatSessionFlow
) : SessionFlowProvider {
    /**
     * The map is built once at construction, so any SessionMode not listed here, including a new
     * subtype, has no entry.
     */
    private val sessionFlows: Map<SessionMode, SessionFlow> = mapOf(
            CC.ChatWithCc to ccFlowHelper,
            CC.CcFromDeeplink to ccFlowHelper,
            CC.AvWithCc to ccAvFlowHelper,

            NonCc to noWaitingFlow,
            NoWaiting to noWaitingFlow
    )

    /**
     * The lookup fails fast: an unmapped mode throws IllegalArgumentException instead of returning
     * null, while CC.AvWithCc, for example, returns the AV flow.
     */
    override fun getSessionFlow(sessionMode: SessionMode): SessionFlow =
            sessionFlows[sessionMode] ?: throw IllegalArgumentException("Can not find $sessionMode in provider")
}
