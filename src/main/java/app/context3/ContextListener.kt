package app.context3

import android.content.Context

/**
 * As a fun interface it accepts a lambda. Removal needs that same instance.
 */
fun interface ContextListener {
    /**
     * Called with the [context] each time one is attached.
     * If a context is already attached during registration, called immediately.
     */
    fun onContextAttached(context: Context)
}
