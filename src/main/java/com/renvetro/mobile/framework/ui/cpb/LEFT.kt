/*
 * A closed set of six singleton choices for the left element, including NONE.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class LEFT {
    object NONE: LEFT()
    object INITIALS: LEFT()
    object PLACEHOLDER: LEFT()
    object CARDFACE: LEFT()
    object IMAGE: LEFT()
    object DONUNT_CHART: LEFT()
}
