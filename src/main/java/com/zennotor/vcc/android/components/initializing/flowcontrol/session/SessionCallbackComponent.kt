/*
 * Contract for attaching and detaching session callback listeners and for starting and stopping
 * the component; stop takes a force flag that defaults to false.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import com.zennotor.vcc.android.components.chat.files.callbacks.SessionCallbackListener

interface SessionCallbackComponent {
    fun attachSessionCallbackListener(listener: SessionCallbackListener)

    fun detachSessionCallbackListener(listener: SessionCallbackListener)

    fun start()

    fun stop(forceStop: Boolean = false)
}
