/*
 * Three singleton bar sizes, which CuProgressBar maps to vertical scale factors.
 */
package com.renvetro.mobile.framework.ui.views

sealed class  ProgressType{
    object SMALL: ProgressType()
    object LARGE: ProgressType()
    object MEDIUM: ProgressType()
}
