/*
 * Carries two integer values, label and mainValue, for a shimmer entry.
 */
package com.renvetro.mobile.framework.ui.cpb

data class CgwTableListingShimmerData(
    val label: Int,
    val mainValue: Int
)
