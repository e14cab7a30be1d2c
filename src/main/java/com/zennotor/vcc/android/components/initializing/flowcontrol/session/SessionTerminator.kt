package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import jo.a_2

interface SessionTerminator {
    /**
     * The Livebank implementation logs and drops the server call's error, then clears local state.
     */
    fun terminateSession(): a_2
}
