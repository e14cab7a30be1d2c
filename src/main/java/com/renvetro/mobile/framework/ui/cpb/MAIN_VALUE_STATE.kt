/*
 * Two-valued enum marking a main value as positive or negative.
 */
package com.renvetro.mobile.framework.ui.cpb

enum class MAIN_VALUE_STATE {
    POSITIVE,
    NEGATIVE
}
