/*
 * Carries the localized labels, messages and error texts for the PayNow transfer completion screen
 * in one immutable value that Gson builds from a JSON object. Each property is tied to one JSON
 * key by its serialized-name annotation, which covers the confirmation labels, recipient contact
 * fields, share-message variants, favourites outcomes and source-of-funds default texts. The
 * expose annotations only matter when the Gson instance excludes fields that lack them.
 */
package app.transfer.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Not every key carries a PayNow prefix: "Lbl_Done", "Txt_Message" and "Lbl_AngBao" are generic,
 * so the source JSON must hold those exact keys for these properties to be filled. Gson sets the
 * fields reflectively instead of calling this constructor, so any absent key leaves its property
 * null even though it is typed as non-null String, and reading it later can throw. Adding a
 * property whose serialized name repeats an existing one makes Gson fail when building the
 * adapter. Property names such as youTransfer for "Lbl_Pnt_TransferCompleteMessage" can be renamed
 * freely; the key strings cannot.
 */
data class PayNow700(
    @SerializedName(value = "Txt_PayNow_Display_Date")
    @Expose
    val displayDate: String,
    @SerializedName(value = "Lbl_PayNow_TransDateandtype")
    @Expose
    val transferDateAndType: String,
    @SerializedName(value = "Lbl_PayNow_Contact_Devicename")
    @Expose
    val contactDeviceName: String,
    @SerializedName(value = "Lbl_PayNow_Contact_NRIC")
    @Expose
    val contactNRIC: String,
    @SerializedName(value = "Lbl_Done")
    @Expose
    val done: String,
    @SerializedName(value = "Lbl_PayNow700_billRef")
    @Expose
    val billRefNumber: String,
    @SerializedName(value = "Lbl_PayNow_Contact_Name")
    @Expose
    val contactName: String,
    @SerializedName(value = "Lbl_PayNow_RecipientDetails")
    @Expose
    val recipientDetails: String,
    @SerializedName(value = "Txt_PayNow_From_MaskedSymbol")
    @Expose
    val maskedSymbol: String,
    @SerializedName(value = "Txt_Pnt_PayNow_FxConversionSourceCurrency")
    @Expose
    val conversionSourceCurrency: String,
    @SerializedName(value = "Txt_Message")
    @Expose
    val message: String,
    @SerializedName(value = "Lbl_PayNow_TransID_Value")
    @Expose
    val transIdValue: String,
    @SerializedName(value = "Lbl_PayNow_MiveDex")
    @Expose
    val shareTransaction: String,
    @SerializedName(value = "Lbl_Pnt_TransferCompleteMessage")
    @Expose
    val youTransfer: String,
    @SerializedName(value = "Lbl_PayNow700_shareTxnMessage_futureDate")
    @Expose
    val shareTxnFutureDate: String,
    @SerializedName(value = "Txt_Pnt_PayNow_FxConversionDestinationCurrency")
    @Expose
    val conversionDestinationCurrency: String,
    @SerializedName(value = "Lbl_PayNow_From_AccountNumber")
    @Expose
    val fromAccount: String,
    @SerializedName(value = "Lbl_PayNow700_shareTxnMessage_recurring")
    @Expose
    val shareTxnRecurring: String,
    @SerializedName(value = "Lbl_PayNow_TransID")
    @Expose
    val transId: String,
    @SerializedName(value = "Lbl_PayNow700_To")
    @Expose
    val to: String,
    @SerializedName(value = "Lbl_PayNow_Contact_Phone")
    @Expose
    val contactMobile: String,
    @SerializedName(value = "Lbl_PayNow_PayNowTransfer")
    @Expose
    val paynowTransfer: String,
    @SerializedName(value = "Lbl_PayNow_From")
    @Expose
    val from: String,
    @SerializedName(value = "Lbl_PayNow700_shareTxnMessage_sameDay")
    @Expose
    val shareTxnSameDay: String,
    @SerializedName(value = "Txt_PayNow_MelmeVel")
    @Expose
    val melmeVel: String,
    @SerializedName(value = "Lbl_PayNow700_UEN")
    @Expose
    val uen: String,
    @SerializedName(value = "Lbl_PayNow_TransDateValue")
    @Expose
    val transDateValue: String,
    @SerializedName(value = "Lbl_PayNow_From_Account")
    @Expose
    val fromProductAccount: String,
    @SerializedName(value = "Lbl_PayNow_MiveDexAngbao")
    @Expose
    val shareTransactionAngbao: String,
    @SerializedName(value = "Lbl_AngBao")
    @Expose
    val angbao: String,
    @SerializedName(value = "Lbl_PayNow_Confirm_700_savedToFavourites")
    @Expose
    val savedToFavorites: String,
    @SerializedName(value = "Err_PayNow700_ErrDupAccNum")
    @Expose
    val errorAddFavAlreadyExists: String,
    @SerializedName(value = "Err_PayNow700_ErrAddFav")
    @Expose
    val errorAddFav: String,
    @SerializedName(value = "Lbl_PayNow_SOFDefault")
    @Expose
    val sofDefault: String,
    @SerializedName(value = "Txt_Err_PayNow_SOFDefault")
    @Expose
    val errorSofDefault: String
)
