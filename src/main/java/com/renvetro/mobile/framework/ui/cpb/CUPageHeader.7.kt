package com.renvetro.mobile.framework.ui.cpb

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Header view whose right side is shown per header type; fields ending TS serve TITLE_SUBTITLE, T
 * serve TITLE, TSD serve TITLE_SUBTITLE_DOUBLE_ICON and TD serve TITLE_DOUBLE_ICON.
 */
class CUPageHeader : FrameLayout {
        private lateinit var headerRightActionTextLLTS : ConstraintLayout
        private lateinit var headerRightActionTextLLT : ConstraintLayout
        private lateinit var headerRightTextTS : LinearLayout
        private lateinit var headerRightTextT : LinearLayout
        private lateinit var headerRightActionTextViewTS : CUTextLink
        private lateinit var headerRightActionTextViewT : CUTextLink
        private var headerRightActionText : String? = null

        private lateinit var headerRightActionTextLLTSD : ConstraintLayout
        private lateinit var headerRightActionTextLLTD : ConstraintLayout
        private lateinit var headerRightActionIconLTSD : RelativeLayout
        private lateinit var headerRightActionIconLTD : RelativeLayout
        private lateinit var headerRightActionIconTSD : ImageView
        private lateinit var headerRightActionIconTD : ImageView
        private lateinit var headerRightActionIcon2TSD : ImageView
        private lateinit var headerRightActionIcon2TD : ImageView
        private lateinit var headerRight2IconTSD : RelativeLayout
        private lateinit var headerRight2IconTD : RelativeLayout
        private var rightIconOne : Drawable? = null
        private var rightIconTwo : Drawable? = null

        private lateinit var scopeLayoutTS : RelativeLayout
        private lateinit var scopeImageTS : ImageView
        private lateinit var scopeLayoutT : RelativeLayout
        private lateinit var scopeImageT : ImageView
        private lateinit var pageHeaderLL : FrameLayout

        private var imageContentOnedesc : String? = null
        private var imageContentTwodesc : String? = null


