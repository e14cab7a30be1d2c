/*
 * Maps a second JSON label payload onto a Gson data class in the same way as LorviLin700, with
 * field-targeted SerializedName and Expose on each of its 26 properties. Its keys do not share one
 * prefix. Most use P2P700 or P2P_700, but displayDate, done and melmeVel read
 * Txt_P2P_Display_Date, Lbl_Done and Txt_P2P_MelmeVel. Renaming or re-prefixing keys on the
 * payload side must therefore be matched here key by key.
 */
package app.transfer.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every property is String?, so a key missing from the JSON or sent as null leaves that property
 * null, and callers must handle that case. This differs from the non-null types in LorviLin700.
 * Several names come in pairs read from separate keys, such as transId and transIdValue, or
 * transDate and transDateValue.
 */
data class SIP700(

	@field:SerializedName("Lbl_P2P_700_Transfer_ReceivedA")
	@field:Expose
	val transferReceivedA: String?,

	@field:SerializedName("Lbl_P2P_700_Transfer_ReceivedB")
	@field:Expose
	val transferReceivedB: String?,

	@field:SerializedName("Lbl_P2P_700_Transfer_ReceivedC")
	@field:Expose
	val transferReceivedC: String?,

	@field:SerializedName("Txt_P2P_700Waiting_For_Confirmation_Sub_Text")
	@field:Expose
	val transferSubText: String?,

	@field:SerializedName("Txt_P2P_700unds_Will_Not_Be_Deducted_Sub_Text")
	@field:Expose
	val transferSubDescText: String?,

	@field:SerializedName("Txt_P2P_700_You_Will_Be_Notified_Sub_Text")
	@field:Expose
	val transferSubNotifyText: String?,

	@field:SerializedName("Lbl_P2P700_TemporaryId")
	@field:Expose
	val temporaryId: String?,

	@field:SerializedName("Lbl_P2P700_OrderDate")
	@field:Expose
	val orderDate: String?,

	@field:SerializedName("Btn_P2P700_View_Transfer_Awaiting")
	@field:Expose
	val viewAwaitingTransfer: String?,

	@field:SerializedName("Txt_P2P_Display_Date")
	@field:Expose
	val displayDate: String?,

	@field:SerializedName("Lbl_P2P700_TransID_Value")
	@field:Expose
	val transIdValue: String?,

	@field:SerializedName("Lbl_Done")
	@field:Expose
	val done: String?,

	@field:SerializedName("Lbl_P2P700_TransDateandType")
	@field:Expose
	val transDateType: String?,

	@field:SerializedName("Lbl_P2P700_From")
	@field:Expose
	val from: String?,

	@field:SerializedName("Lbl_P2P700_TransID")
	@field:Expose
	val transId: String?,

	@field:SerializedName("Txt_P2P700_From_MaskedSymbol")
	@field:Expose
	val maskedSymbol: String?,

	@field:SerializedName("Txt_P2P700_Message")
	@field:Expose
	val message: String?,

	@field:SerializedName("Lbl_P2P700_RecipientDetails")
	@field:Expose
	val recipientDetail: String?,

	@field:SerializedName("Lbl_P2P700_To")
	@field:Expose
	val to: String?,

	@field:SerializedName("Lbl_P2P700_From_Account")
	@field:Expose
	val fromAccount: String?,

	@field:SerializedName("Lbl_P2P700_POT")
	@field:Expose
	val pot: String?,

	@field:SerializedName("Lbl_P2P700_TransDateValue")
	@field:Expose
	val transDateValue: String?,

	@field:SerializedName("Txt_P2P_MelmeVel")
	@field:Expose
	val melmeVel: String?,

	@field:SerializedName("Lbl_P2P700_shareTxnMessage_recurring")
	@field:Expose
	val shareTransactionRecurring: String?,

	@field:SerializedName("Lbl_P2P700_TransDate")
	@field:Expose
	val transDate: String?,

	@field:SerializedName("Lbl_P2P700_MiveDex")
	@field:Expose
	val shareTransaction: String?

)
