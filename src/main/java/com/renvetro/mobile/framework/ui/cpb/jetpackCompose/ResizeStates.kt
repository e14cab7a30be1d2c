/*
 * A closed set of exactly two singleton states: collapsed or expanded.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

sealed class ResizeStates {
    data object Collapsed : ResizeStates()
    data object Expanded : ResizeStates()
}
