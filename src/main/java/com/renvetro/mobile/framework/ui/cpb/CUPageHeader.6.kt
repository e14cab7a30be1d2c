package com.renvetro.mobile.framework.ui.cpb

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Header views come in two sets: fields ending in T serve TITLE and TITLE_DOUBLE_ICON layouts,
 * fields ending in TS serve TITLE_SUBTITLE and TITLE_SUBTITLE_DOUBLE_ICON. The show methods only
 * ever make views visible; nothing here hides them again.
 */
class CUPageHeader : FrameLayout {

    /**
     * All lateinit views must be assigned before any show method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var headerLeftActionIconLLT: ConstraintLayout
    private lateinit var headerLeftActionIconV1T: RelativeLayout
    private lateinit var headerLeftActionIconV2T: RelativeLayout
    private lateinit var headerRightActionIconLT: RelativeLayout
    private lateinit var headerRightActionTextLLT: ConstraintLayout
    private lateinit var headerLeftActionIconLLTS: ConstraintLayout
    private lateinit var headerLeftActionIconV1TS: RelativeLayout
    private lateinit var headerRightActionIconLTS: RelativeLayout
    private lateinit var headerRightActionTextLLTS: ConstraintLayout
    private lateinit var headerLeftActionIconV2TS: RelativeLayout

    /**
     * Kept even when the layout type matches no branch, so a drawable can be recorded without
     * anything being shown.
     */
    private var headerLeftBackActionIconDrawable: Drawable? = null
    private var headerLeftDownActionIconDrawable: Drawable? = null
    private var headerRightActionIconDrawable: Drawable? = null

    private lateinit var headerLeftBackActionIconT: ImageView
    private lateinit var headerLeftDownActionIconT: ImageView
    private lateinit var headerRightActionIconT: ImageView
    private lateinit var headerLeftBackActionIconTS: ImageView
    private lateinit var headerLeftDownActionIconTS: ImageView
    private lateinit var headerRightActionIconTS: ImageView

    /**
     * The back and down icons share the outer left container (LLT or LLTS), so showing either one
     * makes that container visible.
     */
    fun showHeaderLeftBackIcon(
        headerLeftBackActionIconDrawable: Drawable,
        layoutType: HeaderType, content: String
    ) {
        this.headerLeftBackActionIconDrawable = headerLeftBackActionIconDrawable
        when (layoutType) {
            HeaderType.TITLE_SUBTITLE, HeaderType.TITLE_SUBTITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV1TS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.setImageDrawable(headerLeftBackActionIconDrawable)
                // The description and the "Button" role go on the clickable container, not the
                // ImageView, so screen readers announce the container.
                headerLeftActionIconV1TS.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV1TS,
                        "Button"
                    )
                }
            }
            HeaderType.TITLE, HeaderType.TITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV1T.visibility = View.VISIBLE
                headerLeftBackActionIconT.visibility = View.VISIBLE
                headerLeftBackActionIconT.setImageDrawable(headerLeftBackActionIconDrawable)
                // Only the TITLE layouts move focus to the back icon; the subtitle layouts leave
                // focus where it was.
                headerLeftActionIconV1T.requestFocus()
                headerLeftActionIconV1T.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()) {
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV1T,
                        "Button"
                    )
                }
            }
            else -> {}
        }
    }

    fun showHeaderLeftDownIcon(
        headerLeftDownActionIconDrawable: Drawable,
        layoutType: HeaderType, content: String
    ) {
        this.headerLeftDownActionIconDrawable = headerLeftDownActionIconDrawable
        when (layoutType) {
            HeaderType.TITLE_SUBTITLE, HeaderType.TITLE_SUBTITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV2TS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.setImageDrawable(headerLeftDownActionIconDrawable)
                headerLeftActionIconV2TS.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV2TS,
                        "Button"
                    )
                }
            }
            HeaderType.TITLE, HeaderType.TITLE_DOUBLE_ICON -> {
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV2T.visibility = View.VISIBLE
                headerLeftDownActionIconT.visibility = View.VISIBLE
                headerLeftDownActionIconT.setImageDrawable(headerLeftDownActionIconDrawable)
                headerLeftActionIconV2T.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerLeftActionIconV2T,
                        "Button"
                    )
                }
            }
            else -> {}
        }
    }

    fun showHeaderRightIcon(
        headerRightActionIconDrawable: Drawable,
        layoutType: HeaderType,
        content: String
    ) {
        this.headerRightActionIconDrawable = headerRightActionIconDrawable
        // Only TITLE_SUBTITLE and TITLE are handled; both DOUBLE_ICON types fall through to else,
        // so the right icon stays hidden for them.
        when (layoutType) {
            HeaderType.TITLE_SUBTITLE -> {
                // The right action area is resized to 44 dp, converted to pixels for the current
                // display.
                val layoutParams = headerRightActionTextLLTS.layoutParams
                layoutParams.width = DisplayUtils.dpToPx(context, 44f)
                // Assigning the params back is what triggers a new layout pass; changing the width
                // field alone would not.
                headerRightActionTextLLTS.layoutParams = layoutParams
                headerRightActionTextLLTS.visibility = View.VISIBLE
                headerRightActionIconLTS.visibility = View.VISIBLE
                headerRightActionIconTS.visibility = View.VISIBLE
                headerRightActionIconTS.setImageDrawable(headerRightActionIconDrawable)
                headerRightActionIconLTS.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerRightActionIconLTS,
                        "Button"
                    )
                }
            }
            HeaderType.TITLE -> {
                val layoutParams = headerRightActionTextLLT.layoutParams
                layoutParams.width = DisplayUtils.dpToPx(context, 44f)
                headerRightActionTextLLT.layoutParams = layoutParams
                headerRightActionTextLLT.visibility = View.VISIBLE
                headerRightActionIconLT.visibility = View.VISIBLE
                headerRightActionIconT.visibility = View.VISIBLE
                headerRightActionIconT.setImageDrawable(headerRightActionIconDrawable)
                headerRightActionIconLT.contentDescription = content
                if (AccessibilityManager.getAccessibilityEnabled()){
                    AccessibilityManager.addAccessInfoRoleDesc(
                        headerRightActionIconLT,
                        "Button"
                    )
                }
            }
            else -> {}
        }
    }
}