        /**
         * Only TITLE_SUBTITLE and TITLE are handled; any other type stores the text and recolours
         * but shows nothing.
         */
        fun showHeaderRightText(layoutType: HeaderType, headerRightActionText: String) {
            this.headerRightActionText = headerRightActionText
            changeColorByTheme()
            if (layoutType == HeaderType.TITLE_SUBTITLE) {
                // The layout params are changed and then set back, because setLayoutParams is what
                // asks the view to lay out again with the new width.
                val headerRightActionTextLL = headerRightActionTextLLTS.getLayoutParams()
                // The text area gets a fixed width of 72 dp through DisplayUtils, so long link
                // text has to fit inside it.
                headerRightActionTextLL.width = DisplayUtils.dpToPx(context, 72F)
                headerRightActionTextLLTS.setLayoutParams(headerRightActionTextLL)
                headerRightActionTextLLTS.visibility = View.VISIBLE
                headerRightTextTS.visibility = View.VISIBLE
                headerRightActionTextViewTS.visibility = View.VISIBLE
                headerRightActionTextViewTS.setTextLinkText(headerRightActionText,true)
                headerRightActionTextViewTS.setIconSmallStyle("")
                // The link is announced with the action text and the role "Button".
                headerRightActionTextViewTS.setTextLinkAccessibility(false, headerRightActionTextViewTS,
                    "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
            } else if (layoutType == HeaderType.TITLE) {
                val headerRightActionTextLL = headerRightActionTextLLT.getLayoutParams()
                headerRightActionTextLL.width = DisplayUtils.dpToPx(context, 72F)
                headerRightActionTextLLT.setLayoutParams(headerRightActionTextLL)
                headerRightActionTextLLT.visibility = View.VISIBLE
                headerRightTextT.visibility = View.VISIBLE
                headerRightActionTextViewT.visibility = View.VISIBLE
                headerRightActionTextViewT.setTextLinkText(headerRightActionText,true)
                headerRightActionTextViewT.setIconSmallStyle("")
                headerRightActionTextViewT.setTextLinkAccessibility(false, headerRightActionTextViewT,
                    "", "", headerRightActionText, TextLinkState.DefaultView, "Button")
            }
        }

        /**
         * An icon is shown only when it has both a drawable and a non-empty description; types
         * other than the two double-icon types change nothing here.
         */
        fun showHeaderRightTwoIcons(imageOne: Drawable?, imageTwo: Drawable?, headerType: HeaderType,
                                    imageContentOne : String?, imageContentTwo : String?) {
            changeColorByTheme()
            rightIconOne = imageOne
            rightIconTwo = imageTwo
            if (headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
                // Every icon view is first set INVISIBLE rather than GONE, so the slots keep their
                // space and a skipped icon does not shift the other one.
                headerRightActionTextLLTSD.visibility = View.VISIBLE
                headerRightActionIconLTSD.visibility = View.INVISIBLE
                headerRightActionIconTSD.visibility = View.INVISIBLE
                headerRight2IconTSD.visibility = View.INVISIBLE
                headerRightActionIcon2TSD.visibility = View.INVISIBLE
                // A drawable with a null or empty description stays hidden, and the stored
                // description keeps its earlier value.
                if(imageOne != null) {
                    if(imageContentOne != null && imageContentOne.length != 0) {
                        headerRightActionIconLTSD.visibility = View.VISIBLE
                        headerRightActionIconTSD.visibility = View.VISIBLE
                        headerRightActionIconTSD.setImageDrawable(rightIconOne)
                        imageContentOnedesc = imageContentOne
                    }
                }
                if(imageTwo != null ) {
                    if(imageContentTwo != null && imageContentTwo.length != 0) {
                        headerRight2IconTSD.visibility = View.VISIBLE
                        headerRightActionIcon2TSD.visibility = View.VISIBLE
                        headerRightActionIcon2TSD.setImageDrawable(rightIconTwo)
                        imageContentTwodesc = imageContentTwo
                    }
                }
            } else if(headerType == HeaderType.TITLE_DOUBLE_ICON) {
                headerRightActionTextLLTD.visibility = View.VISIBLE
                headerRightActionIconLTD.visibility = View.INVISIBLE
                headerRightActionIconTD.visibility = View.INVISIBLE
                headerRight2IconTD.visibility = View.INVISIBLE
                headerRightActionIcon2TD.visibility = View.INVISIBLE
                if(imageOne != null) {
                    if(imageContentOne != null && imageContentOne.length != 0) {
                        headerRightActionIconLTD.visibility = View.VISIBLE
                        headerRightActionIconTD.visibility = View.VISIBLE
                        headerRightActionIconTD.setImageDrawable(rightIconOne)
                        imageContentOnedesc = imageContentOne
                    }
                }
                if(imageTwo != null ) {
                    if(imageContentTwo != null && imageContentTwo.length != 0) {
                        headerRight2IconTD.visibility = View.VISIBLE
                        headerRightActionIcon2TD.visibility = View.VISIBLE
                        headerRightActionIcon2TD.setImageDrawable(rightIconTwo)
                        imageContentTwodesc = imageContentTwo
                    }
                }
            }
        }


        /**
         * Does nothing when the image is null, so a scope selector shown earlier keeps its image
         * and listener.
         */
        fun showHeaderScopeSelector(headerType: HeaderType, image: Drawable?,
                                    componentName: String, imageContent: String,
                                    imageRole: String, clickListener: OnClickListener?)  {
            if (headerType == HeaderType.TITLE_SUBTITLE) {
                if(image != null) {
                    scopeLayoutTS.visibility = View.VISIBLE
                    scopeImageTS.visibility = View.VISIBLE
                    scopeImageTS.setImageDrawable(image)
                    // The header's content description is only set when a click listener is given,
                    // both imageContent and imageRole are non-empty, and accessibility is enabled.
                    if (clickListener != null) {
                        scopeLayoutTS.setOnClickListener(clickListener)
                        if(imageContent.length != 0 && imageRole.length != 0) {
                            if (AccessibilityManager.getAccessibilityEnabled()) {
                                // Focus goes to the whole header, whose description joins the
                                // parts with " , ", e.g. "Accounts , Profile , Button".
                                pageHeaderLL.requestFocus()
                                pageHeaderLL.setContentDescription(
                                    componentName + " , " + imageContent + " , " + imageRole
                                )
                            }
                        }
                    }
                }
            } else if (headerType == HeaderType.TITLE) {
                if(image != null) {
                    scopeLayoutT.visibility = View.VISIBLE
                    scopeImageT.visibility = View.VISIBLE
                    scopeImageT.setImageDrawable(image)
                    if (clickListener != null) {
                        scopeLayoutT.setOnClickListener(clickListener)
                        if(imageContent.length != 0 && imageRole.length != 0) {
                            if (AccessibilityManager.getAccessibilityEnabled()) {
                                pageHeaderLL.requestFocus()
                                pageHeaderLL.setContentDescription(
                                    componentName + " , " + imageContent + " , " + imageRole
                                )
                            }
                        }
                    }
                }
            }
        }

}
