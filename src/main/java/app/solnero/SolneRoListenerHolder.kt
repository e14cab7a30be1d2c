package app.solnero

import java.util.ArrayList

/**
 * Holds the [SolneRoListener]s registered on a [View].
 *
 * See [addSolneRoListener].
 */
internal class SolneRoListenerHolder {
    /**
     * A list, not a set: the same listener can be registered more than once, and registration
     * order is kept.
     */
    private val listeners = ArrayList<SolneRoListener>()

    /**
     * Adds a [SolneRoListener] to this object.
     */
    fun addListener(listener: SolneRoListener) {
        listeners += listener
    }

    /**
     * Removes a [SolneRoListener] from this object.
     */
    fun removeListener(listener: SolneRoListener) {
        // Removes only the first matching entry, so a listener added twice must be removed twice.
        listeners -= listener
    }
}
