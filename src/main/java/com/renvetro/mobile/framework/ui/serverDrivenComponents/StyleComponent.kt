package com.renvetro.mobile.framework.ui.serverDrivenComponents

/**
 * The style identifier is an Int and may be null when none is set.
 */
interface StyleComponent {
    /**
     * Style identifier which is used to uniquely identify a style object which in turn is derived
     * from a style object,
     * which then forms the next set of parameters of the component
     * */
    var style: Int?
}
