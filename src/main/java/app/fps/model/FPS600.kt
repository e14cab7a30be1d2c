/*
 * Holds the display text for one screen as a record that Gson fills from JSON. Each key given in
 * @SerializedName is read into the String property beside it. @Expose keeps every property in play
 * when Gson is set to skip unmarked fields. The properties cover page labels, button captions,
 * proxy-type labels, terms text and its PDF link, FX-refresh and error dialogs, loader messages
 * and accessibility announcements. The class has no logic of its own; callers read whichever
 * strings they need once the JSON has been parsed.
 */
package app.fps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names do not always echo their keys, so match by the annotation. next reads
 * Btn_FPS_600_Proceed, while fpsUnavailableProceed reads Btn_FPS600_Proceed; the two keys differ
 * by a single underscore. amtSend and amtReceive read keys tagged 200 rather than 600. Gson sets
 * fields by reflection and does not run this constructor, so a key missing from the JSON escapes
 * Kotlin's non-null check and that property can hold null at runtime. Being a data class, equals,
 * hashCode and copy take in every property listed here.
 */
data class FPS600(

    @SerializedName("Lbl_FPS_600_ReviewConfirm")
    @Expose
    val pageTitle: String,

    @SerializedName("Txt_FPS_600_To")
    @Expose
    val to: String,

    @SerializedName("Lbl_FPS_600_From_Account")
    @Expose
    val from: String,

    @SerializedName("Lbl_FPS_600_AvailableBal")
    @Expose
    val availableBalance: String,

    @SerializedName("Lbl_FPS_600_DebitAmount")
    @Expose
    val debitAmount: String,

    @SerializedName("Btn_FPS_600_Pay")
    @Expose
    val pay: String,

    @SerializedName("Btn_FPS_600_Done")
    @Expose
    val done: String,

    @SerializedName("Txt_FPS_600_MaskedSymbol")
    @Expose
    val maskedSymbol: String,

    @SerializedName("Lbl_FPS_600_description")
    @Expose
    val description: String,

    @SerializedName("Lbl_FPS_600_BillNumber")
    @Expose
    val billNumber: String,

    @SerializedName("Txt_FPS_600_TncText")
    @Expose
    val tnc: String,

    @SerializedName("Txt_FPS_600_TncSpanText")
    @Expose
    val tncSpan: String,

    @SerializedName("Txt_FPS_600_TncPdfUrl")
    @Expose
    val tncPdfUrl: String,

    @SerializedName("Lbl_FPS_600_ProxyType_MobileNumber")
    @Expose
    val mobileNumber: String,

    @SerializedName("Lbl_FPS_600_ProxyType_EmailAdd")
    @Expose
    val emailAddress: String,

    @SerializedName("Lbl_FPS_600_ProxyType_FPSIdentifier")
    @Expose
    val fpsIdentifier: String,

    @SerializedName("Txt_FPS_600_FXRateRefreshed")
    @Expose
    val fxRefreshedTitle: String,

    @SerializedName("Txt_FPS_600_AttentionNewExchangeRate")
    @Expose
    val fxRefreshedDescription: String,

    @SerializedName("Lbl_FPS_600_ExchangeRateOk")
    @Expose
    val exchangeRateOK: String,

    @SerializedName("Txt_FPS_600_ErrInsufficientFunds")
    @Expose
    val errInsufficientDescription: String,

    @SerializedName("Txt_FPS_600_ErrInsufficientTitle")
    @Expose
    val errInsufficientTitle: String,

    @SerializedName("Lbl_FPSUnavailable_Title")
    @Expose
    val fpsUnavailableTitle: String,

    @SerializedName("Txt_FPSUnavailable_C2_Cnt")
    @Expose
    val fpsUnavailableDescription: String,

    @SerializedName("Txt_FPSUnavailable_C2_Contact")
    @Expose
    val fpsUnavailableContact: String,

    @SerializedName("Btn_FPS600_NoThanks")
    @Expose
    val fpsUnavailableNoThanks: String,

    @SerializedName("Btn_FPS600_Proceed")
    @Expose
    val fpsUnavailableProceed: String,

    @SerializedName("Btn_FPS_600_Proceed")
    @Expose
    val next: String,

    @SerializedName("Btn_FPS_600_Cancel")
    @Expose
    val cancel: String,

    @SerializedName("Lbl_FPS_200_AmtSend")
    @Expose
    val amtSend: String,

    @SerializedName("Lbl_FPS_200_AmtReceive")
    @Expose
    val amtReceive: String,

    @SerializedName("A11y_FPS_600_Done")
    @Expose
    val accessibilityDone: String,

    @SerializedName("A11y_FPS_600_Change")
    @Expose
    val accessibilityChange: String,

    @SerializedName("A11y_FPS_600_Button")
    @Expose
    val accessibilityButton: String,

    @SerializedName("A11y_FPS_600_DateDisplayToolTip")
    @Expose
    val accessibilityDateDisplayToolTip: String,

    @SerializedName("A11y_FPS_600_FeeDisplayToolTip")
    @Expose
    val accessibilityFeeDisplayToolTip: String,

    @SerializedName("A11y_FPS_600_Back")
    @Expose
    val accessibilityBack: String,

    @SerializedName("A11y_FPS_600_Close")
    @Expose
    val accessibilityClose: String,

    @SerializedName("A11y_FPS_600_Account_Number_Ends_With")
    @Expose
    val accessibilityAccountNumberEndsWith: String,

    @SerializedName("A11y_FPS_600_Warning")
    @Expose
    val accessibilityWarning: String,

    @SerializedName("A11y_FPS_ExchangeRateArrow")
    @Expose
    val accessibilityExchangeRateArrow: String,

    @SerializedName("A11y_FPS_600_PageTitlePrefix")
    @Expose
    val accessibilityPageTitlePrefix: String,

    @SerializedName("Lbl_FPS_600_POT_Title")
    @Expose
    val pot: String,

    @SerializedName("Lbl_FPS_600_Default_POT_Value")
    @Expose
    val defaultPotValue: String,

    @SerializedName("Lbl_FPS600_Message")
    @Expose
    val message: String,

    @SerializedName("Lbl_FPS600_Optional")
    @Expose
    val optional: String,

    @SerializedName("Lbl_FPS600_BillRefNumber")
    @Expose
    val billRefNumber: String,

    @SerializedName("Lbl_FPS600_BillRefNumber_Placeholder")
    @Expose
    val billRefNumberPlaceholder: String,

    @SerializedName("Txt_FPS600_FullScreenLoaderText1")
    @Expose
    val fullLoaderMsg : String,

    @SerializedName("Txt_FPS600_FullScreenLoaderText2")
    @Expose
    val fullLoaderDesc : String,

    @SerializedName("Txt_FPS_600_Unsuccessful")
    @Expose
    val unsuccessful : String,

    @SerializedName("Txt_FPSUnavailable_CHATS_Cnt")
    @Expose
    val fPSUnavailableCHATSCnt : String,

    @SerializedName("A11y_FPS_600_Error")
    @Expose
    val accessibilityError : String
)
