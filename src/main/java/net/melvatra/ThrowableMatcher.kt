/*
 * Contract for testing whether a Throwable fits some criterion.
 */
package net.melvatra

interface ThrowableMatcher {
    fun matches(throwable: Throwable): Boolean
}
