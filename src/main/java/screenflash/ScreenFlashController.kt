package screenflash

import androidx.camera.core.v_2
import capture.FieldOps
import kdkj.strings.StringIndexer

/**
 * Wrapper for a screen flash which keeps track of the pending listener
 * and of whether the flash still has to be cleared.
 */
class ScreenFlashController private constructor(private val flash: FieldOps.ScreenFlash?) : FieldOps.ScreenFlash {
    /** Data protection lock. */
    private val lock: Any = Any()

    /** The listener handed to the last flash, released once that flash completes. */
    private var listener: FieldOps.FlashListener? = null

    /** Indicates if the flash is active. */
    private var active = false

    override fun showFlash(expirationTimeMillis: Long, screenFlashListener: FieldOps.FlashListener) {
        synchronized(lock) {
            active = true
            listener = screenFlashListener
        }

        if (flash != null) {
            // The wrapped flash is called outside the lock. Its completion goes through onTimeout,
            // which releases the listener stored above.
            flash.showFlash(expirationTimeMillis, FieldOps.FlashListener { onTimeout(this) })
            return
        }

        // With no wrapped flash there is nothing to wait for, so the listener is released at once
        // and the caller is not left pending.
        v_2.c(StringIndexer._getString("118"), StringIndexer._getString("119"))
        releaseListener()
    }

    override fun clear() {
        stopFlash()
    }

    /**
     * Method which resets the screen flash service and releases the held
     * listener.
     */
    fun reset() {
        // The listener is released before clearing, so a pending flash caller is freed even when
        // nothing is active.
        releaseListener()
        stopFlash()
    }

    /** Clears the wrapped flash if it is active and resets the active flag. */
    private fun stopFlash() {
        synchronized(lock) {
            // The flash is cleared only while active, and the flag is always false once this block
            // ends.
            if (!active) {
                v_2.l(StringIndexer._getString("115"), StringIndexer._getString("116"))
            } else {
                if (flash != null) {
                    flash.clear()
                } else {
                    v_2.c(StringIndexer._getString("113"), StringIndexer._getString("114"))
                }
            }

            active = false
        }
    }

    /** Releases and clears the listener. */
    private fun releaseListener() {
        synchronized(lock) {
            listener?.release()
            listener = null
        }
    }

    companion object {
        /**
         * Creates a controller wrapping the given screen flash.
         *
         * @param screenFlash full screen flash implementation, may be `null`
         * @return screen flash implementation that is at least safe to use
         */
        @JvmStatic
        fun newInstance(screenFlash: FieldOps.ScreenFlash?): ScreenFlashController {
            return ScreenFlashController(screenFlash)
        }

        /**
         * Invoked by the wrapped flash once it completes; warns if no
         * listener is pending and releases the pending one.
         */
        private fun onTimeout(controller: ScreenFlashController) {
            // releaseListener takes the same lock again. JVM monitors are reentrant, so nesting
            // here does not deadlock.
            synchronized(controller.lock) {
                if (controller.listener == null) {
                    v_2.l(StringIndexer._getString("111"), StringIndexer._getString("112"))
                }

                controller.releaseListener()
            }
        }
    }
}
