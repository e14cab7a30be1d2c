/*
 * Binds a list of CgwTableInnerData rows into a RecyclerView, inflating one shared layout per row
 * and showing only the sections that row's data fills in. onCreateViewHolder inflates
 * cgw_tile_superset_view and wraps it in ViewHolderNew, which looks up every section view once.
 * onBindViewHolder hands that holder and the position to configureViewHolderNew. That method reads
 * the row from the list and toggles the label, main value, header, alternate currency, subheader,
 * gain/loss and two text-link sections. It finishes by calling setAccessibilityForLabelAndMenu,
 * which builds content descriptions through the two getContentDesc helpers.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.renvetro.mobile.framework.ui.R
import com.renvetro.mobile.framework.ui.accessibilityManager.AccessibilityManager
import com.renvetro.mobile.framework.ui.cpb.tooltip.CuImageWithTooltip
import com.renvetro.mobile.framework.ui.cpb.tooltip.ToolTipParams
import com.renvetro.mobile.framework.ui.utils.DisplayUtils

/**
 * The list is read by position on every bind, so the adapter always shows the list's current
 * contents once rows are rebound. The context is used to create tooltips and to convert dp to px;
 * inflation uses the parent's context instead.
 */
class CgwTableInnerAdapter(
    private val list: ArrayList<CgwTableInnerData>,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds every view of the superset layout, looked up once when the holder is created. Because
     * each property has a non-null Kotlin type, an id missing from the inflated layout fails here,
     * at creation, rather than later during bind.
     */
    inner class ViewHolderNew(v: View) : RecyclerView.ViewHolder(v) {
        var labelLL: ConstraintLayout = v.findViewById(R.id.labelLL)
        var labelIconLL: LinearLayout = v.findViewById(R.id.labelIconLL)
        var label: TextView = v.findViewById(R.id.label)
        var labelInfoLayout: RelativeLayout = v.findViewById(R.id.labelInfoLayout)
        var labelInfoIcon: ImageView = v.findViewById(R.id.labelInfoIcon)
        var mainValueLL: ConstraintLayout = v.findViewById(R.id.mainValueLL)
        var mainValue: TextView = v.findViewById(R.id.mainValueTextView)
        var headerTextView: TextView = v.findViewById(R.id.headerTextView)
        var altCCyLL: ConstraintLayout = v.findViewById(R.id.altCCyLL)
        var altCcyText: TextView = v.findViewById(R.id.altCcyText)
        var subheaderTextView: TextView = v.findViewById(R.id.subheaderTextView)
        var gainLossLL: ConstraintLayout = v.findViewById(R.id.gainLossLL)
        var gainLossValue: CUGainLossLabel = v.findViewById(R.id.gain_loss_label)
        var textLinkOnly: CUTextLink = v.findViewById(R.id.textLinkOnly)
        var textLinkLayout: ConstraintLayout = v.findViewById(R.id.textLinkLayout)
        var textLinkG: CUTextLink = v.findViewById(R.id.textLinkG)
        var cuImageWithTooltip: CuImageWithTooltip = v.findViewById(R.id.cuImageWithTooltip)
        var mainValueIconLL: LinearLayout = v.findViewById(R.id.mainValueIconLL)
    }

    /**
     * Each section is switched on only when its data is present and non-empty. The header, alt
     * currency, gain/loss and link sections are hidden first on every bind; other views are only
     * ever set to VISIBLE in this method.
     */
    private fun configureViewHolderNew(vh: ViewHolderNew, position: Int) {
        // The position comes from RecyclerView and lies in 0 until getItemCount(), so this index
        // stays within the list.
        val tableData = list[position]
        // The full label block, with its info icon, needs a non-empty label and showLabelInfoIcon.
        // For example, labelText "Balance" with showLabelInfoIcon false takes the else branch and
        // shows the text alone, while an empty labelText takes neither path.
        if (tableData.labelText != null && tableData.labelText!!.isNotEmpty() && tableData.showLabelInfoIcon) {
            vh.labelLL.visibility = View.VISIBLE
            vh.labelIconLL.visibility = View.VISIBLE
            vh.label.visibility = View.VISIBLE
            tableData.labelText?.let { vh.label.text = it }
            // Elegant text height and no font padding tighten the vertical metrics, so label and
            // value rows line up without extra top and bottom space.
            vh.label.setElegantTextHeight(true)
            vh.label.includeFontPadding = false
            vh.labelInfoLayout.visibility = View.VISIBLE
            tableData.labelInfoIcon?.let { vh.labelInfoIcon.setImageResource(it) }
            // showLabelValueTooltip picks between a built-in tooltip and the row's own click
            // handler (see the check below), so one bind never sets both listeners.
            if (tableData.showLabelValueTooltip) {
                vh.labelInfoLayout.setOnClickListener {
                    // The tooltip fields are checked when the user taps, not when the row is
                    // bound. If any of the five is missing or empty, the tap does nothing.
                    if (tableData.labelToolTipText != null && tableData.labelToolTipText?.isNotEmpty() == true && tableData.labelToolTipType != null && tableData.labelToolTipArrow != null && tableData.tooltipTime != null) {
                        // A new CuToolTip is built on every tap and anchored to labelInfoLayout.
                        // The main value text goes along with it.
                        val cuToolTip = CuToolTip(context)
                        cuToolTip.showToolTip(
                            vh.labelInfoLayout,
                            tableData.labelToolTipType!!,
                            tableData.labelToolTipText!!,
                            tableData.labelToolTipArrow!!,
                            tableData.tooltipTime,
                            tableData.mainValueText
                        )
                    }
                }
            }
            // The custom click handler is attached only when tooltips are off for this row.
            if (tableData.labelInfoIconClick != null && !tableData.showLabelValueTooltip) {
                vh.labelInfoLayout.setOnClickListener(tableData.labelInfoIconClick)
            }
        } else {
            // Reached when the label is empty or showLabelInfoIcon is false. The label text
            // appears without an info layout or click listener, and only if it is non-empty.
            if (tableData.labelText != null) {
                if (tableData.labelText!!.isNotEmpty()) {
                    vh.labelLL.visibility = View.VISIBLE
                    vh.labelIconLL.visibility = View.VISIBLE
                    vh.label.visibility = View.VISIBLE
                    tableData.labelText?.let { vh.label.text = it }
                    vh.label.setElegantTextHeight(true)
                    vh.label.includeFontPadding = false
                }
            }
        }
        // Mirrors the label logic: the icon variant needs non-empty text plus
        // showMainValueInfoIcon.
        if (tableData.mainValueText != null && tableData.mainValueText!!.isNotEmpty() && tableData.showMainValueInfoIcon) {
            vh.mainValueLL.visibility = View.VISIBLE
            vh.mainValueIconLL.visibility = View.VISIBLE
            vh.mainValue.visibility = View.VISIBLE
            tableData.mainValueText?.let { vh.mainValue.text = it }
            vh.mainValue.setElegantTextHeight(true)
            vh.mainValue.includeFontPadding = false
            if (tableData.showMainTooltip) {
                vh.cuImageWithTooltip.visibility = View.VISIBLE
                // When the row supplies no ToolTipParams, a default set is built from
                // mainValueToolTipText alone.
                val toolTipParams =
                    tableData.toolTipParams ?: ToolTipParams(tableData.mainValueToolTipText)
                vh.cuImageWithTooltip
                    .setIconAccessibilityDescription(toolTipParams.accessibilityDesc)
                    .setMarginEnd(toolTipParams.marginEnd)
                    .setMarginStart(toolTipParams.marginStart)
                    .setTooltipInfo(
                        toolTipParams.text,
                        toolTipParams.variant,
                        toolTipParams.position,
                        toolTipParams.gravity,
                        toolTipParams.accessibilityToolTipContentDesc
                    )
                // mainValueInfoIcon overrides the params' icon. When the params object came from
                // the row, this write changes that object, so the override stays in place for
                // later binds.
                tableData.mainValueInfoIcon?.let { toolTipParams.tooltipIconRes = it }
                toolTipParams.tooltipIconRes?.let { vh.cuImageWithTooltip.setImageResource(it) }
            }
            // As with the label, a custom icon click is used only when the built-in tooltip is
            // disabled.
            if (tableData.mainValueInfoIconClick != null && !tableData.showMainTooltip) {
                vh.cuImageWithTooltip.onClickListener = tableData.mainValueInfoIconClick
            }
        } else {
            // This else branch runs when the text is missing or empty, or when
            // showMainValueInfoIcon is false. A non-empty text reaching here therefore has no icon
            // requested.
            if (tableData.mainValueText != null) {
                if (tableData.mainValueText!!.isNotEmpty()) {
                    vh.mainValueLL.visibility = View.VISIBLE
                    vh.mainValueIconLL.visibility = View.VISIBLE
                    vh.mainValue.visibility = View.VISIBLE
                    tableData.mainValueText?.let { vh.mainValue.text = it }
                    vh.mainValue.setElegantTextHeight(true)
                    vh.mainValue.includeFontPadding = false
                    // LinearLayout.LayoutParams are used because mainValue sits inside the
                    // mainValueIconLL LinearLayout. Width fills the row and height wraps the text.
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    if (!tableData.showMainValueInfoIcon) {
                        // Adds 2 dp above and below the value with no horizontal margin.
                        // DisplayUtils.dpToPx converts these for the current screen density.
                        layoutParams.setMargins(
                            DisplayUtils.dpToPx(context, 0f),
                            DisplayUtils.dpToPx(context, 2f),
                            DisplayUtils.dpToPx(context, 0f),
                            DisplayUtils.dpToPx(context, 2f)
                        )
                        vh.mainValue.layoutParams = layoutParams
                    }
                }
            } else {
                // No value but the info icon is requested: show a placeholder value
                if (tableData.mainValueText == null || tableData.mainValueText!!.isEmpty()) {
                    // A null value without showMainValueInfoIcon leaves the value section
                    // untouched on this bind.
                    if (tableData.showMainValueInfoIcon) {
                        vh.mainValueLL.visibility = View.VISIBLE
                        vh.mainValueIconLL.visibility = View.VISIBLE
                        vh.mainValue.visibility = View.VISIBLE
                        // The "--" placeholder stands in for the missing value, so the info icon
                        // still has a visible value beside it.
                        vh.mainValue.text = "--"
                        vh.mainValue.setElegantTextHeight(true)
                        vh.mainValue.includeFontPadding = false
                        if (tableData.showMainTooltip) {
                            vh.cuImageWithTooltip.visibility = View.VISIBLE
                            // Same tooltip setup as the non-empty case, including the fallback
                            // params and the icon override that writes into the row's params
                            // object.
                            val toolTipParams1 =
                                tableData.toolTipParams ?: ToolTipParams(tableData.mainValueToolTipText)
                            vh.cuImageWithTooltip
                                .setIconAccessibilityDescription(toolTipParams1.accessibilityDesc)
                                .setMarginEnd(toolTipParams1.marginEnd)
                                .setMarginStart(toolTipParams1.marginStart)
                                .setTooltipInfo(
                                    toolTipParams1.text,
                                    toolTipParams1.variant,
                                    toolTipParams1.position,
                                    toolTipParams1.gravity,
                                    toolTipParams1.accessibilityToolTipContentDesc
                                )
                            tableData.mainValueInfoIcon?.let {
                                toolTipParams1.tooltipIconRes =
                                    it
                            }
                            toolTipParams1.tooltipIconRes?.let {
                                vh.cuImageWithTooltip.setImageResource(
                                    it
                                )
                            }
                        }
                        // The custom icon click applies only when no built-in tooltip is shown.
                        if (tableData.mainValueInfoIconClick != null && !tableData.showMainTooltip) {
                            vh.cuImageWithTooltip.onClickListener = tableData.mainValueInfoIconClick
                        }
                    }
                }
            }
        }
        // These sections are hidden before their checks because a holder can be recycled from
        // another row. Without this reset, a header or link from the previous row would still
        // show.
        vh.headerTextView.visibility = View.GONE
        vh.altCCyLL.visibility = View.GONE
        vh.altCcyText.visibility = View.GONE
        vh.subheaderTextView.visibility = View.GONE
        vh.gainLossLL.visibility = View.GONE
        vh.gainLossValue.visibility = View.GONE
        vh.textLinkOnly.visibility = View.GONE
        vh.textLinkLayout.visibility = View.GONE
        vh.textLinkG.visibility = View.GONE
        // The header appears only for non-empty headerTextType1; null or "" keeps it hidden.
        if (tableData.headerTextType1 != null && tableData.headerTextType1!!.isNotEmpty()) {
            vh.headerTextView.visibility = View.VISIBLE
            tableData.headerTextType1?.let { vh.headerTextView.text = it }
        }
        // The alternate currency line shows for non-empty altCCYText and gets its own spoken
        // description below.
        if (tableData.altCCYText != null && tableData.altCCYText!!.isNotEmpty()) {
            vh.altCCyLL.visibility = View.VISIBLE
            vh.altCcyText.visibility = View.VISIBLE
            tableData.altCCYText?.let { vh.altCcyText.text = it }
            vh.altCcyText.setElegantTextHeight(true)
            vh.altCcyText.includeFontPadding = false

            // The spoken text adds the role after a comma separator. For example, text "USD 120"
            // with role "alt" is read as "USD 120 , alt", and a null role leaves just "USD 120".
            var accessabilityText = tableData.altCCYText.toString()
            if (tableData.altCCYTextRole != null) {
                accessabilityText =
                    accessabilityText + " , " + tableData.altCCYTextRole
            }
            // The description is set whenever this section shows, whether or not accessibility is
            // on, unlike the label and value descriptions at the end of the bind.
            AccessibilityManager.addAccessInfoContentDesc(vh.altCcyText, accessabilityText)
        }
        // The subheader is set twice, and the uppercase assignment wins: "holdings" is displayed
        // as "HOLDINGS".
        if (tableData.headerTextType2 != null && tableData.headerTextType2!!.isNotEmpty()) {
            vh.subheaderTextView.visibility = View.VISIBLE
            tableData.headerTextType2?.let { vh.subheaderTextView.text = it }
            tableData.headerTextType2?.let {
                vh.subheaderTextView.text = it.uppercase()
            }
            // setTextSize(float) takes scaled pixels, so the subheader follows the user's font
            // scale. Letter spacing is given in ems.
            vh.subheaderTextView.textSize = 11f
            vh.subheaderTextView.letterSpacing = 0.0727272727f
        }
        val gainLossTextOne = tableData.gainLossTextOne
        val gainLossTextTwo = tableData.gainLossTextTwo
        // The two-category form needs both texts non-empty and both categories non-null. If either
        // side is incomplete, the single-category form below is tried with the first pair only.
        if (gainLossTextOne != null && gainLossTextOne.isNotEmpty() && tableData.categoryOne != null && gainLossTextTwo != null && gainLossTextTwo.isNotEmpty() && tableData.categoryTwo != null) {
            vh.gainLossLL.visibility = View.VISIBLE
            vh.gainLossValue.visibility = View.VISIBLE
            // Always true here, since the enclosing condition already checked both categories.
            if (tableData.categoryOne != null && tableData.categoryTwo != null) {
                vh.gainLossValue.setDataLabel(
                    tableData.categoryOne!!,
                    tableData.gainLossTextOne,
                    tableData.pipeLine,
                    tableData.categoryTwo!!,
                    tableData.gainLossTextTwo,
                    tableData.showGainLossImage2,
                    tableData.gainLossContentDescOne,
                    tableData.gainLossContentDescTwo,
                    true
                )
            }
        } else if (tableData.gainLossTextOne != null && tableData.gainLossTextOne!!.isNotEmpty() && tableData.categoryOne != null) {
            // Single-category form: for example, gainLossTextOne "+2.1%" with categoryOne set and
            // gainLossTextTwo null shows just that one value, with its own content description.
            vh.gainLossLL.visibility = View.VISIBLE
            vh.gainLossValue.visibility = View.VISIBLE
            vh.gainLossValue.setDataLabel(
                tableData.categoryOne!!,
                tableData.gainLossTextOne, tableData.gainLossContentDescOne
            )
        }

        // The left link shows for any non-empty textLinkTextLeft and is enabled on each bind,
        // because the holder may have been recycled.
        if (tableData.textLinkTextLeft != null && tableData.textLinkTextLeft!!.isNotEmpty()) {
            vh.textLinkOnly.visibility = View.VISIBLE
            vh.textLinkOnly.setEnable(true)
            tableData.textLinkTextLeft?.let {
                vh.textLinkOnly.setTextLinkText(
                    it,
                    tableData.textLinkUnderLineLeft
                )
            }
            tableData.textLinkImageLeft?.let { vh.textLinkOnly.setIcon(it) }
            // The style string is uppercased before it is passed on, so "small" and "SMALL" behave
            // the same.
            if (tableData.textLinkStyleLeft != null && tableData.textLinkStyleLeft!!.isNotEmpty()) {
                tableData.textLinkStyleLeft?.let {
                    vh.textLinkOnly.setIconSmallStyle(
                        it.uppercase()
                    )
                }
            }
            // The click listener and the link's accessibility are set only when a click handler,
            // non-empty text and a non-empty role are all present. Without a role, the link still
            // shows but gets no listener from this bind.
            if (tableData.textLinkClickLeft != null) {
                if (tableData.textLinkTextLeft != null && tableData.textLinkTextLeft?.isNotEmpty() == true) {
                    if (tableData.textLinkRoleLeft != null && tableData.textLinkRoleLeft?.isNotEmpty() == true) {
                        vh.textLinkOnly.setTextLinkClickListener(tableData.textLinkClickLeft!!)
                        tableData.textLinkTextLeft?.let {
                            tableData.textLinkRoleLeft?.let { it1 ->
                                vh.textLinkOnly.setTextLinkAccessibility(
                                    true,
                                    vh.textLinkOnly,
                                    "",
                                    "",
                                    it, TextLinkState.DefaultView,
                                    it1
                                )
                            }
                        }
                    }
                }
            }
        }
        // The right link follows the same rules as the left one but lives inside textLinkLayout,
        // which must be shown too.
        if (tableData.textLinkTextRight != null && tableData.textLinkTextRight!!.isNotEmpty()) {
            vh.textLinkLayout.visibility = View.VISIBLE
            vh.textLinkG.visibility = View.VISIBLE
            vh.textLinkG.setEnable(true)
            tableData.textLinkTextRight?.let {
                vh.textLinkG.setTextLinkText(
                    it,
                    tableData.textLinkUnderLineRight
                )
            }
            tableData.textLinkImageRight?.let { vh.textLinkG.setIcon(it) }
            if (tableData.textLinkStyleRight != null && tableData.textLinkStyleRight!!.isNotEmpty()) {
                tableData.textLinkStyleRight?.let {
                    vh.textLinkG.setIconSmallStyle(
                        it.uppercase()
                    )
                }
            }
            if (tableData.textLinkClickRight != null) {
                if (tableData.textLinkTextRight != null && tableData.textLinkTextRight?.isNotEmpty() == true) {
                    if (tableData.textLinkRoleRight != null && tableData.textLinkRoleRight?.isNotEmpty() == true) {
                        // As on the left, the click handler is attached only alongside a non-empty
                        // role, which is then passed to the accessibility setup with the
                        // DefaultView state.
                        vh.textLinkG.setTextLinkClickListener(tableData.textLinkClickRight!!)
                        tableData.textLinkTextRight?.let {
                            tableData.textLinkRoleRight?.let { it1 ->
                                vh.textLinkG.setTextLinkAccessibility(
                                    true,
                                    vh.textLinkG,
                                    "",
                                    "",
                                    it, TextLinkState.DefaultView,
                                    it1
                                )
                            }
                        }
                    }
                }
            }
        }
        // Runs last, after all texts are set, so the descriptions describe what is actually
        // displayed.
        setAccessibilityForLabelAndMenu(tableData, vh)
    }

    /**
     * Returns null when there is no label. With readOnlyAltTexLabel, only the alt text is spoken,
     * which may itself be null. Otherwise "Balance" with alt "today" gives "Balance , today", and
     * an empty alt gives just "Balance".
     */
    private fun getContentDescForLabel(tableData: CgwTableInnerData): String? {
        val labelText = tableData.labelText ?: return null
        return if (tableData.readOnlyAltTexLabel)
            tableData.labelAltText
        else {
            if (tableData.labelAltText != null && tableData.labelAltText!!.isNotEmpty())
                labelText + " , " + tableData.labelAltText
            else
                labelText
        }
    }

    /**
     * Same rules as the label helper: "1,200" with alt "dollars" gives "1,200 , dollars", and
     * readOnlyAltTextMainValue speaks the alt text alone.
     */
    private fun getContentDescForMainValue(tableData: CgwTableInnerData): String? {
        val mainValueText = tableData.mainValueText ?: return null
        return if (tableData.readOnlyAltTextMainValue)
            tableData.mainValueAltText
        else {
            if (tableData.mainValueAltText != null && tableData.mainValueAltText!!.isNotEmpty())
                "$mainValueText , ${tableData.mainValueAltText}"
            else
                mainValueText
        }
    }

    private fun setAccessibilityForLabelAndMenu(
        tableData: CgwTableInnerData,
        vh: ViewHolderNew
    ) {
        // With accessibility off, the method returns before touching either view, so no content
        // descriptions or importance flags are set on this bind.
        if (!AccessibilityManager.getAccessibilityEnabled()) {
            return
        }
        val contentDescForLabel = getContentDescForLabel(tableData)

        // A null description leaves the label's existing description and importance as they were
        // before this bind.
        if (contentDescForLabel != null) {
            vh.label.importantForAccessibility =
                TextView.IMPORTANT_FOR_ACCESSIBILITY_YES
            vh.label.contentDescription = contentDescForLabel
        }


        val contentDescForValue = getContentDescForMainValue(tableData)

        // The main value gets a description only when the row has a mainValueText. The "--"
        // placeholder case therefore keeps whatever description the view already had.
        if (contentDescForValue != null) {
            vh.mainValue.importantForAccessibility =
                TextView.IMPORTANT_FOR_ACCESSIBILITY_YES
            vh.mainValue.contentDescription = contentDescForValue
        }

    }

    /**
     * The list size is read on each call, so the count tracks the list as it is now.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderNew, whatever the
        // view type.
        configureViewHolderNew(holder as ViewHolderNew, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed so the root gets correct layout params. attachToRoot is false
        // because RecyclerView attaches item views itself.
        val recyclerView: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.cgw_tile_superset_view, parent, false)
        return ViewHolderNew(recyclerView)
    }
}
