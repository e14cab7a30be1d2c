package com.renvetro.mobile.framework.ui.cpb

import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renvetro.mobile.framework.ui.utils.DisplayUtils
import kotlin.NoWhenBranchMatchedException

class CUPageHeader: FrameLayout {

    private var headerIconColor: Int? = null
    private var changeIconColor: Boolean = true
    private lateinit var pageHeaderLL: FrameLayout
    private lateinit var headerTitleTextViewT: TextView
    private lateinit var headerTitleTextViewTD: TextView
    private lateinit var titleViewTD: LinearLayout

    private lateinit var headerTitleTextViewTSD: TextView
    private lateinit var titleViewTSD: LinearLayout

    private lateinit var headerLeftBackActionIconT: ImageView
    private lateinit var headerRightActionIconT: ImageView
    private lateinit var headerRightActionIconTS: ImageView
    private lateinit var headerRightActionIconTSD: ImageView
    private lateinit var headerRightActionIconTD: ImageView
    private lateinit var headerLeftDownActionIconT: ImageView

    private lateinit var headerRightActionTextViewT: CUTextLink
    private lateinit var headerRightActionTextViewTS: CUTextLink

    private lateinit var headerLeftBackActionIconTS: ImageView
    private lateinit var headerLeftDownActionIconTS: ImageView

    private lateinit var headerTitleTextViewTS: TextView
    private var headerTitleTextColor: Int? = null
    private var headerTitleText: String? = null

    private var headerSubtitleText: String? = null
    private lateinit var headerSubTitleTextViewTS: TextView

    private var headerRightActionTextColor: Int? = null
    private var headerRightActionText: String? = null

    private lateinit var headerTitleTextViewTD1C: TextView
    private lateinit var headerTitleTextViewTSD1C: TextView
    private var imageContentOnedesc: String? = null
    private var imageContentTwodesc: String? = null

    private var headerRightActionIconDrawable: Drawable? = null

    private lateinit var headerRightActionIcon2TSD:ImageView
    private lateinit var headerRightActionIcon2TD:ImageView

    private var DEFAULT ="default"

    /**
     * Throws NullPointerException if no title has been set. The other getters backed by nullable
     * fields follow the same rule.
     */
    fun getHeaderPageTitle(): String {
        return headerTitleText!!
    }

    fun getHeaderPageTitleColor():Int {
        return headerTitleTextColor!!
    }

    fun getHeaderRightIcon(): Drawable {
        return headerRightActionIconDrawable!!
    }

    fun getHeaderRightText(layoutType: HeaderType): String{

      // Only TITLE_SUBTITLE and TITLE carry a right text link; any other type returns DEFAULT. The
      // link's label must be non-null or this throws.
      return if (layoutType == HeaderType.TITLE_SUBTITLE){
           headerRightActionTextViewTS.labelTabRoleText!!
       }else if (layoutType == HeaderType.TITLE){
            headerRightActionTextViewT.labelTabRoleText!!
        }else{
            DEFAULT
       }
    }


    fun getHeaderRightTextData(): String{
       return  headerRightActionText!!
    }

    fun getHeaderRightTextColor():Int {
        return headerRightActionTextColor!!
    }

    fun removePageHeaderView(){
        removeView(pageHeaderLL)
        removePageHeaderViewVisibility()
        // Requests a redraw after the container is removed.
        invalidate()
    }

