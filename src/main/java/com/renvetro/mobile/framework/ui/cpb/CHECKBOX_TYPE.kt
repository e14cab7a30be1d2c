/*
 * Two checkbox styles, round or tick, as plain enum constants.
 */
package com.renvetro.mobile.framework.ui.cpb

enum class CHECKBOX_TYPE {
    ROUND,
    TICK
}
