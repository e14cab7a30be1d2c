/*
 * Holds one screen's display strings, which Gson parses from JSON. Each constructor property is
 * filled from the key named in its SerializedName annotation, so a Kotlin name and its JSON key
 * can differ. The strings cover the screen's labels, buttons, error and timer messages, terms text
 * and a terms document address, and accessibility announcements. Nothing here formats, checks or
 * combines values: callers read the fields directly once Gson has built the object.
 */
package app.fps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The field: target puts each annotation on the backing field, where Gson's reflection looks.
 * Without it, Kotlin would attach them to the constructor parameter and Gson would fall back to
 * the property names. Expose matters only when the Gson instance excludes unannotated fields;
 * every field here carries it, so all of them are read and written. Mapping goes by key, not by
 * name: next reads the Proceed button key, today reads the Display_Date key, and description reads
 * a key without the segment its neighbours share. Gson fills these fields by reflection rather
 * than through this constructor, so the non-null checks on String parameters do not run while
 * parsing. Being a data class, equals, hashCode and copy cover all of the fields.
 */
data class LorviLin600(

        @field:SerializedName("Lbl_FPS_Lorvilin_600_ReviewConfirm")
        @field:Expose
        val pageTitle: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_To")
        @field:Expose
        val to: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_From_Account")
        @field:Expose
        val from: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_AvailableBal")
        @field:Expose
        val availableBalance: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_DebitAmount")
        @field:Expose
        val debitAmount: String,

        @field:SerializedName("Btn_FPS_Lorvilin_600_Pay")
        @field:Expose
        val pay: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_MaskedSymbol")
        @field:Expose
        val maskedSymbol: String,

        @field:SerializedName("Lbl_FPS_600_description")
        @field:Expose
        val description: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_BillNumber")
        @field:Expose
        val billNumber: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_TncText")
        @field:Expose
        val tnc: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_TncSpanText")
        @field:Expose
        val tncSpan: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_TncPdfUrl")
        @field:Expose
        val tncPdfUrl: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_ProxyType_MobileNumber")
        @field:Expose
        val mobileNumber: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_ProxyType_EmailAdd")
        @field:Expose
        val emailAddress: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_ProxyType_FPSIdentifier")
        @field:Expose
        val fpsIdentifier: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_FXRateRefreshed")
        @field:Expose
        val fxRefreshedTitle: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_AttentionNewExchangeRate")
        @field:Expose
        val fxRefreshedDescription: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_ExchangeRateOk")
        @field:Expose
        val exchangeRateOK: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_ErrInsufficientFunds")
        @field:Expose
        val errInsufficientDescription: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_ErrInsufficientTitle")
        @field:Expose
        val errInsufficientTitle: String,

        @field:SerializedName("Lbl_FPSUnavailable_Title")
        @field:Expose
        val fpsUnavailableTitle: String,

        @field:SerializedName("Txt_FPSUnavailable_C2_Cnt")
        @field:Expose
        val fpsUnavailableDescription: String,

        @field:SerializedName("Txt_FPSUnavailable_C2_Contact")
        @field:Expose
        val fpsUnavailableContact: String,

        @field:SerializedName("Btn_FPS_Lorvilin_600_NoThanks")
        @field:Expose
        val fpsUnavailableNoThanks: String,

        @field:SerializedName("Btn_FPS_Lorvilin_600_Proceed")
        @field:Expose
        val next: String,

        @field:SerializedName("Btn_FPS_Lorvilin_600_Cancel")
        @field:Expose
        val cancel: String,

        @field:SerializedName("Btn_FPS_Lorvilin_600_Done")
        @field:Expose
        val done: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_TimerExpiredHdr")
        @field:Expose
        val timerExpiredHeader: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_TimerExpiredContent")
        @field:Expose
        val timerExpiredDesc: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_TimerExpiredClose")
        @field:Expose
        val timerExpiredClose: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_AmtSend")
        @field:Expose
        val amtSend: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_AmtReceive")
        @field:Expose
        val amtReceive: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_Timer")
        @field:Expose
        val timerLabel: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_FullScreenLoaderText1")
        @field:Expose
        val fullLoaderMsg: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_FullScreenLoaderText2")
        @field:Expose
        val fullLoaderDesc: String,

        @field:SerializedName("Btn_FPS_Lorvilin_600_FullScreenLoader")
        @field:Expose
        val fullLoaderButton: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_Seconds")
        @field:Expose
        val timerLabelSeconds: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_TransDateandType")
        @field:Expose
        val transferDate: String,

        @field:SerializedName("Lbl_FPS_Lorvilin_600_DateDesc")
        @field:Expose
        val transferDateDesc: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_TransferLimitMsg")
        @field:Expose
        val transferLimitMsg: String,

        @field:SerializedName("Txt_FPS_Lorvilin_600_Display_Date")
        @field:Expose
        val today: String,

        @field:SerializedName("Msg_FPS_Lorvilin_600_ErrInsufficientFunds")
        @field:Expose
        val errInsufficientFunds: String,

        @field:SerializedName("Msg_FPS_Lorvilin_600_ErrInsufficientFunds_EOT")
        @field:Expose
        val errInsufficientFundsEOT: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Change")
        @field:Expose
        val accessibilityChange: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Button")
        @field:Expose
        val accessibilityButton: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_DateDisplayToolTip")
        @field:Expose
        val accessibilityDateDisplayToolTip: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_FeeDisplayToolTip")
        @field:Expose
        val accessibilityFeeDisplayToolTip: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Back")
        @field:Expose
        val accessibilityBack: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Close")
        @field:Expose
        val accessibilityClose: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Account_Number_Ends_With")
        @field:Expose
        val accessibilityAccountNumberEndsWith: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Warning")
        @field:Expose
        val accessibilityWarning: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_ExchangeRateArrow")
        @field:Expose
        val accessibilityExchangeRateArrow: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_PageTitlePrefix")
        @field:Expose
        val accessibilityPageTitlePrefix: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Done")
        @field:Expose
        val accessibilityDone: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Remaining_Time")
        @field:Expose
        val accessibilityRemainingTime: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Seconds")
        @field:Expose
        val accessibilitySeconds: String,

        @field:SerializedName("A11y_FPS_Lorvilin_600_Error")
        @field:Expose
        val accessibilityError: String
)