    /**
     * Only the two double-icon types that have a left icon get new params. Every other type leaves
     * the title block unchanged.
     */
    fun reInitateHeader(headerType:HeaderType){
        if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON) {
            val layoutParamsView: TableRow.LayoutParams = TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The title block wraps its content and gets a 44dp left margin; the other three
            // margins are zero.
            layoutParamsView.setMargins(DisplayUtils.dpToPx(context, 44F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F))
            titleViewTSD.layoutParams = layoutParamsView
        }else if(headerType == HeaderType.TITLE_DOUBLE_ICON){
            val layoutParamsView: TableRow.LayoutParams = TableRow.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParamsView.setMargins(DisplayUtils.dpToPx(context, 44F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F), DisplayUtils.dpToPx(context, 0F))
            titleViewTD.layoutParams = layoutParamsView
        }
    }

    /**
     * Header types without two right icons are ignored and no listener is attached.
     */
    fun setHeaderRightIconOneListener(listener: OnClickListener,headerType:HeaderType) {
        if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON) {
            headerRightActionIconTSD.setOnClickListener(listener)
            // The description is copied when the listener is attached, so a later change to
            // imageContentOnedesc needs another call.
            headerRightActionIconTSD.contentDescription = imageContentOnedesc
        }else if(headerType == HeaderType.TITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON){
            headerRightActionIconTD.setOnClickListener(listener)
            headerRightActionIconTD.contentDescription = imageContentOnedesc
        }
    }

    /**
     * Same type rules as the first icon, applied to the second icon and imageContentTwodesc.
     */
    fun setHeaderRightIconTwoListener(listener:OnClickListener,headerType: HeaderType){
        if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON) {
            headerRightActionIcon2TSD.setOnClickListener(listener)
            headerRightActionIcon2TSD.contentDescription = imageContentTwodesc
        }else if(headerType == HeaderType.TITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON){
            headerRightActionIcon2TD.setOnClickListener(listener)
            headerRightActionIcon2TD.contentDescription = imageContentTwodesc
        }
    }

    fun setHeaderIconColor(headerIconColor: Int){
        try {
            // When changeIconColor is false the call does nothing and headerIconColor keeps its
            // previous value.
            if(changeIconColor) {
                this.headerIconColor = headerIconColor
                // headerIconColor is a color resource id, resolved against the context. The same
                // tint goes to every icon of every layout, whatever header type is in use.
                headerLeftBackActionIconTS.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerLeftBackActionIconT.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerLeftDownActionIconTS.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerLeftDownActionIconT.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconTS.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconT.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIcon2TSD.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconTSD.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIcon2TD.setColorFilter(
                    ContextCompat.getColor(context, headerIconColor),
                    PorterDuff.Mode.SRC_IN
                )
                headerRightActionIconTD.setColorFilter(
                        ContextCompat.getColor(context, headerIconColor),
                        PorterDuff.Mode.SRC_IN
                    )
                }

        } catch (ex: Exception) {
            // A failure such as an unknown resource id or an uninitialized icon view is only
            // printed. Icons tinted before the failure keep their new color.
            ex.printStackTrace()
        }
    }

    fun getHeaderSubTitle(): String {
        return headerSubtitleText!!
    }

    // Picks the title view of the given layout; the subtitle variant is used when a subtitle is set
    fun getHeaderTextView(headerType:HeaderType): TextView {

        // Placeholder only; every branch below either replaces it or throws.
        var textView =TextView(context)

        if(headerType == HeaderType.TITLE_SUBTITLE || headerType == HeaderType.TITLE) {
            // A null or empty subtitle counts as absent, so the plain title view is returned.
            textView = if (!headerSubtitleText.isNullOrEmpty()) headerTitleTextViewTS else headerTitleTextViewT
        }else if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON || headerType == HeaderType.TITLE_DOUBLE_ICON){
            textView = if (!headerSubtitleText.isNullOrEmpty()) headerTitleTextViewTSD else headerTitleTextViewTD
        }else if(headerType == HeaderType.TITLE_SUBTITLE_DOUBLE_ICON_NOLEFTICON || headerType == HeaderType.TITLE_DOUBLE_ICON_NOLEFTICON){
            textView = if (!headerSubtitleText.isNullOrEmpty()) headerTitleTextViewTSD1C else headerTitleTextViewTD1C
        }else{
            // Any other header type has no title view here, so it throws instead of returning the
            // unattached placeholder.
            throw NoWhenBranchMatchedException()
        }
        return textView
    }

    fun setHeaderSubTitle(headerSubtitleText: String){
        // Stored first so getHeaderTextView picks the subtitle variant. An empty string makes it
        // pick the plain title view again. Only the TITLE_SUBTITLE subtitle view receives the
        // text.
        this.headerSubtitleText = headerSubtitleText
        headerSubTitleTextViewTS.text = headerSubtitleText
    }

}
