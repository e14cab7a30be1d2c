/*
 * Holds a flat set of display strings read from a JSON object with Gson, each Kotlin property
 * bound to one JSON key through its SerializedName annotation. There is no logic here: Gson fills
 * the fields by reflection, and callers read the values. All values are Strings, so any number,
 * currency or limit text arrives as text and is never parsed here. Renaming a Kotlin property
 * leaves the JSON binding intact. Editing a SerializedName string changes which key is read, and a
 * key that no longer matches leaves that property at its default.
 */
package app.fps

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The field: target puts Expose and SerializedName on the backing fields, which is where Gson's
 * reflection looks. Expose matters only when Gson is built with
 * excludeFieldsWithoutExposeAnnotation. Because every parameter has a default, Kotlin emits a
 * no-argument constructor, and Gson uses it, so a key missing from the JSON keeps the empty
 * string. A key present with an explicit JSON null sets the field to null. Readers must therefore
 * handle both empty and null. Equality and copy, generated for the data class, compare every one
 * of these fields.
 */
data class PayNow200(
    @field:Expose
    @field:SerializedName("Txt_PayNow_Input_CCY")
    val inputCCY: String? = "",

    @field:Expose
    @field:SerializedName("Err_PayNow200_FxRateExpired")
    val fxRateExpired: String? = "",

    @field:Expose
    @field:SerializedName("Err_PayNow200_FxRateExpired_OK")
    val refreshRate: String? = "",

    @field:Expose
    @field:SerializedName("Text_Amount")
    val amount: String? = "",

    @field:Expose
    @field:SerializedName("Err_PayNow_minAmtValidation")
    val errorMinAmtValidation: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_Amt")
    val inputAmount: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow200_FromAccount")
    val fromAccount: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_From_BalanceAmount")
    val balanceAmount: String? = "",

    @field:Expose
    @field:SerializedName("Err_PayNow200_FxRateExpired_Message")
    val fxRateExpiredMsg: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_Tap_To_Retry")
    val tapToRetry: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow_From_MaskedSymbol")
    val fromMaskedSymbol: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow200_SnPAmtReceive")
    val theyGet: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_Next")
    val nextArrow: String? = "",

    @field:Expose
    @field:SerializedName("Text_PayNow_From_CCY")
    val fromCCY: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_Cancel")
    val cancel: String? = "",

    @field:Expose
    @field:SerializedName("Btn_PayNow200_Done")
    val done: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_From_AccountNumber")
    val accountNumber: String? = "",

    @field:Expose
    @field:SerializedName("Err_PayNow_insufficient_funds")
    val errorInsufficientFund: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_Trans_From")
    val transferFrom: String? = "",

    @field:Expose
    @field:SerializedName("Text_Recipient_Amount")
    val recipientAmount: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_From")
    val from: String? = "",

    @field:Expose
    @field:SerializedName("version")
    val version: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_Min_Value")
    val minAllowedValue: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow600_AmtReceive")
    val amtReceive: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_From_Account_AvblBalance")
    val availableBalance: String? = "",

    @field:Expose
    @field:SerializedName("Err_PayNow_maxAmtValidation")
    val errorMaxAmtValidation: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow_From_Account")
    val productName: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow600_AmtSend")
    val amtSend: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow200_maskedSymbol")
    val maskedSymbol: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow200_vpaCharacter")
    val vpaCharacter: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_FraudAlertHeader")
    val fraudAlertTitle: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_FraudAlert")
    val fraudAlertMsg: String? = "",

    @field:Expose
    @field:SerializedName("Btn_PayNow200_FraudAcknowledge")
    val fraudAlertAcknowledge: String? = "",

    @field:Expose
    @field:SerializedName("Lbl_PayNow200_FraudCancel")
    val fraudAlertCancel: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_RemainingTransferLimit")
    val remainingTransferLimit: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_RemainingFASTTransferLimit")
    val remainingFASTTransferLimit: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_RemainingPayNowTransferLimit")
    val remainingPayNowTransferLimit: String? = "",

    @field:Expose
    @field:SerializedName("Txt_PayNow200_EditLimit")
    val editLimit: String? = ""
)
