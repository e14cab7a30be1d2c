package com.zennotor.vcc.android.helpers

import android.view.Display

/** Reports the default display, and its later changes, to one listener. */
interface DisplayHelper {
    interface Listener {
        fun onDefaultDisplayChanged(display: Display)
    }

    fun register(listener: Listener)

    fun unregister()
}
