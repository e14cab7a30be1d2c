/*
 * Maps Gson-deserialized label strings for the transfer source picker and the prompts for choosing
 * a default source of funds. Properties pair with JSON keys through SerializedName, so renaming a
 * Kotlin property leaves parsing unchanged, while changing a key string stops that value from
 * being read.
 */
package app.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * transferFrom and citiMelmeVel are the only non-null properties; the other thirteen may be null
 * when their key is missing.
 */
data class PayNow210(
    @Expose @SerializedName("Lbl_Pnt_TransferFrom") val transferFrom: String,
    @Expose @SerializedName("Txt_PayNow_MelmeVel") val citiMelmeVel: String,
    @Expose @SerializedName("Lbl_PayNow_From_Account_AvblBalance") val availableBalance: String?,
    @Expose @SerializedName("Lbl_PayNow_Cancel") val cancel: String?,
    @Expose @SerializedName("Lbl_PayNow_Retry") private val retry: String?,
    @Expose @SerializedName("Lbl_PayNow_From_Account") val accounts: String?,
    @Expose @SerializedName("Lbl_Available_Credit") val availableCredit: String?,
    @Expose @SerializedName("Lbl_UnableToLoad") private val unableToLoad: String?,
    @Expose @SerializedName("Txt_PayNow_From_MaskedSymbol") val maskedSymbol: String?,
    @Expose @SerializedName("Txt_Paynow_Static_SOFDefault") val sofDefaultStaticMsg: String?,
    @Expose @SerializedName("Hdr_Paynow_SOFDefaultMsg") val sofDefaultTitle: String?,
    @Expose @SerializedName("Txt_Paynow_SOFDefaultMsg") val sofDefaultMsg: String?,
    @Expose @SerializedName("Btn_Paynow_SetDefault") val setAsDefault: String?,
    @Expose @SerializedName("Btn_Paynow_SetTransfer") val setForTransfer: String?,
    @Expose @SerializedName("Lbl_Paynow_SOFDefault") val default: String?,
)
