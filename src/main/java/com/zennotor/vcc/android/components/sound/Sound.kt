package com.zennotor.vcc.android.components.sound

/** A sound the SDK plays, such as the new-message notification. */
interface Sound {
    fun play()

    fun release()
}
