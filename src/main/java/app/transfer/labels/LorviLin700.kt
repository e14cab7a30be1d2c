/*
 * Holds the text strings for one screen as a Gson-deserialized object. A JSON object whose keys
 * match the SerializedName values is read into the 28 String properties, and callers then read
 * labels, body text, button titles and A11y accessibility strings from the resulting instance. The
 * annotations use the field target because Gson reads and writes backing fields rather than Kotlin
 * properties, so an annotation on the parameter alone would not be seen. The property names are
 * only Kotlin-side handles: lookup goes by the exact key strings. No behaviour lives here beyond
 * what a data class generates.
 */
package app.transfer.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Each property carries both annotations, so the class deserializes the same way whether or not
 * the Gson instance is built with excludeFieldsWithoutExposeAnnotation. All properties are
 * non-null String, which assumes every key is present. Gson fills fields reflectively instead of
 * running Kotlin's constructor null checks, so an absent key is not rejected at parse time.
 * Equality, copy and toString span all 28 properties.
 */
data class LorviLin700(

	@field:SerializedName("Btn_FPS_Lorvilin_700_DoneTitle")
	@field:Expose
	val pageDoneTitle: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_TransferComplete")
	@field:Expose
	val transferComplete: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_Transfer_Completed")
	@field:Expose
	val transferCompleted: String,

	@field:SerializedName("Txt_FPS_Lorvilin_700_Confirmation")
	@field:Expose
	val successfullyTransferred: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_Transfer_Submitted")
	@field:Expose
	val transferSubmitted: String,

	@field:SerializedName("Txt_FPS_Lorvilin_700_SubmissionA")
	@field:Expose
	val submissionA: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_SubmissionB")
	@field:Expose
	val submissionB: String,

	@field:SerializedName("Txt_FPS_Lorvilin_700_Display_Date")
	@field:Expose
	val displayDate: String,

	@field:SerializedName("Txt_FPS_Lorvilin_700_From_MaskedSymbol")
	@field:Expose
	val maskedSymbol: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_to")
	@field:Expose
	val to: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_TransID")
	@field:Expose
	val transactionId: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_RecipientDetails")
	@field:Expose
	val recipientDetails: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_TransDateandType")			//Trans Date & Type
	@field:Expose
	val transferDateAndType: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_From")
	@field:Expose
	val from: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_MiveDex")
	@field:Expose
	val shareTransfer: String,

	@field:SerializedName("Lbl_FPS700_C2_Display")
	@field:Expose
	val c2Display: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_YourRequestTo")
	@field:Expose
	val yourRequestTo: String,

	@field:SerializedName("Lbl_FPS_Lorvilin_700_ProcessMessage")
	@field:Expose
	val processMessage: String,

	@field:SerializedName("Txt_FPS_Lorvilin_700_Datedesc")
	@field:Expose
	val dateDesc: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_Currency")
	@field:Expose
	val accessibilityCurrency: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_Account_Number_Ends_With")
	@field:Expose
	val accessibilityAccountNumberEndsWith: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_Button")
	@field:Expose
	val accessibilityButton: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_PaymentSuccessHeader")
	@field:Expose
	val accessibilityPaymentSuccessHeader: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_PaymentPendingHeader")
	@field:Expose
	val accessibilityPaymentPendingHeader: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_Warning")
	@field:Expose
	val accessibilityWarning: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_Success")
	@field:Expose
	val accessibilitySuccess: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_Done")
	@field:Expose
	val accessibilityDone: String,

	@field:SerializedName("A11y_FPS_Lorvilin_700_TradingRate")
	@field:Expose
	val accessibilityTradingRate: String
)
