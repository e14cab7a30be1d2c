package com.renvetro.mobile.framework.ui.cpb.screenadaptersandmodels

import android.view.View

/**
 * CPB quick action button view Data mapping
 *
 * @property quickActionDrawable Int?
 * @property quickActionDesc String
 * @property btnClickListener OnClickListener?
 * @constructor
 */
internal data class CUQuickActionBtnData(var quickActionDrawable: Int?, var quickActionDesc: String, var btnClickListener: View.OnClickListener?)
