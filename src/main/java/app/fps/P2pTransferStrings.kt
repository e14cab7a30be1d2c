/*
 * Holds the display texts for an amount-entry and transfer screen, filled by Gson from a JSON
 * object whose keys are given in each @SerializedName. Nothing is computed here: the screen reads
 * these strings, and toString prints all of them for logging or debugging. Every property is
 * nullable, because Gson builds such classes without running the Kotlin constructor's null checks,
 * so a key missing from the JSON simply leaves null. @Expose only matters when the Gson instance
 * is built to exclude unannotated fields, and then it is what keeps each property serialized.
 */
package app.fps

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The data class gives equals, hashCode, copy and componentN over all 45 constructor properties in
 * declaration order. The JSON keys, not the Kotlin names, decide what gets filled, and several
 * names differ from their keys: productName reads the From_Account label, and refreshRate reads
 * the FxRateExpired_OK text. Renaming a property is harmless, but changing or mistyping a key
 * string leaves that property null without any error. Adding a property also means adding it to
 * toString by hand.
 */
data class P2pTransferStrings(
    @Expose @SerializedName("Txt_P2P200_From_MaskedSymbol") val fromMaskedSymbol: String?,
    @Expose @SerializedName("Txt_P2P200_Input_CCY") val inputCCY: String?,
    @Expose @SerializedName("Err_P2P200_FxRateExpired") val fxRateExpired: String?,
    @Expose @SerializedName("Lbl_P2P200_From_Account") val productName: String?,
    @Expose @SerializedName("Err_PayNow_insufficient_funds") val errorInsufficientFunds: String?,
    @Expose @SerializedName("Lbl_Pnt_FromAccount") val fromAccount: String?,
    @Expose @SerializedName("Lbl_P2P200_AmtReceive") val amountReceive: String?,
    @Expose @SerializedName("Err_P2P200_minAmtValidation") val minAmountValidation: String?,
    @Expose @SerializedName("version") val version: String?,
    @Expose @SerializedName("Lbl_P2P200_From_Account_AvblBalance") val availableBalance: String?,
    @Expose @SerializedName("Hdr_AttentionPopUp") val attentionPopup: String?,
    @Expose @SerializedName("Msg_AttentionPopUpDetails") val msgAttentionPopup: String?,
    @Expose @SerializedName("Btn_ProceedToManageLimit") val manageLimit: String?,
    @Expose @SerializedName("Btn_CancelAttentionPopUp") val cancelAttentionPopup: String?,
    @Expose @SerializedName("Txt_P2P200_Amt") val inputAmount: String?,
    @Expose @SerializedName("Lbl_Tap_To_Retry") val tapToRetry: String?,
    @Expose @SerializedName("Btn_P2P200_Done") val done: String?,
    @Expose @SerializedName("Link_P2P200_FxRateConversionRetry") val fxRateConversion: String?,
    @Expose @SerializedName("Err_P2P200_maxAmtValidation") val maxAmtValidation: String?,
    @Expose @SerializedName("Lbl_P2P200_AmtSend") val amountSend: String?,
    @Expose @SerializedName("Err_P2P200_FxRateExpired_OK") val refreshRate: String?,
    @Expose @SerializedName("Txt_P2P200_FxRateTimer") val fxRateTimer: String?,
    @Expose @SerializedName("Lbl_P2P200_NextArrow") val nextArrow: String?,
    @Expose @SerializedName("Err_PayNow200_FxRateExpired_Message") val fxRateExpiredMsg: String?,
    @Expose @SerializedName("Txt_P2P200_ImportantNoticeHdr") val importantNotice: String?,
    @Expose @SerializedName("Txt_P2P200_ImportantNoticeTxt") val importantNoticeTxt: String?,
    @Expose @SerializedName("Txt_P2P200_Citibank") val citibank: String?,
    @Expose @SerializedName("Txt_P2P200_IndicativeRate") val indicativeRate: String?,
    @Expose @SerializedName("Txt_P2P200_Tooltip") val tooltip: String?,
    @Expose @SerializedName("Lbl_P2P200_Tooltip") val tooltipLbl: String?,
    @Expose @SerializedName("Lbl_P2P200_Close") val closeLbl: String?,
    @Expose @SerializedName("Txt_P2P200_WordLink_Currency_Popup") val worldLinkCurrencyPopup: String?,
    @Expose @SerializedName("Txt_P2P200_WordLink_Currency_Body") val worldLinkCurrencyBody: String?,
    @Expose @SerializedName("Txt_P2P200_Cancel") val cancel: String?,
    @Expose @SerializedName("Txt_P2P200_RemainingTransferLimit") val remainingTransferLimit: String?,
    @Expose @SerializedName("Txt_P2P200_RemainingFASTTransferLimit") val remainingFASTLimit: String?,
    @Expose @SerializedName("Txt_P2P200_EditLimit") val editLimit: String?,
    @Expose @SerializedName("Txt_P2P200_AreYouSure") val areYouSure: String?,
    @Expose @SerializedName("Hdr_P2P200_RemainingTransferLimit") val remainingTransferLimitHdr: String?,
    @Expose @SerializedName("Txt_P2P200_OverallCitiAccount") val overAllCitiAccount: String?,
    @Expose @SerializedName("Txt_P2P200_OverallNonCitiAccount") val overAllNonCitiAccount: String?,
    @Expose @SerializedName("Txt_P2P200_AdditionalConversionRate") val additionalConversionRate: String?,
    @Expose @SerializedName("Txt_P2P200_WealthMgmtInfo") val wealthInfo: String?,
    @Expose @SerializedName("Btn_P2P200_Continue") val continueBtn: String?,
    @Expose @SerializedName("Btn_P2P200_Cancel") val cancelBtn: String?,

) {
    // This replaces the toString the data class would generate, so it prints only what is written
    // out below. A property left out here will not appear in logs, even though equals and copy
    // still include it.
    override fun toString(): String {
        // Each template inserts the property value, and a null value prints as the word null. For
        // example, with only done = "Done" set, the output contains "done=Done" and every other
        // entry reads like "tooltip=null". The opening prefix is a fixed literal, so renaming the
        // class does not change it.
        return "SIP200(fromMaskedSymbol=$fromMaskedSymbol, " +
            "inputCCY=$inputCCY, " +
            "fxRateExpired=$fxRateExpired, " +
            "productName=$productName, " +
            "errorInsufficientFunds=$errorInsufficientFunds, " +
            "fromAccount=$fromAccount, " +
            "amountReceive=$amountReceive, " +
            "minAmountValidation=$minAmountValidation, " +
            "version=$version, " +
            "availableBalance=$availableBalance, " +
            "attentionPopup=$attentionPopup, " +
            "msgAttentionPopup=$msgAttentionPopup, " +
            "manageLimit=$manageLimit, " +
            "cancelAttentionPopup=$cancelAttentionPopup, " +
            "inputAmount=$inputAmount, " +
            "tapToRetry=$tapToRetry, " +
            "done=$done, " +
            "fxRateConversion=$fxRateConversion, " +
            "maxAmtValidation=$maxAmtValidation, " +
            "amountSend=$amountSend, " +
            "refreshRate=$refreshRate, " +
            "fxRateTimer=$fxRateTimer, " +
            "nextArrow=$nextArrow, " +
            "fxRateExpiredMsg=$fxRateExpiredMsg, " +
            "importantNotice=$importantNotice, " +
            "importantNoticeTxt=$importantNoticeTxt, " +
            "citibank=$citibank, " +
            "indicativeRate=$indicativeRate, " +
            "tooltip=$tooltip, " +
            "tooltipLbl=$tooltipLbl, " +
            "closeLbl=$closeLbl, " +
            "worldLinkCurrencyPopup=$worldLinkCurrencyPopup, " +
            "worldLinkCurrencyBody=$worldLinkCurrencyBody, " +
            "cancel=$cancel, " +
            "remainingTransferLimit=$remainingTransferLimit, " +
            "remainingFASTLimit=$remainingFASTLimit, " +
            "editLimit=$editLimit, " +
            "areYouSure=$areYouSure, " +
            "remainingTransferLimitHdr=$remainingTransferLimitHdr, " +
            "overAllCitiAccount=$overAllCitiAccount, " +
            "overAllNonCitiAccount=$overAllNonCitiAccount, " +
            "additionalConversionRate=$additionalConversionRate, " +
            "wealthInfo=$wealthInfo, " +
            "continueBtn=$continueBtn, " +
            "cancelBtn=$cancelBtn)"
    }
}
