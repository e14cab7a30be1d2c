/*
 * Shows a list of CuTitleBodyData entries as rows of a RecyclerView, one row per entry, each
 * inflated from cu_tile_body_item_holder. onCreateViewHolder wraps each inflated row in
 * ViewHolderNew, and onBindViewHolder passes it to configureViewHolderNew with the row's position.
 * That method sets the row's text and size, a bullet or number marker, the spoken description, the
 * background and the margins for the entry's variant. The constructor values paragraphType,
 * readParagraphType and listRole apply to every row and decide how the spoken description is
 * built. The position and the list size feed both the visible number and the "n out of total"
 * phrase.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * The list is read on each bind, and its size gives both the item count and the spoken total, so
 * the RecyclerView must be notified after the list changes.
 */
class CuTitleBodyAdapter(private val list: ArrayList<CuTitleBodyData>, private val context: Context, private val paragraphType: String? = null, private val readParagraphType: Boolean? = null, private val listRole: String? = null) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Finds the five row views once for each inflated row, so binding a recycled row needs no
     * further lookups.
     */
    inner class ViewHolderNew(v: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
        var cuTileBodyInnerLayout = v.findViewById<ConstraintLayout>(R.id.cuTileBodyInnerLayout)
        var pointingLayout = v.findViewById<ConstraintLayout>(R.id.pointingLayout)
        var numberTextView = v.findViewById<TextView>(R.id.numberTextView)
        var bulletView = v.findViewById<ImageView>(R.id.bulletView)
        var subheaderTextView = v.findViewById<TextView>(R.id.subheaderTextView)
    }

    /**
     * The lint suppression covers text built by concatenation, such as the number marker; the
     * method below rewrites every part of a row from the entry at position, so it is called again
     * for each bind of a recycled row.
     */
    @SuppressLint("SetTextI18n")
    private fun configureViewHolderNew(vh1: ViewHolderNew, position: Int) {
        val data = list[position]
        // Null or empty text skips setting the text, the focus request and the textSize handling,
        // so the view keeps whatever text it had before.
        if (!data.text.isNullOrEmpty()) {
            vh1.subheaderTextView.text = data.text.toString()
            // With no paragraphType, the row requests accessibility focus and its description is
            // the plain text; the bullet and number blocks below may replace that description.
            if (paragraphType.isNullOrEmpty()) {
                vh1.subheaderTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                vh1.subheaderTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                vh1.subheaderTextView.contentDescription = vh1.subheaderTextView.text.toString()
            }
            // Small gives 13sp text, a 26dp minimum height and a 6dp top padding on the marker
            // layout; Medium gives 16sp, 32dp and 8dp; a null value changes none of these.
            if (data.textSize != null) {
                if (data.textSize == TextSizeValue.Small) {
                    vh1.subheaderTextView.setTextSize(13.0f)
                    vh1.subheaderTextView.minHeight = DisplayUtils.dpToPx(context, 26f)
                    vh1.pointingLayout.setPadding(
                        DisplayUtils.dpToPx(context, 0f), DisplayUtils.dpToPx(context, 6f), DisplayUtils.dpToPx(context, 0f),
                        DisplayUtils.dpToPx(context, 0f)
                    )
                }else if (data.textSize == TextSizeValue.Medium) {
                    vh1.subheaderTextView.setTextSize(16.0f)
                    vh1.subheaderTextView.minHeight = DisplayUtils.dpToPx(context, 32f)
                    vh1.pointingLayout.setPadding(
                        DisplayUtils.dpToPx(context, 0f), DisplayUtils.dpToPx(context, 8f), DisplayUtils.dpToPx(context, 0f),
                        DisplayUtils.dpToPx(context, 0f)
                    )
                }
            }
        }
        // All marker views are hidden first because rows are recycled, and a row that showed a
        // bullet or number may be reused for a plain entry.
        vh1.pointingLayout.visibility = View.GONE
        vh1.bulletView.visibility = View.GONE
        vh1.numberTextView.visibility = View.GONE
        // A null bullet is treated as false, so the row gets no bullet.
        if (data.bullet == true) {
            vh1.pointingLayout.visibility = View.VISIBLE
            vh1.bulletView.visibility = View.VISIBLE
            // If readParagraphType is true and paragraphType is not empty, paragraphType is spoken
            // first; for example, "Tip", text "Save", listRole "steps" at position 1 of 3 gives
            // "Tip , Save , steps , 2 <out_of> 3". Without a listRole that part is left out.
            if (readParagraphType != null && readParagraphType) {
                if (paragraphType != null && paragraphType.isNotEmpty()) {
                    vh1.subheaderTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                    vh1.subheaderTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    if (listRole != null && listRole.isNotEmpty()) {
                        vh1.subheaderTextView.contentDescription = paragraphType + " , " + vh1.subheaderTextView.text + " , " + listRole + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"

                    }else {
                        vh1.subheaderTextView.contentDescription = paragraphType + " , " + vh1.subheaderTextView.text + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"
                    }
                }
            } else if (readParagraphType != null && !readParagraphType) {
                vh1.subheaderTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                vh1.subheaderTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                if (listRole != null && listRole.isNotEmpty()) {
                    vh1.subheaderTextView.contentDescription = vh1.subheaderTextView.text.toString() + " , " + listRole + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"

                }else {
                    vh1.subheaderTextView.contentDescription = vh1.subheaderTextView.text.toString() + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"
                }
            }
        }
        // The number comes from the position, so position 0 shows "1. ". If bullet is also true,
        // both markers show and this block rebuilds the same description.
        if (data.number == true) {
            vh1.pointingLayout.visibility = View.VISIBLE
            vh1.numberTextView.visibility = View.VISIBLE
            vh1.numberTextView.text = ("${position.plus(1)}. ")
            // The spoken description follows the same rules as in the bullet block above.
            if (readParagraphType != null && readParagraphType) {
                if (paragraphType != null && paragraphType.isNotEmpty()) {
                    vh1.subheaderTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                    vh1.subheaderTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    if (listRole != null && listRole.isNotEmpty()) {
                        vh1.subheaderTextView.contentDescription = paragraphType + " , " + vh1.subheaderTextView.text + " , " + listRole + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"

                    }else {
                        vh1.subheaderTextView.contentDescription = paragraphType + " , " + vh1.subheaderTextView.text + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"
                    }
                }
            } else if (readParagraphType != null && !readParagraphType) {
                vh1.subheaderTextView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                vh1.subheaderTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                if (listRole != null && listRole.isNotEmpty()) {
                    vh1.subheaderTextView.contentDescription = vh1.subheaderTextView.text.toString() + " , " + listRole + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"

                }else {
                    vh1.subheaderTextView.contentDescription = vh1.subheaderTextView.text.toString() + " , " + "${position + 1} ${context.resources.getString(R.string.out_of)} ${list.size}"
                }
            }
            // For numbered rows, textSize sets the size of the number text, using 13sp for Small
            // and 16sp for Medium, and sets the same top padding on the marker layout as for the
            // row text.
            if (data.textSize != null) {
                if (data.textSize == TextSizeValue.Small) {
                    vh1.numberTextView.setTextSize(13.0f)
                    vh1.subheaderTextView.minHeight = DisplayUtils.dpToPx(context, 26f)
                    vh1.pointingLayout.setPadding(
                        DisplayUtils.dpToPx(context, 0f), DisplayUtils.dpToPx(context, 6f), DisplayUtils.dpToPx(context, 0f),
                        DisplayUtils.dpToPx(context, 0f)
                    )
                }else if (data.textSize == TextSizeValue.Medium) {
                    vh1.numberTextView.setTextSize(16.0f)
                    vh1.numberTextView.minHeight = DisplayUtils.dpToPx(context, 32f)
                    vh1.pointingLayout.setPadding(
                        DisplayUtils.dpToPx(context, 0f), DisplayUtils.dpToPx(context, 8f), DisplayUtils.dpToPx(context, 0f),
                        DisplayUtils.dpToPx(context, 0f)
                    )
                }
            }
        }
        // background must not be null, because `!!` throws a NullPointerException when it is. Grey
        // and White paint a solid colour, and Mixed uses the tile_background drawable.
        if(data.background!! == BodyBackground.Grey) {
            vh1.cuTileBodyInnerLayout.setBackgroundColor(context.resources.getColor(R.color.citiBrightGray))
        }else if(data.background!! == BodyBackground.White) {
            vh1.cuTileBodyInnerLayout.setBackgroundColor(context.resources.getColor(R.color.globalWhite))
        }else if(data.background!! == BodyBackground.Mixed) {
            vh1.cuTileBodyInnerLayout.setBackgroundResource(R.drawable.tile_background)
        }

        // A null variant leaves the layout params from the layout file in place. Each listed
        // variant replaces them with new WRAP_CONTENT params, gives the inner layout zero margins
        // and sets text margins in left, top, right, bottom order.
        if(data.variant != null){
            // These four variants set text margins of 4dp left, 16dp right and 12dp bottom, with
            // no top margin.
            if(data.variant == CuTitleBodyVariation.L2TitleParagraphWBg || data.variant == CuTitleBodyVariation.L2TitleParagraphGBg ||
                data.variant == CuTitleBodyVariation.L1SectionHeaderBodyWBg || data.variant == CuTitleBodyVariation.L1SectionHeaderBodyGBg){
                val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    DisplayUtils.dpToPx(context,0f), DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,0f), DisplayUtils.dpToPx(context,0f))
                vh1.cuTileBodyInnerLayout.layoutParams = layoutParams

                val subheaderTextViewLayoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                subheaderTextViewLayoutParams.setMargins(
                    DisplayUtils.dpToPx(context,4f), DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,16f), DisplayUtils.dpToPx(context,12f))
                vh1.subheaderTextView.layoutParams = subheaderTextViewLayoutParams
            }
            else if(data.variant == CuTitleBodyVariation.L1TitleBodyWBg || data.variant == CuTitleBodyVariation.L1TitleBodyGBg) {
                val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    DisplayUtils.dpToPx(context,0f), DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,0f), DisplayUtils.dpToPx(context,0f))
                vh1.cuTileBodyInnerLayout.layoutParams = layoutParams

                val subheaderTextViewLayoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                subheaderTextViewLayoutParams.setMargins(
                    DisplayUtils.dpToPx(context,4f), DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,16f), DisplayUtils.dpToPx(context,12f))
                vh1.subheaderTextView.layoutParams = subheaderTextViewLayoutParams

                vh1.subheaderTextView.setTextSize(16.0f)
            }else if(data.variant == CuTitleBodyVariation.L2SubHeaderBody) {

                // L2SubHeaderBody adds a 12dp top margin to the text and sets 12dp padding on all
                // four sides of the text view.
                val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(
                    DisplayUtils.dpToPx(context,0f), DisplayUtils.dpToPx(context,0f),
                    DisplayUtils.dpToPx(context,0f), DisplayUtils.dpToPx(context,0f))
                vh1.cuTileBodyInnerLayout.layoutParams = layoutParams

                val subheaderTextViewLayoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                subheaderTextViewLayoutParams.setMargins(
                    DisplayUtils.dpToPx(context,4f), DisplayUtils.dpToPx(context,12f),
                    DisplayUtils.dpToPx(context,16f), DisplayUtils.dpToPx(context,12f))
                vh1.subheaderTextView.layoutParams = subheaderTextViewLayoutParams
                vh1.subheaderTextView.setPadding(DisplayUtils.dpToPx(context,12f), DisplayUtils.dpToPx(context,12f),
                    DisplayUtils.dpToPx(context,12f), DisplayUtils.dpToPx(context,12f))
            }
        }
    }
    /**
     * The count follows the live list size, which is also used as the total in each spoken
     * description.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The cast works because onCreateViewHolder creates only ViewHolderNew instances.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        configureViewHolderNew(holder as ViewHolderNew, position)
    }

    /**
     * viewType is ignored, so every row uses one layout; attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val itemView =  LayoutInflater.from(parent.context).inflate(R.layout.cu_tile_body_item_holder, parent, false)
        return ViewHolderNew(itemView)
    }
}
