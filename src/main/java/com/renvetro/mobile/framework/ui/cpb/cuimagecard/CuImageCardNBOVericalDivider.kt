package com.renvetro.mobile.framework.ui.cpb.cuimagecard

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * The divider line drawn between the cards of a CuImageCardNBOVertical list
 * (NBOVERTICALITEMDECORVARIENT.NBO_WITH_DIVIDER_LINE); the caller sets its drawable.
 */
class CuImageCardNBOVericalDivider(context: Context, orientation: Int) :
    DividerItemDecoration(context, orientation)
