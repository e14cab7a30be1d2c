/*
 * Gives Int resource IDs their own type for navigation actions.
 */
package app.navigation4

@JvmInline
value class ResId(val resId: Int)
