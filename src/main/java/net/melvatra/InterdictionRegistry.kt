package net.melvatra

import java.util.Stack

/**
 * Singleton that stores pending interdictions in a stack (LIFO).
 */
internal object InterdictionRegistry {
    /**
     * The star projection lets interdictions of any result type share one stack.
     */
    private val pendingInterdictions = Stack<Interdiction<*>>()

    fun <T> addInterdiction(interdiction: Interdiction<T>) {
        pendingInterdictions.push(interdiction)
    }
}
