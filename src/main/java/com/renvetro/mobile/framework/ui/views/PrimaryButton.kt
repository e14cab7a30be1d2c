package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.util.AttributeSet

/** The design system's main call-to-action button. */
class PrimaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CitiStateButton(context, attrs)
