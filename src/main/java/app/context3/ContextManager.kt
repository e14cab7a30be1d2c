/*
 * Keeps the latest attached Context in a volatile field and pushes it to registered listeners.
 * Attaching stores the context and notifies every current listener, and adding a listener first
 * replays any stored context. Clearing only nulls the field and notifies nobody.
 */
package app.context3

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextManager {

    @Volatile private var context: Context? = null
    private val listeners: MutableSet<ContextListener> = CopyOnWriteArraySet()

    fun attachContext(context: Context) {
        this.context = context
        for (l in listeners) l.onContextAttached(context)
    }

    fun addListener(listener: ContextListener) {
        val ctx = context
        if (ctx != null) listener.onContextAttached(ctx)  // Immediately on subscription
        listeners.add(listener)
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }

    fun getContext(): Context? = context

    fun clearContext() {
        this.context = null
    }
}
