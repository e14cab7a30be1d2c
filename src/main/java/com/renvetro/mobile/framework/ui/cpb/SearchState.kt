/*
 * Sealed class with four singleton search states: Enable, Filled, Focused, Typing.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class SearchState {
    object Enable: SearchState()
    object Filled: SearchState()
    object Focused: SearchState()
    object Typing: SearchState()
}
