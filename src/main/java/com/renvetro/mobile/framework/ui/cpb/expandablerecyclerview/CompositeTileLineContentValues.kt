/*
 * Holds the texts, gain/loss categories and display flags for one line of a composite tile as
 * plain mutable properties. There is no primary constructor; three secondary constructors each set
 * a longer prefix of the same fields. Anything a constructor does not take keeps its default of
 * null or false. Each displayed text field is paired with a matching ContentDesc field, and every
 * constructor assigns both members of each pair it covers.
 */
package com.renvetro.mobile.framework.ui.cpb.expandablerecyclerview

import com.renvetro.mobile.framework.ui.cpb.CUGainLossLabel.GainLossLabelCategory

class CompositeTileLineContentValues {

    var labelText: String? = null
    var labelTextContentDesc: String? = null
    var category: GainLossLabelCategory? = null
    var gainLossText: String? = null
    var gainLossContentDesc: String? = null
    var subValueOneText: String ?= null
    var subValueOneContentDesc: String? = null
    var subValueTwoText: String ?= null
    var subValueTwoContentDesc: String? = null

    /**
     * Second group of gain/loss fields; only the second and third constructors assign these, so a
     * line built with the first constructor has them all null.
     */
    var categoryOne: GainLossLabelCategory? = null
    var gainLossTextOne: String? = null
    var gainLossContentDescOne: String? = null
    /**
     * Defaults to false; only the second and third constructors can set it.
     */
    var pipeLine: Boolean = false
    var categoryTwo: GainLossLabelCategory? = null
    var gainLossTextTwo: String? = null
    var gainLossContentDescTwo: String? = null
    /**
     * Stays false unless one of the two longer constructors passes true.
     */
    var showGainLossImage2: Boolean = false
    /**
     * Only the third constructor sets this flag; the other two leave it false.
     */
    var isShowSubValueOneIcon:Boolean = false
    /**
     * Nullable; only the third constructor assigns it, so lines from the other two constructors
     * leave it null.
     */
    var cgwTileToolTipWithIcon: TooltipWithIcon? = null

    /**
     * Sets the nine base fields only; both extra gain/loss groups, pipeLine, showGainLossImage2,
     * isShowSubValueOneIcon and cgwTileToolTipWithIcon keep their defaults. For example, a line
     * built here has categoryOne null and pipeLine false.
     */
    constructor(labelText: String?, labelTextContentDesc: String?, category: GainLossLabelCategory?,
                gainLossText: String?, gainLossContentDesc: String?, subValueOneText: String?,
                subValueOneContentDesc: String?, subValueTwoText: String?,
                subValueTwoContentDesc: String?) {
       this.labelText = labelText
       this.labelTextContentDesc = labelTextContentDesc
       this.category = category
       this.gainLossText = gainLossText
       this.gainLossContentDesc = gainLossContentDesc
       this.subValueOneText = subValueOneText
       this.subValueOneContentDesc = subValueOneContentDesc
       this.subValueTwoText=subValueTwoText
       this.subValueTwoContentDesc=subValueTwoContentDesc
    }

    /**
     * Takes the nine base arguments plus both extra gain/loss groups, pipeLine and
     * showGainLossImage2, seventeen in all; isShowSubValueOneIcon stays false and
     * cgwTileToolTipWithIcon stays null.
     */
    constructor(labelText: String?, labelTextContentDesc: String?, category: GainLossLabelCategory?,
                gainLossText: String?, gainLossContentDesc: String?, subValueOneText: String?,
                subValueOneContentDesc: String?, subValueTwoText: String?,
                subValueTwoContentDesc: String?, categoryOne:GainLossLabelCategory?,
                gainLossTextOne: String?, gainLossContentDescOne: String?, pipeLine:Boolean,
                categoryTwo:GainLossLabelCategory?, gainLossTextTwo: String?,
                gainLossContentDescTwo: String?, showGainLossImage2: Boolean) {
       this.labelText = labelText
       this.labelTextContentDesc = labelTextContentDesc
       this.category = category
       this.gainLossText = gainLossText
       this.gainLossContentDesc = gainLossContentDesc
       this.subValueOneText = subValueOneText
       this.subValueOneContentDesc = subValueOneContentDesc
       this.subValueTwoText=subValueTwoText
       this.subValueTwoContentDesc=subValueTwoContentDesc
       this.categoryOne = categoryOne
       this.gainLossTextOne = gainLossTextOne
    this.gainLossContentDescOne = gainLossContentDescOne
    this.pipeLine = pipeLine
    this.categoryTwo = categoryTwo
    this.gainLossTextTwo = gainLossTextTwo
    this.gainLossContentDescTwo = gainLossContentDescTwo
    this.showGainLossImage2 = showGainLossImage2
    }

    /**
     * Assigns every property of the class, adding isShowSubValueOneIcon and the tooltip to the
     * second constructor's seventeen arguments, for nineteen in all.
     */
    constructor(labelText: String?, labelTextContentDesc: String?, category: GainLossLabelCategory?,
                gainLossText: String?, gainLossContentDesc: String?, subValueOneText: String?,
                subValueOneContentDesc: String?, subValueTwoText: String?,
                subValueTwoContentDesc: String?, categoryOne:GainLossLabelCategory?,
                gainLossTextOne: String?, gainLossContentDescOne: String?, pipeLine:Boolean,
                categoryTwo:GainLossLabelCategory?, gainLossTextTwo: String?,
                gainLossContentDescTwo: String?, showGainLossImage2: Boolean,
                isShowSubValueOneIcon:Boolean,
                cgwTileToolTipWithIcon: TooltipWithIcon?){
        this.labelText = labelText
        this.labelTextContentDesc = labelTextContentDesc
        this.category = category
        this.gainLossText = gainLossText
        this.gainLossContentDesc = gainLossContentDesc
        this.subValueOneText = subValueOneText
        this.subValueOneContentDesc = subValueOneContentDesc
        this.subValueTwoText=subValueTwoText
        this.subValueTwoContentDesc=subValueTwoContentDesc
        this.categoryOne = categoryOne
        this.gainLossTextOne = gainLossTextOne
        this.gainLossContentDescOne = gainLossContentDescOne
        this.pipeLine = pipeLine
        this.categoryTwo = categoryTwo
        this.gainLossTextTwo = gainLossTextTwo
        this.gainLossContentDescTwo = gainLossContentDescTwo
        this.showGainLossImage2 = showGainLossImage2
        this.isShowSubValueOneIcon = isShowSubValueOneIcon
        this.cgwTileToolTipWithIcon = cgwTileToolTipWithIcon
    }
}
