package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * Page header that picks one of three title layout families from HeaderType. All view fields are
 * lateinit and must be assigned before setTitleSubTitle runs, or the first access throws
 * UninitializedPropertyAccessException.
 */
class CUPageHeader(context: Context) : FrameLayout(context) {


    private lateinit var headerViewT: ConstraintLayout
    private lateinit var headerViewTS: ConstraintLayout
    private lateinit var titleViewRoT: ConstraintLayout
    private lateinit var titleViewRoTS: ConstraintLayout
    private lateinit var titleViewRoTD: ConstraintLayout
    private lateinit var titleViewTD: LinearLayout
    private lateinit var titleViewRoTSD: ConstraintLayout
    private lateinit var titleViewTSD: LinearLayout
    private lateinit var headerTitle: LinearLayout
    private lateinit var headerTitleSubTitle: LinearLayout
    private lateinit var headerTitleTextViewT: TextView
    private lateinit var headerTitleTextViewTS: TextView
    private lateinit var headerSubTitleTextViewTS: TextView
    private lateinit var headerTitleTextViewTD: TextView
    private lateinit var headerTitleTextViewTSD: TextView
    private lateinit var headerSubTitleTextViewTSD: TextView
    private lateinit var headerLeftActionIconLLT: ConstraintLayout
    private lateinit var headerLeftActionIconLLTS: ConstraintLayout
    private lateinit var titleViewRoTD1C: ConstraintLayout
    private lateinit var titleViewRoTSD1C: ConstraintLayout
    private lateinit var headerTitleTextViewTD1C: TextView
    private lateinit var headerTitleTextViewTSD1C: TextView
    private lateinit var headerSubTitleTextViewTSD1C: TextView
    private var headerTitleText: String? = null
    private var headerSubtitleText: String? = null

