/*
 * Two decoration choices: the default, or one with a divider line.
 */
package com.renvetro.mobile.framework.ui.cpb.cuimagecard

enum class NBOVERTICALITEMDECORVARIENT {
    NBO_DEFAULT,
    NBO_WITH_DIVIDER_LINE
}
