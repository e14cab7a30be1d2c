package com.renvetro.mobile.framework.ui.cpb

/*
Summary :
This Sealed class is used to represent different Shimmer styles.
*/
sealed class ShimmerStyle {
    /**
     * These are singletons with no fields, so equality and is checks give the same result.
     */
    object ShimmerSmall : ShimmerStyle()
    object ShimmerMedium : ShimmerStyle()
}
