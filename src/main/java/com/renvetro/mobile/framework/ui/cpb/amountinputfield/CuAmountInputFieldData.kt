/*
 * Bundles the settings for an amount input field into one mutable value object: currency indicator
 * height and style, instruction visibility, label and message texts, optional icon resource ids,
 * an optional currency list and a decimal flag.
 */
package com.renvetro.mobile.framework.ui.cpb.amountinputfield

data class CuAmountInputFieldData @JvmOverloads constructor(
    var heightType: CUAmountInputField.CurrencyIndicatorHeightType = CUAmountInputField.CurrencyIndicatorHeightType.SMALL,

    var currencyIndicatorType: CUAmountInputField.CurrencyIndicatorType = CUAmountInputField.CurrencyIndicatorType.STANDARD_PREFIX,

    var instructionMessageVisibility: CUAmountInputField.InstructionMessageVisibility = CUAmountInputField.InstructionMessageVisibility.INSTRUCTION_ON,

    var topLabelText:String="",

    var instructionText:String="",

    var hintText:String="",

    var errorText:String="",

    var successText:String="",

    var editIconRes:Int?=null,

    var clearIconRes:Int?=null,

    var readOnlyIconRes:Int?=null,

    var errorIconRes:Int?=null,

    var successIconRes:Int?=null,

    var dropDownMenuItems: List<CuAmountInputFieldCurrencyData>?=null,

    var shouldShowDecimal: Boolean=true,

    var tBtnText:String="",

    var tBtnRightImage:Int? =null,

    var tBtnLeftImage:Int?= null,

    var roleDesc: String=""
)
