/*
 * Holds the display state for one cell of a table component: a main label and value, two header
 * texts, an alternate currency text with its role, a gain/loss label, left and right text links
 * with click listeners, info icons and tooltips for both the value and the label, two sub-labels
 * with an optional pipe between them, and alt texts for content descriptions. Every field is a
 * constructor `var` with a default, so callers can pass named arguments for only the parts they
 * show. The secondary constructor covers the label, value, header, gain/loss and text-link fields
 * and leaves all the others empty.
 */
package com.renvetro.mobile.framework.ui.cpb

import android.view.View
import com.renvetro.mobile.framework.ui.cpb.tooltip.ToolTipParams

/**
 * Each property defaults to null or false, so an instance built with no arguments carries nothing
 * to show. The show flags, such as showMainTooltip and showLabelValueTooltip, are set
 * independently of the matching text, type and arrow fields, so giving a tooltip text does not
 * switch its flag on.
 */
class CgwTableInnerData(
    //------------Main Label------------

    // main text View
    var labelText:String? =null,
    // main text value view
    var mainValueText:String? =null,
    var headerTextType1 :String? =null,

    // Invoke Text field for Alt currency information
    var altCCYText: String? = null,
    var headerTextType2:String? =null,
    var gainLossName: CUGainLossLabel.GainLossLabelCategory? =null,
    var gainLossValue:String? =null,
    var gainLossAlignment:CUGainLossLabel.GainLossAlignment? =null,
    var gainLossValueRole:String? =null,
    var textLinkTextLeft:String? =null,
    var textLinkImageLeft:Int? =null,
    var textLinkUnderLineLeft:Boolean= false,
    var textLinkStyleLeft:String? =null,
    var textLinkRoleLeft:String? =null,
    var textLinkTextRight:String? =null,
    var textLinkImageRight:Int? =null,
    var textLinkUnderLineRight:Boolean= false,
    var textLinkStyleRight:String? =null,
    var textLinkRoleRight:String? =null,
    var textLinkClickLeft: View.OnClickListener? =null,
    var textLinkClickRight:View.OnClickListener? =null,

    //------------Main Value Tooltip------------
    var showMainValueInfoIcon: Boolean = false,
    var mainValueInfoIcon: Int? = null,
    var mainValueInfoIconClick: View.OnClickListener?= null,
    var showMainTooltip: Boolean = false,
    var mainValueToolTipText: String? = null,
    var mainValueToolTipType: ToolTipType? = null,
    var mainValueToolTipArrow: ToolTipArrow? = null,

    //------------Label Tooltip------------
    var showLabelInfoIcon:Boolean = false,
    var labelInfoIcon: Int? = null,
    var labelInfoIconClick: View.OnClickListener?= null,
    var showLabelValueTooltip: Boolean = false,
    var labelToolTipText: String? = null,
    var labelToolTipType: ToolTipType? = null,
    var labelToolTipArrow: ToolTipArrow? = null,
    var tooltipTime: Long?= null,


    //------------Sub label Left------------
    var categoryOne:CUGainLossLabel.GainLossLabelCategory? =null,
    var gainLossTextOne:String? =null,
    var gainLossAlignmentOne: CUGainLossLabel.GainLossAlignment? =null,
    var gainLossContentDescOne:String? =null,

    // Pipe Line for Right and left Sub Label
    var pipeLine:Boolean=false,

    //------------Sub label Right------------
    var categoryTwo:CUGainLossLabel.GainLossLabelCategory? =null,
    var gainLossTextTwo:String? =null,
    var gainLossAlignmentTwo: CUGainLossLabel.GainLossAlignment? =null,
    var gainLossContentDescTwo:String? =null,
    var showGainLossImage2:Boolean=false,
    var toolTipParams: ToolTipParams? = null,
    //Alt text For Main Value (Used for Its content description)
    var mainValueAltText: String? = null,
    //Whether MainValueAltText is readOnly or not
    var readOnlyAltTextMainValue: Boolean = false,

    //Alt text For LabelText (Used for Its content description)
    var labelAltText: String? = null,
    //Whether labelAltText is readOnly or not
    var readOnlyAltTexLabel: Boolean = false,
    var altCCYTextRole: String? = null,
){
    // Forwards its 21 arguments in order, then passes false for each Boolean and null for each
    // nullable field, in declaration order, from showMainValueInfoIcon through mainValueAltText.
    // labelAltText is named, and readOnlyAltTextMainValue, readOnlyAltTexLabel and altCCYTextRole
    // keep their defaults. Because the literals are positional, adding, removing or reordering a
    // primary parameter before labelAltText moves these values onto other fields. For example, the
    // seventh literal after textLinkClickRight currently lands on mainValueToolTipArrow.
    constructor(
        labelText: String?,
        mainValueText: String?,
        headerTextType1: String?,
        altCCYText: String?,
        headerTextType2: String?,
        gainLossName: CUGainLossLabel.GainLossLabelCategory?,
        gainLossValue: String?,
        gainLossAlignment: CUGainLossLabel.GainLossAlignment?,
        gainLossValueRole: String?,
        textLinkTextLeft: String?,
        textLinkImageLeft: Int?,
        textLinkUnderLineLeft: Boolean,
        textLinkStyleLeft: String?,
        textLinkRoleLeft: String?,
        textLinkTextRight: String?,
        textLinkImageRight: Int?,
        textLinkUnderLineRight: Boolean,
        textLinkStyleRight: String?,
        textLinkRoleRight: String?,
        textLinkClickLeft: View.OnClickListener?,
        textLinkClickRight: View.OnClickListener?
    ) : this(
        labelText, mainValueText, headerTextType1, altCCYText, headerTextType2, gainLossName, gainLossValue,
        gainLossAlignment, gainLossValueRole, textLinkTextLeft, textLinkImageLeft, textLinkUnderLineLeft,
        textLinkStyleLeft, textLinkRoleLeft, textLinkTextRight, textLinkImageRight, textLinkUnderLineRight,
        textLinkStyleRight, textLinkRoleRight, textLinkClickLeft, textLinkClickRight,
        false, null, null, false, null, null, null,
        false, null, null, false, null, null, null, null,
        null, null, null, null,
        false,
        null, null, null, null, false,
        null, null,
        labelAltText = null
    )
}
