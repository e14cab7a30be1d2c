/*
 * Holds the settings for one composite tile with a chevron: up to two tags, a main value, up to
 * four sub values with their own accessibility descriptions, roles and line limits, a category, a
 * text link, a right icon, click listeners and a tooltip. All of it is mutable constructor
 * properties with no logic of its own. Every nullable property defaults to null, while
 * isRightArrowShow defaults to true and isExpandableReadIndividually defaults to false.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import android.view.View
import com.renvetro.mobile.framework.ui.cpb.CGWTile
import com.renvetro.mobile.framework.ui.views.list.comp.model.CitiRecyclerItem

class CompositeTileChevron @JvmOverloads constructor(
    var tagType: CitiRecyclerItem.CompositeTileTagType? = null,
    var tagText: String? = null,
    var mainValue: String? = null,
    var mainValueContentDesc: String? = null,
    var subValueOne: String? = null,
    var subValueOneContentDesc: String? = null,
    var subValueTwo: String? = null,
    var subValueTwoContentDesc: String? = null,
    var subValueThree: String? = null,
    var subValueThreeContentDesc: String? = null,
    var category: CitiRecyclerItem.CompositeTileCategory? = null,
    var categoryText: String? = null,
    var categoryContentDesc: String? = null,
    var onTileClickListener: View.OnClickListener? = null,
    var onRightIconClickListener: View.OnClickListener? = null,
    var tagType2: CitiRecyclerItem.CompositeTileTagType? = null,
    var tagText2: String? = null,  //[tag2]
    var chevronTextLinkText: String? = null, //text link
    var textLinkImage: Int? = null,
    var textLinkImageStyle: String? = null,
    var textLinkContentDesc: String? = null,
    var textLinkRoleDesc: String? = null,
    var textLinkClickListener: View.OnClickListener? = null,
    // Category
    var categoryImage: Int? = null,
    var isRightArrowShow: Boolean = true,
    var rightIconDrawable: Int? = null,
    // sub values
    var subValueOneMaxLines: Int? = null,
    var subValueTwoMaxLines: Int? = null,
    var subValueThreeMaxLines: Int? = null,
    var mainValueStyle: CGWTile.CGWMainValueStyle? = null,
    var mainValueContentRole: String? = null,
    var subValueOneContentRole: String? = null,
    var subValueTwoContentRole: String? = null,
    var subValueThreeContentRole: String? = null,
    var cgwTileTooltipWithIcon: TooltipWithIcon? = null,
    var isExpandableReadIndividually: Boolean = false,
    var rightIconContentDesc: String? = null,
    var rightIconRoleDesc: String? = null,
    var subValueFour: String? = null, // Additional Sub value 4
    var subValueFourContentRole: String? = null,
    var subValueFourMaxLines: Int? = null,
    var subValueFourContentDesc: String? = null

)
