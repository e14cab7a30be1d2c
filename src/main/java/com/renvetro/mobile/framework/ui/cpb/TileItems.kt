package com.renvetro.mobile.framework.ui.cpb

import android.view.View

/*
 *  Holds the parameters used to build a tile component.
 */

data class TileItems @JvmOverloads constructor(
    var leftImage: Int? = null, //maps left image
    var leftImageInitials: String? = "", //maps initials
    var leftImageContentDesc: String? = "",
    var leftImageClickListener: View.OnClickListener? = null,
    var tileClickListener: View.OnClickListener? = null,
    var mainValueStyle: MAIN_VALUE, // maps to unique style
    var mainValueState: MAIN_VALUE_STATE? = null, //maps to main value state
    var mainValueText: String? = "", // maps to main value text.
    var labelText: String? = "", //maps to Label text
    var subValueText: String? = "", // maps to sub value text
    var tagText: String? = "", //maps to tag text
    var tagType: String? = "", //maps to tag type
    var tagContentDesc: String? = "", // maps to tag content description
    var categoryText: String? = "",
    var categoryPlaceHolder: Int? = null, // maps to category icon
    var categoryContentDesc: String? = "", // maps to category image content description
    var minProgress: Int? = null, // maps to progress start value
    var maxProgress: Int? = null, // maps to progress end value
    var startProgressing: Int? = null, // maps to progress current value
    var progressContentDesc: String? = "", // maps to progress bar content description
    var serviceLinkText: String? = "",  // maps to service text link
    var serviceLinkContentDesc: String? = null,
    var serviceLinkOnClickListener: View.OnClickListener? = null,
    var tertiaryBtnText: String? = "",  // maps to tertiary button text
    var tertiaryBtnContentDesc: String? = "",  // maps to tertiary button content description
    var tertiaryBtnStyle: TERTIARY_STYLE? = null,// maps to tertiary button type
    var infoIcon: Int? = null,// maps to info icon
    var infoIconRoleDesc: String? = "", // maps to info icon role description,
    var infoIconContentDesc: String? = "", // maps to info icon content description,
    var infoIconClickListener: View.OnClickListener? = null,
    var rightIconRoleDesc: String? = "",// maps to right icon role description
    var rightIconContentDesc: String? = "",// maps to right icon content description
    var rightIconClickListener: View.OnClickListener? = null,
    var isSelected: Boolean = false,
    var onTileSelectListener: CuTileSelectListener? = null,
    var checkboxType: CHECKBOX_TYPE = CHECKBOX_TYPE.TICK
)
