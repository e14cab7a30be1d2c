package androidx.activity

import android.view.Window

/**
 * The renamed edge-to-edge helper of this package: [a] adjusts the window's display-cutout mode.
 */
internal interface x_2 {
    fun a(window: Window)
}
