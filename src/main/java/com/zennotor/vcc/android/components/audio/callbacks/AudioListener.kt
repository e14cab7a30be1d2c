package com.zennotor.vcc.android.components.audio.callbacks

/** A view whose media buttons follow whether the call's audio can be used. */
interface AudioListener {
    fun enableMediaButtons()
    fun disableMediaButtons()
}
