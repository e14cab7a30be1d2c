package com.renvetro.mobile.framework.ui.cpb

/*
Summary :
This Sealed class is used to represent different Shimmer types for list items.
*/
sealed class ShimmerType {

    /**
     * Each combination of left and right parts needs its own object, since the objects carry no
     * parameters.
     */
    object ShimmerWithRightIcon : ShimmerType()
    object ShimmerWithRightText : ShimmerType()
    object ShimmerWithRightDoubleIcon : ShimmerType()

    object ShimmerNORightIcon : ShimmerType()
    object ShimmerWithDoubleRightIconNoLeftIcon : ShimmerType()
    object ShimmerWithRightIconNoLeftIcon : ShimmerType()
    object ShimmerWithRightTextNoLeftIcon : ShimmerType()
}