    // Shows the title/subtitle views that fit the header type and the given texts, hides the others
    fun setTitleSubTitle(headerTitleText: String?, headerSubtitleText: String?, headerType: HeaderType, headerRole: String) {
        // Runs on every call, before any visibility change, including when there is no text to
        // show.
        changeColorByTheme()
        when (headerType) {
            // Both types share one path: the header type picks the layout family, and the texts
            // decide whether one or two lines show.
            HeaderType.TITLE_SUBTITLE, HeaderType.TITLE -> {
                // A text counts only when it is non-null and non-empty. The two-line layout needs
                // both texts; a subtitle with no title falls through to the no-text branch.
                if (headerTitleText != null && headerTitleText.isNotEmpty() && null != headerSubtitleText && headerSubtitleText.isNotEmpty()) {
                    titleViewRoTS.visibility = View.VISIBLE
                    headerTitleSubTitle.visibility = View.VISIBLE
                    headerTitleTextViewTS.visibility = View.VISIBLE
                    headerSubTitleTextViewTS.visibility = View.VISIBLE
                    this.headerTitleText = headerTitleText
                    this.headerSubtitleText = headerSubtitleText
                    headerTitleTextViewTS.text = headerTitleText
                    // Focus goes to the title here. The DOUBLE_ICON branches below focus the
                    // subtitle instead.
                    headerTitleTextViewTS.requestFocus()
                    // Title and role are joined with " ,", so "Accounts" and "heading" give
                    // "Accounts ,heading".
                    headerTitleTextViewTS.contentDescription = "$headerTitleText ,$headerRole"
                    headerSubTitleTextViewTS.text = headerSubtitleText
                    headerSubTitleTextViewTS.contentDescription = headerSubtitleText
                } else if (headerTitleText != null && headerTitleText.isNotEmpty()) {
                    titleViewRoT.visibility = View.VISIBLE
                    headerTitle.visibility = View.VISIBLE
                    headerTitleTextViewT.visibility = View.VISIBLE
                    headerTitleTextViewT.text = headerTitleText
                    headerTitleTextViewT.requestFocus()
                    headerTitleTextViewT.contentDescription = "$headerTitleText ,$headerRole"
                } else {    //only header, no text
                    titleViewRoTS.visibility = View.GONE
                    titleViewRoT.visibility = View.GONE
                    headerTitle.visibility = View.GONE
                    headerTitleTextViewT.visibility = View.GONE
                    headerTitleSubTitle.visibility = View.GONE
                    headerTitleTextViewTS.visibility = View.GONE
                    headerSubTitleTextViewTS.visibility = View.GONE
                }


            }
            HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON, HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON -> {
                if (headerTitleText != null && headerTitleText.isNotEmpty() && null != headerSubtitleText && headerSubtitleText.isNotEmpty()) {
                    // Changing the height alone does not relayout the view. Assigning the params
                    // back through layoutParams makes the view request a new layout.
                    val params1 = headerTitleSubTitle.layoutParams
                    // The two-line block is fixed at 68dp. The one-line version below uses 52dp.
                    params1.height = DisplayUtils.dpToPx(context, 68f)
                    headerTitleSubTitle.layoutParams = params1
                    // A fresh params object replaces headerViewTS's previous one: full width,
                    // wrapped height, 12dp side margins, 8dp top and no bottom margin. Any other
                    // settings on the old params are dropped.
                    val param2 = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    param2.setMargins(
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 8f),
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 0f)
                    )
                    headerViewTS.layoutParams = param2
                    headerTitleSubTitle.visibility = View.VISIBLE
                    // These types show no left action icon, so its container is removed from
                    // layout.
                    headerLeftActionIconLLTS.visibility = View.GONE
                    this.headerTitleText = headerTitleText
                    this.headerSubtitleText = headerSubtitleText
                    titleViewRoTSD1C.visibility = View.VISIBLE
                    headerTitleTextViewTSD1C.visibility = View.VISIBLE
                    headerSubTitleTextViewTSD1C.visibility = View.VISIBLE
                    headerTitleTextViewTSD1C.text = headerTitleText
                    headerSubTitleTextViewTSD1C.text = headerSubtitleText
                    headerSubTitleTextViewTSD1C.requestFocus()
                    // This family joins the strings with " , ", giving "Accounts , heading",
                    // unlike the " ," used in the other branches.
                    headerTitleTextViewTSD1C.contentDescription = "$headerTitleText , $headerRole"
                    headerSubTitleTextViewTSD1C.contentDescription = headerSubtitleText
                } else if (headerTitleText != null && headerTitleText.isNotEmpty()) {
                    val params1 = headerTitle.layoutParams
                    params1.height = DisplayUtils.dpToPx(context, 52f)
                    headerTitle.layoutParams = params1
                    val params = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    params.setMargins(
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 8f),
                            DisplayUtils.dpToPx(context, 12f), DisplayUtils.dpToPx(context, 0f)
                    )
                    headerViewT.layoutParams = params
                    headerTitle.visibility = View.VISIBLE
                    headerLeftActionIconLLT.visibility = View.GONE
                    this.headerTitleText = headerTitleText
                    titleViewRoTD1C.visibility = View.VISIBLE
                    headerTitleTextViewTD1C.visibility = View.VISIBLE
                    headerTitleTextViewTD1C.text = headerTitleText
                    headerTitleTextViewTD1C.requestFocus()
                    headerTitleTextViewTD1C.contentDescription = "$headerTitleText , $headerRole"
                } else {    //only header, no header text
                    headerTitleSubTitle.visibility = View.GONE
                    headerLeftActionIconLLTS.visibility = View.GONE
                    titleViewRoTSD1C.visibility = View.GONE
                    headerTitleTextViewTSD1C.visibility = View.GONE
                    headerSubTitleTextViewTSD1C.visibility = View.GONE
                    titleViewRoTD1C.visibility = View.GONE
                    headerTitleTextViewTD1C.visibility = View.GONE
                }
            }
            // Each text branch hides the other layout before showing its own. A later call that
            // switches between one and two lines therefore leaves only one layout visible.
            HeaderType.TITLE_DOUBLE_ICON, HeaderType.TITLE_SUBTITLE_DOUBLE_ICON -> {
                if (headerTitleText != null && headerTitleText.isNotEmpty() && null != headerSubtitleText && headerSubtitleText.isNotEmpty()) {
                    this.headerTitleText = headerTitleText
                    this.headerSubtitleText = headerSubtitleText
                    // Hide the one-line title views so they do not stack with the two-line block.
                    headerTitle.visibility = View.GONE
                    titleViewRoTD.visibility = View.GONE
                    titleViewTD.visibility = View.GONE
                    headerTitleTextViewTD.visibility = View.GONE

                    headerTitleSubTitle.visibility = View.VISIBLE
                    titleViewRoTSD.visibility = View.VISIBLE
                    titleViewTSD.visibility = View.VISIBLE
                    headerTitleTextViewTSD.visibility = View.VISIBLE
                    headerSubTitleTextViewTSD.visibility = View.VISIBLE
                    headerTitleTextViewTSD.text = headerTitleText
                    headerSubTitleTextViewTSD.text = headerSubtitleText
                    headerSubTitleTextViewTSD.requestFocus()
                    headerTitleTextViewTSD.contentDescription = "$headerTitleText ,$headerRole"
                    headerSubTitleTextViewTSD.contentDescription = headerSubtitleText
                } else if (headerTitleText != null && headerTitleText.isNotEmpty()) {
                    // Hide the two-line views before the one-line title is shown.
                    headerTitleSubTitle.visibility = View.GONE
                    titleViewRoTSD.visibility = View.GONE
                    titleViewTSD.visibility = View.GONE
                    headerTitleTextViewTSD.visibility = View.GONE
                    headerSubTitleTextViewTSD.visibility = View.GONE

                    headerTitle.visibility = View.VISIBLE
                    titleViewRoTD.visibility = View.VISIBLE
                    titleViewTD.visibility = View.VISIBLE
                    headerTitleTextViewTD.visibility = View.VISIBLE
                    this.headerTitleText = headerTitleText
                    headerTitleTextViewTD.text = headerTitleText
                    headerTitleTextViewTD.requestFocus()
                    headerTitleTextViewTD.contentDescription = "$headerTitleText ,$headerRole"
                } else {    //only header, no text
                    headerTitleSubTitle.visibility = View.GONE
                    headerTitle.visibility = View.GONE
                    titleViewRoTSD.visibility = View.GONE
                    titleViewRoTD.visibility = View.GONE
                    titleViewTSD.visibility = View.GONE
                    titleViewTD.visibility = View.GONE
                    headerTitleTextViewTSD.visibility = View.GONE
                    headerTitleTextViewTD.visibility = View.GONE
                    headerSubTitleTextViewTSD.visibility = View.GONE
                }

            }

        }
    }

}
