/*
 * Holds the localized text for a transfer's completion screen as one immutable value that Gson
 * builds from a JSON object of label keys. Each constructor property is bound to one exact JSON
 * key through its serialized-name annotation, so the property name itself plays no part in
 * parsing. The expose annotations only take effect when the Gson instance is built to exclude
 * unannotated fields.
 */
package app.transfer.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names do not always echo their keys; for example, successfullyTransferred reads
 * "Txt_FPS_700_Confirmation". Renaming a property is safe, but editing a key string changes which
 * JSON entry is read. Gson fills fields reflectively rather than through this constructor, so a
 * key missing from the JSON is not rejected and the property is left null despite its non-null
 * type. No two properties may carry the same serialized name, or Gson fails when it builds the
 * adapter. As a data class, equality and copy cover all twenty-eight strings.
 */
data class FPS700(
    @SerializedName(value = "Btn_FPS_700_DoneTitle")
    @Expose
    val pageDoneTitle: String,
    @SerializedName(value = "Lbl_FPS_700_TransferComplete")
    @Expose
    val transferComplete: String,
    @SerializedName(value = "Lbl_FPS_700_Transfer_Completed")
    @Expose
    val transferCompleted: String,
    @SerializedName(value = "Txt_FPS_700_Confirmation")
    @Expose
    val successfullyTransferred: String,
    @SerializedName(value = "Lbl_FPS_700_Transfer_Submitted")
    @Expose
    val transferSubmitted: String,
    @SerializedName(value = "Txt_FPS_700_SubmissionA")
    @Expose
    val submissionA: String,
    @SerializedName(value = "Lbl_FPS_700_SubmissionB")
    @Expose
    val submissionB: String,
    @SerializedName(value = "Txt_FPS_700_Display_Date")
    @Expose
    val displayDate: String,
    @SerializedName(value = "Txt_FPS_700_From_MaskedSymbol")
    @Expose
    val maskedSymbol: String,
    @SerializedName(value = "Lbl_FPS_700_to")
    @Expose
    val to: String,
    @SerializedName(value = "Lbl_FPS_700_TransID")
    @Expose
    val transactionId: String,
    @SerializedName(value = "Lbl_FPS_700_RecipientDetails")
    @Expose
    val recipientDetails: String,
    @SerializedName(value = "Lbl_FPS_700_TransDateandType")
    @Expose
    val transferDateAndType: String,
    @SerializedName(value = "Lbl_FPS_700_From")
    @Expose
    val from: String,
    @SerializedName(value = "Lbl_FPS_700_MiveDex")
    @Expose
    val shareTransfer: String,
    @SerializedName(value = "A11y_FPS_700_Currency")
    @Expose
    val accessibilityCurrency: String,
    @SerializedName(value = "A11y_FPS_700_Account_Number_Ends_With")
    @Expose
    val accessibilityAccountNumberEndsWith: String,
    @SerializedName(value = "A11y_FPS_700_Button")
    @Expose
    val accessibilityButton: String,
    @SerializedName(value = "A11y_FPS_700_PaymentSuccessHeader")
    @Expose
    val accessibilityPaymentSuccessHeader: String,
    @SerializedName(value = "A11y_FPS_700_PaymentPendingHeader")
    @Expose
    val accessibilityPaymentPendingHeader: String,
    @SerializedName(value = "A11y_FPS_700_Warning")
    @Expose
    val accessibilityWarning: String,
    @SerializedName(value = "A11y_FPS_700_Success")
    @Expose
    val accessibilitySuccess: String,
    @SerializedName(value = "A11y_FPS_700_Done")
    @Expose
    val accessibilityDone: String,
    @SerializedName(value = "A11y_FPS_700_TradingRate")
    @Expose
    val accessibilityTradingRate: String,
    @SerializedName(value = "Txt_FPS_700_Datedesc")
    @Expose
    val dateDesc: String,
    @SerializedName(value = "Lbl_FPS_700_POT")
    @Expose
    val pot: String,
    @SerializedName(value = "Lbl_FPS_700_Message")
    @Expose
    val message: String,
    @SerializedName(value = "Lbl_FPS_700_BillRefNumber")
    @Expose
    val billRefNumber: String
)
