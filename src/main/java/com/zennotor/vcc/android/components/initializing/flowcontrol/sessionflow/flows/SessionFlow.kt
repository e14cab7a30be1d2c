package com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows

import jo.a_2

interface SessionFlow {

    /**
     * Implementations may ignore isNewSession; only the chat-history flows pass it on.
     */
    fun executeSessionFlow(isNewSession: Boolean): a_2
}
