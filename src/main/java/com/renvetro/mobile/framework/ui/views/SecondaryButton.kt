package com.renvetro.mobile.framework.ui.views

import android.content.Context
import android.util.AttributeSet

/** The design system's secondary (outlined) call-to-action button. */
class SecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CitiStateButton(context, attrs)
