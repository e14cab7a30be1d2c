/*
 * Maps the display strings for a receive-money QR screen from a JSON object into one Kotlin object
 * through Gson, one nullable property per @SerializedName key. The screen covers setup prompts,
 * amount and expiry inputs with hints, storage-access popup text, share and dismiss buttons, and
 * several error texts. A key absent from the payload leaves its property null, which is also its
 * default.
 */
package app.p2p.payee

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MyQR300(
    @SerializedName("Txt_SnP_MyQR_300_SetUpFPSMessage")
    @Expose
    var setUpFPSMessage: String? = null,
    @SerializedName("Btn_SnP_MyQR_300_SetUpPayNow")
    @Expose
    var btnSetUpPayNow: String? = null,
    @SerializedName("Btn_SnP_MyQR_300_SetUpFPS")
    @Expose
    var btnSetUpFPS: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_ReceivingAccount")
    @Expose
    var receivingAccount: String? = null,
    @SerializedName("Lbl_SnP_MyQR_300_MyQR")
    @Expose
    var myQR: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_SetUpPayNowMessage")
    @Expose
    var setUpPayNowMessage: String? = null,
    @SerializedName("Lbl_SnP_MyQR_300_Amount")
    @Expose
    var amount: String? = null,
    @SerializedName("Lbl_SnP_MyQR_300_Amount_Value_Hint")
    @Expose
    var amountValueHint: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_NativeStorageAccessPOPUpText2")
    @Expose
    var nativeStorageAccessPOPUpText2: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_NativeStorageAccessPOPUpText1")
    @Expose
    var nativeStorageAccessPOPUpText1: String? = null,
    @SerializedName("Hdr_SnP_MyQR_300_ElvaVel")
    @Expose
    var elvaVel: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_ExpiryDate")
    @Expose
    var expiryDate: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_ExpiryDate_Value_Hint")
    @Expose
    var expiryDateValueHint: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_AllowPayerToEdit")
    @Expose
    var allowPayerToEdit: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_SetUpPayNow")
    @Expose
    var setUpPayNow: String? = null,
    @SerializedName("Lbl_SnP_MyQR_300_ScanQR")
    @Expose
    var scanQR: String? = null,
    @SerializedName("Txt_SnP_MyQR_300_SetUpFPS")
    @Expose
    var setUpFPS: String? = null,
    @SerializedName("Btn_SnP_MyQR_300_ShareExportQR")
    @Expose
    var shareExportQR: String? = null,
    @SerializedName("Btn_SnP_MyQR_300_Cancel")
    @Expose
    var cancel: String? = null,
    @SerializedName("Btn_SnP_MyQR_300_Done")
    @Expose
    var done: String? = null,
    @SerializedName("Txt_SnP_ScanQR_900_ErrDesc7")
    @Expose
    var errDesc7: String? = null,
    @SerializedName("Txt_SnP_ScanQR_900_ErrDesc8")
    @Expose
    var errDesc8: String? = null,
    @SerializedName("Lbl_SnP_ScanQR_900_ErrClose")
    @Expose
    var errClose: String? = null,
    @SerializedName("Txt_SnP_ScanQR_900_ErrDesc17")
    @Expose
    var errDesc17: String? = null,
    @SerializedName("Txt_SnP_ScanQR_900_ErrDesc18")
    @Expose
    var errDesc18: String? = null
)
