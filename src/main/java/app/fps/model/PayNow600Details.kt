/*
 * Holds a flat set of text values read from one JSON object, where Gson matches each property to
 * the key in its @SerializedName rather than to the Kotlin name. There are no methods beyond the
 * generated data class members and a custom toString, so data only comes in through Gson and goes
 * out through the properties. The first forty-eight properties are declared non-null and the last
 * six are nullable with a null default. When Gson is set to read only @Expose fields, every
 * property here qualifies, so a new property without that annotation would stay unread.
 */
package app.fps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The JSON key, not the property name, is the contract: contactMobileNo reads
 * "Lbl_PayNow_Contact_PhoneTextI" while mobileNo reads "Lbl_PayNow_Contact_Phone". Renaming a
 * property is therefore harmless, but editing a key string breaks the mapping for that value. Only
 * six parameters have defaults, so the class has no no-argument constructor, and Gson then creates
 * the object without calling the constructor. A key missing from the JSON leaves even a non-null
 * String property holding null, and the declared defaults are not applied. Code that builds the
 * class directly in Kotlin must pass all forty-eight required values.
 */
data class PayNow600Details(
        @Expose
        @SerializedName("Display_Date")
        val displayDate: String,
        @Expose
        @SerializedName("Lbl_payNow_UEN")
        val uen: String,
        @Expose
        @SerializedName("Lbl_PayNow_Contact_Devicename")
        val contactDeviceName: String,
        @Expose
        @SerializedName("Lbl_Pnt_PayNow_ReviewConfirm")
        val reviewConfirm: String,
        @Expose
        @SerializedName("Lbl_PayNow_Contact_PhoneTextI")
        val contactMobileNo: String,
        @Expose
        @SerializedName("Txt_SnP_ScanQR_900_ErrDesc10")
        val errorInsufficient: String,
        @Expose
        @SerializedName("Txt_SnP_ScanQR_900_ErrDesc9")
        val errorUnableToProceed: String,
        @Expose
        @SerializedName("Text_CCY_1")
        val ccy1: String,
        @Expose
        @SerializedName("Text_CCY_2")
        val ccy2: String,
        @Expose
        @SerializedName("Text_CCY_3")
        val ccy3: String,
        @Expose
        @SerializedName("Err_PayNow600_FxRateExpired_Message")
        val errorFxExpiredMsg: String,
        @Expose
        @SerializedName("Err_PayNow600_FxRateExpired")
        val errorFxExpired: String,
        @Expose
        @SerializedName("Text_Bi_Directional_Arrow")
        val biDirectionalArrow: String,
        @Expose
        @SerializedName("Lbl_PayNow_Contact_NRIC")
        val nric: String,
        @Expose
        @SerializedName("Lbl_PayNow_Contact_Name")
        val contactName: String,
        @Expose
        @SerializedName("Txt_PayNow_From_MaskedSymbol")
        val maskedSymbol: String,
        @Expose
        @SerializedName("Txt_Pnt_PayNow_FxConversionSourceCurrency")
        val fxSourceCurrency: String,
        @Expose
        @SerializedName("Txt_Message")
        val message: String,
        @Expose
        @SerializedName("Lbl_PayNow_From_AccountNumber")
        val accountNumber: String,
        @Expose
        @SerializedName("Txt_PayNow600_YOUSEND")
        val youSend: String,
        @Expose
        @SerializedName("Text_Recipient_Amount")
        val recipientAmount: String,
        @Expose
        @SerializedName("Lbl_PayNow_Pay")
        val pay: String,
        @Expose
        @SerializedName("Text_Amount_1")
        val amount1: String,
        @Expose
        @SerializedName("Text_Amount_2")
        val amount2: String,
        @Expose
        @SerializedName("Lbl_PayNow_Contact_Phone")
        val mobileNo: String,
        @Expose
        @SerializedName("Lbl_PayNow_From")
        val from: String,
        @Expose
        @SerializedName("Lbl_payNow_billRef")
        val billRef: String,
        @Expose
        @SerializedName("Lbl_PayNow_Optional")
        val optional: String,
        @Expose
        @SerializedName("Lbl_PayNow600_AmtReceive")
        val amtReceive: String,
        @Expose
        @SerializedName("Txt_PayNow_MelmeVel")
        val melmeVel: String,
        @Expose
        @SerializedName("Lbl_PayNow_TermsAndConditions")
        val termsAndConditions: String,
        @Expose
        @SerializedName("Lbl_PayNow600_To")
        val to: String,
        @Expose
        @SerializedName("Lbl_PayNow600_AmtSend")
        val amtSend: String,
        @Expose
        @SerializedName("Lbl_PayNow_From_Account")
        val fromProductAccount: String,
        @Expose
        @SerializedName("Lbl_SetRecurringRepeat")
        val setRecurring: String,
        @Expose
        @SerializedName("Lbl_PayNow600_From_Account_AvblBalance")
        val availableBalance: String,
        @Expose
        @SerializedName("Lbl_PayNow600_QRCodeExpiryText")
        val qrExpiresText: String,
        @Expose
        @SerializedName("Lbl_PayNow_Pay_Angbao")
        val sendAngbao: String,
        @Expose
        @SerializedName("Lbl_Angbao_message")
        val angbaoMsg: String,
        @Expose
        @SerializedName("Lbl_PayNow_Review_600_saveToFavourites")
        val saveToFavorites: String,
        @Expose
        @SerializedName("Lbl_PayNow_Review_600_nickname")
        val nickName: String,
        @Expose
        @SerializedName("Txt_PayNow_Review_600_nicknameValue")
        val nickNameValue: String,
        @Expose
        @SerializedName("Txt_PayNow600_CountryPhCode")
        val countryPhCode: String,
        @Expose
        @SerializedName("Txt_MessageDefault_Reveiw_600")
        val messageDefault: String,
        @Expose
        @SerializedName("Lbl_PayNow_Review_600_ProvideDetail")
        val messageOptional: String,
        @Expose
        @SerializedName("Lbl_PayNow_Review_600_Others")
        val others: String,
        @Expose
        @SerializedName("Lbl_PayNow_Review_600_Select")
        val select: String,
        @Expose
        @SerializedName("Txt_SnP_ScanQR_900_ErrClose")
        val close: String,
        @Expose
        @SerializedName("Lbl_PayNow600_FxRate")
        val fxRateLabel: String? = null,
        @Expose
        @SerializedName("Btn_PayNow600_Cancel")
        val cancel: String? = null,
        @Expose
        @SerializedName("Btn_PayNow600_Done")
        val done: String? = null,
        @Expose
        @SerializedName("Btn_PayNow600_Next")
        val next: String? = null,
        @Expose
        @SerializedName("Btn_PayNow600_Proceed")
        val proceed: String? = null,
        @Expose
        @SerializedName("Txt_PayNow600_InfoMessage")
        val infoMessage: String? = null
) {
    // Builds the text by hand from the forty-eight non-null properties in declaration order, with
    // the prefix "PayNow600(" rather than the class name. It leaves out fxRateLabel, cancel, done,
    // next, proceed and infoMessage. Two objects that differ only in those six therefore print the
    // same, yet the generated equals and hashCode still compare all fifty-four properties. A
    // property added to the constructor appears in equals and copy automatically, but it shows up
    // here only if it is appended to this string. If Gson left a non-null property unset, its
    // template prints the word null instead of throwing.
    override fun toString(): String =
            "PayNow600(displayDate=$displayDate, uen=$uen, contactDeviceName=$contactDeviceName" +
                    ", reviewConfirm=$reviewConfirm, contactMobileNo=$contactMobileNo, errorInsufficient=" +
                    "$errorInsufficient, errorUnableToProceed=$errorUnableToProceed, ccy1=$ccy1, ccy2=" +
                    "$ccy2, ccy3=$ccy3, errorFxExpiredMsg=$errorFxExpiredMsg, errorFxExpired=" +
                    "$errorFxExpired, biDirectionalArrow=$biDirectionalArrow, nric=$nric, contactName=" +
                    "$contactName, maskedSymbol=$maskedSymbol, fxSourceCurrency=$fxSourceCurrency" +
                    ", message=$message, accountNumber=$accountNumber, youSend=$youSend" +
                    ", recipientAmount=$recipientAmount, pay=$pay, amount1=$amount1, amount2=" +
                    "$amount2, mobileNo=$mobileNo, from=$from, billRef=$billRef, optional=" +
                    "$optional, amtReceive=$amtReceive, melmeVel=$melmeVel, termsAndConditions=" +
                    "$termsAndConditions, to=$to, amtSend=$amtSend, fromProductAccount=" +
                    "$fromProductAccount, setRecurring=$setRecurring, availableBalance=$availableBalance" +
                    ", qrExpiresText=$qrExpiresText, sendAngbao=$sendAngbao, angbaoMsg=$angbaoMsg" +
                    ", saveToFavorites=$saveToFavorites, nickName=$nickName, nickNameValue=$nickNameValue" +
                    ", countryPhCode=$countryPhCode, messageDefault=$messageDefault, messageOptional=" +
                    "$messageOptional, others=$others, select=$select, close=$close)"
}
