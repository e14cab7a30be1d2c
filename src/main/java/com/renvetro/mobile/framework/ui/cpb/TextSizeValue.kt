/*
 * Two singleton size variants forming a closed hierarchy for exhaustive when checks.
 */
package com.renvetro.mobile.framework.ui.cpb

sealed class TextSizeValue {
    object Medium: TextSizeValue()
    object Small: TextSizeValue()
}
