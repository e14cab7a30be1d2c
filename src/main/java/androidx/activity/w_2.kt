/*
 * Implements x_2 with an a method that leaves the window untouched.
 */
package androidx.activity

import android.view.Window

/**
 * No-op implementation.
 */
private open class w_2 : x_2 {
    override fun a(window: Window) {}
}
