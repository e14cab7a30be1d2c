package com.renvetro.mobile.framework.ui.cpb

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

class CUPageHeader : FrameLayout {
    /**
     * These lateinit views must be assigned before any setter runs, or the setter throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerLeftActionIconV1T: RelativeLayout
    private lateinit var headerLeftActionIconV1TS: RelativeLayout
    private lateinit var headerLeftActionIconV2T: RelativeLayout
    private lateinit var headerLeftActionIconV2TS: RelativeLayout
    private lateinit var headerRightActionTextViewT: CUTextLink
    private lateinit var headerRightActionIconLT: RelativeLayout
    private lateinit var headerRightActionTextViewTS: CUTextLink
    private lateinit var headerRightActionIconLTS: RelativeLayout

    fun setLeftIconOnClickListener(layoutType: HeaderType, iconType: ClickType, clickListener: View.OnClickListener?) {
        // Each double-icon type shares the left icon views of its single-icon counterpart.
        // Right-side click types are ignored here, and a null listener clears the current one.
        if (layoutType == HeaderType.TITLE_SUBTITLE || layoutType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            when (iconType) {
                ClickType.LEFT_ICON_V1 -> headerLeftActionIconV1TS.setOnClickListener(clickListener)
                ClickType.LEFT_ICON_V2 -> headerLeftActionIconV2TS.setOnClickListener(clickListener)
                else -> {}
            }
        } else if (layoutType == HeaderType.TITLE || layoutType == HeaderType.TITLE_DOUBLE_ICON) {
            when (iconType) {
                ClickType.LEFT_ICON_V1 -> headerLeftActionIconV1T.setOnClickListener(clickListener)
                ClickType.LEFT_ICON_V2 -> headerLeftActionIconV2T.setOnClickListener(clickListener)
                else -> {}
            }
        }
    }

    fun setRightOnClickListener(layoutType: HeaderType, iconType: ClickType,
                                clickListener: View.OnClickListener) {
        // Right-side listeners attach only for TITLE and TITLE_SUBTITLE. For the double-icon
        // types, and any other type, nothing is attached and no error is raised.
        if (layoutType == HeaderType.TITLE_SUBTITLE) {
            when (iconType) {
                ClickType.RIGHT_ICON_TEXT -> headerRightActionTextViewTS.setTextLinkClickListener(clickListener)
                ClickType.RIGHT_ICON -> headerRightActionIconLTS.setOnClickListener(clickListener)
                else -> {}
            }
        } else if (layoutType == HeaderType.TITLE) {
            when (iconType) {
                ClickType.RIGHT_ICON_TEXT -> headerRightActionTextViewT.setTextLinkClickListener(clickListener)
                ClickType.RIGHT_ICON -> headerRightActionIconLT.setOnClickListener(clickListener)
                else -> {}
            }
        }
    }

    fun setRightTextAccessibility(layoutType: HeaderType) {
        // No accessibility change is applied for any layout type.
        if (layoutType == HeaderType.TITLE_SUBTITLE) {
        }
    }
}
