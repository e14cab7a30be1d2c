/*
 * Closed set of dashboard header variants, each a singleton object, so a when over them can be
 * exhaustive.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class DashboardHeaderType {
    object SHIMMERHEADER : DashboardHeaderType()
    object ERRORHEADER: DashboardHeaderType()
    object LEFTICONHEADER : DashboardHeaderType()
    object ONERIGHTICONHEADER: DashboardHeaderType()
    object THREERIGHTICONHEADER: DashboardHeaderType()
}
