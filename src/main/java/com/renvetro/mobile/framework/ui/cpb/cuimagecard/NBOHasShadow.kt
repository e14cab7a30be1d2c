/*
 * Two-value flag, YES or NO, for the shadow option.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

enum class NBOHasShadow {
    YES,
    NO
}
