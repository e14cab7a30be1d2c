package com.renvetro.mobile.framework.ui.views.cuDonut

import androidx.annotation.ColorRes

/** The colour of one donut slice and of its legend entry, as a colour resource. */
data class DonutColor(@ColorRes val color: Int)
