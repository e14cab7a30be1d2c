/*
 * Two states of a label; each selects its indicator and theme color.
 */
package com.renvetro.mobile.framework.ui.cpb.jetpackCompose

enum class CCGainAndLossLabelType {
    GAIN,
    LOSS
}
