package com.renvetro.mobile.framework.ui.serverDrivenComponents

/**
 * state is nullable, so it can hold none of the five ComponentState values.
 */
interface StateComponent {
    /**
     * App can have some components that cannot be clicked (inactive), pre existing components
     * (active) or the app not serving the product (down) at that given point of time
     */
    var state: ComponentState?
}
