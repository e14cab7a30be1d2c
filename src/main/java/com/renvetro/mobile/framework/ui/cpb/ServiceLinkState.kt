/*
 * Sealed class with three singleton states: DisableState, ShimmerState, PressedState.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class ServiceLinkState{
    object DisableState:ServiceLinkState()
    object ShimmerState:ServiceLinkState()
    object PressedState:ServiceLinkState()
}
