package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Has only a Context constructor, so it is built in code, not inflated from XML.
 */
class CGWTile(context: Context) : ConstraintLayout(context) {


    enum class CGWMainValueStyle {
        SMALL,
        MEDIUM

    }

    enum class CGWTileType {
        ACCORDION,
        CHEVRON
    }

}
