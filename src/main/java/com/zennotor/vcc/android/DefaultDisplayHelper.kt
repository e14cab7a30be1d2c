/*
 * Supplies a DisplayHelper that reports the default display to a listener. It uses DisplayManager
 * callbacks when that system service is available and otherwise a single WindowManager lookup.
 * getDisplayHelper tries the two factories in turn, and the chosen helper is then driven by
 * register, which delivers the current display at once, and by unregister. Only the DisplayManager
 * variant keeps a listener and forwards later changes.
 */
package com.zennotor.vcc.android

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager
import com.zennotor.vcc.android.helpers.DisplayHelper

/** A helper to access the default display. */
object DefaultDisplayHelper {

    /** Gets a new display helper, preferring the DisplayManager based one. */
    fun getDisplayHelper(context: Context): DisplayHelper? {
        // Returns null only when neither system service can be obtained or cast to the expected
        // type.
        return DisplayHelperV17.maybeBuildNewInstance(context)
            ?: DisplayHelperV16.maybeBuildNewInstance(context)
    }

    /** Display helper based on WindowManager. */
    private class DisplayHelperV16 private constructor(private val windowManager: WindowManager) :
        DisplayHelper {

        /**
         * Delivers the display once and reports no later changes, so unregister has nothing to
         * release.
         */
        override fun register(listener: DisplayHelper.Listener) {
            listener.onDefaultDisplayChanged(windowManager.defaultDisplay)
        }

        override fun unregister() {
            // Do nothing.
        }

        companion object {
            fun maybeBuildNewInstance(context: Context): DisplayHelper? {
                return (context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
                    DisplayHelperV16(
                        it
                    )
                }
            }
        }
    }

    /** An implementation based on DisplayManager and DisplayListener. */
    private class DisplayHelperV17 private constructor(private val displayManager: DisplayManager) :
        DisplayHelper,
        DisplayManager.DisplayListener {
        /**
         * Set only between register and unregister; onDisplayChanged does nothing while it is
         * null.
         */
        private var listener: DisplayHelper.Listener? = null

        private fun getDefaultDisplay(): Display {
            return displayManager.getDisplay(Display.DEFAULT_DISPLAY)
        }

        override fun onDisplayAdded(displayId: Int) {
            // Do nothing.
        }

        override fun onDisplayChanged(displayId: Int) {
            // Any id other than Display.DEFAULT_DISPLAY is ignored, as is any event that arrives
            // while no listener is set.
            listener?.takeIf { displayId == Display.DEFAULT_DISPLAY }?.onDefaultDisplayChanged(
                getDefaultDisplay()
            )
        }

        override fun onDisplayRemoved(displayId: Int) {
            // Do nothing.
        }

        override fun register(listener: DisplayHelper.Listener) {
            this.listener = listener
            // The main-looper handler makes display callbacks arrive on the main thread. The
            // listener is stored before registering, so an early callback already finds it.
            displayManager.registerDisplayListener(this, Handler(Looper.getMainLooper(), null))
            listener.onDefaultDisplayChanged(getDefaultDisplay())
        }

        override fun unregister() {
            displayManager.unregisterDisplayListener(this)
            listener = null
        }

        companion object {
            fun maybeBuildNewInstance(context: Context): DisplayHelper? {
                return (context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager)?.let {
                    DisplayHelperV17(it)
                }
            }
        }
    }
}
