/*
 * Enum offering two shimmer style choices: Small and Medium.
 */
package com.renvetro.mobile.framework.ui.cpb

enum class SHIMMER_STYLE {
    Small,
    Medium
}
