package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager

@Suppress("ClickableViewAccessibility","ClickableViewAccessibility")
class CUPageHeader @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var headerLeftActionIconLLT: ConstraintLayout
    private lateinit var headerLeftActionIconV1T: RelativeLayout
    private lateinit var headerLeftActionIconV2T: RelativeLayout
    private lateinit var headerLeftBackActionIconT: ImageView
    private lateinit var headerLeftDownActionIconT: ImageView
    private lateinit var headerLeftActionIconLLTS: ConstraintLayout
    private lateinit var headerLeftActionIconV1TS: RelativeLayout
    private lateinit var headerLeftActionIconV2TS: RelativeLayout
    private lateinit var headerLeftBackActionIconTS: ImageView
    private lateinit var headerLeftDownActionIconTS: ImageView
    private lateinit var headerRightActionTextViewT: CUTextLink
    private lateinit var headerRightActionTextViewTS: CUTextLink

    /**
     * The outer container, the V2 holder and the icon are all made visible, since a hidden parent
     * would keep the icon hidden. Any HeaderType not matched below leaves the views unchanged.
     */
    fun showHeaderLeftDownIcon(headerLeftDownActionIconDrawable: Drawable, layoutType: HeaderType, content: String, role: String?) {
        when(layoutType){
            HeaderType.TITLE_SUBTITLE,HeaderType.TITLE_SUBTITLE_DOUBLE_ICON->{
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV2TS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.visibility = View.VISIBLE
                headerLeftDownActionIconTS.setImageDrawable(headerLeftDownActionIconDrawable)
                // This is set before the accessibility check, so the holder has a plain
                // description even when accessibility is off. The branch below may overwrite it.
                headerLeftActionIconV2TS.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    // A null or empty role falls back to the Button role. Otherwise the role is
                    // spoken inside the description, so content "Back" with role "Link" gives
                    // "Back , Link".
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV2TS.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV2TS, "Button")
                    } else {
                        headerLeftActionIconV2TS.contentDescription = "$content , $role"
                    }
                }
            }

            HeaderType.TITLE,HeaderType.TITLE_DOUBLE_ICON->{
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV2T.visibility = View.VISIBLE
                headerLeftDownActionIconT.visibility = View.VISIBLE
                headerLeftDownActionIconT.setImageDrawable(headerLeftDownActionIconDrawable)
                headerLeftActionIconV2T.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV2T.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV2T, "Button")
                    } else {
                        headerLeftActionIconV2T.contentDescription = "$content , $role"
                    }
                }
            }
            else ->{}
        }
    }

    /**
     * Back-icon counterpart of showHeaderLeftDownIcon, using the V1 holders instead of V2, with
     * the same description and role rules.
     */
    fun showHeaderLeftBackIcon(headerLeftBackActionIconDrawable: Drawable, layoutType: HeaderType, content: String, role: String?) {
        when(layoutType){
            HeaderType.TITLE_SUBTITLE,HeaderType.TITLE_SUBTITLE_DOUBLE_ICON->{
                headerLeftActionIconLLTS.visibility = View.VISIBLE
                headerLeftActionIconV1TS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.visibility = View.VISIBLE
                headerLeftBackActionIconTS.setImageDrawable(headerLeftBackActionIconDrawable)
                headerLeftActionIconV1TS.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV1TS.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV1TS, "Button")
                    } else {
                        headerLeftActionIconV1TS.contentDescription = "$content , $role"
                    }
                }
            }

            HeaderType.TITLE,HeaderType.TITLE_DOUBLE_ICON->{
                headerLeftActionIconLLT.visibility = View.VISIBLE
                headerLeftActionIconV1T.visibility = View.VISIBLE
                headerLeftBackActionIconT.visibility = View.VISIBLE
                headerLeftBackActionIconT.setImageDrawable(headerLeftBackActionIconDrawable)
                // Only the title-layout back holder requests focus here. The subtitle branch and
                // both down-icon branches do not.
                headerLeftActionIconV1T.requestFocus()
                headerLeftActionIconV1T.contentDescription = content
                if(AccessibilityManager.getAccessibilityEnabled()){
                    if (role.isNullOrEmpty()) {
                        headerLeftActionIconV1T.contentDescription = content
                        AccessibilityManager.addAccessInfoRoleDesc(headerLeftActionIconV1T, "Button")
                    } else {
                        headerLeftActionIconV1T.contentDescription = "$content , $role"
                    }
                }
            }
            else ->{}
        }
    }

    /**
     * The base right text is applied first, then accessibility. Only TITLE and TITLE_SUBTITLE get
     * accessibility here, because the double-icon types fall to else. A null or empty role becomes
     * "Button".
     */
    fun showHeaderRightText(layoutType: HeaderType, headerRightActionText: String, role: String?) {
        showHeaderRightText(layoutType, headerRightActionText)
        when(layoutType){
            HeaderType.TITLE_SUBTITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
                    } else {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, role)
                }
            }

            HeaderType.TITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
                    } else {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, role)
                    }
            }
            else ->{}
        }
    }

    /**
     * Works like the three-argument overload and also passes tapToAnnounce, which may be null.
     */
    fun showHeaderRightText(layoutType: HeaderType, headerRightActionText: String, role: String?, tapToAnnounce: String?) {
        showHeaderRightText(layoutType, headerRightActionText)
        when(layoutType){
            HeaderType.TITLE_SUBTITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, "Button", tapToAnnounce)
                    } else {
                        headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS, "", "", headerRightActionText, TextLinkState.DefaultView, role, tapToAnnounce)
                    }
            }

            HeaderType.TITLE->{
                    if (role.isNullOrEmpty()) {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, "Button", tapToAnnounce)
                    } else {
                        headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT, "", "", headerRightActionText, TextLinkState.DefaultView, role, tapToAnnounce)
                    }
            }
            else ->{}
        }
    }

}
