package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** The design system's main call-to-action button. */
class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CitiStateButton(context, attrs) {

    /** The view that takes the touches: the button itself. */
    fun getPrimaryButtonView(): View = this
}
