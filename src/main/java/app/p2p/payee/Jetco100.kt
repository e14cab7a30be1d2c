/*
 * Holds the display strings for an ATM cash-withdrawal QR scanning screen, read by Gson from a
 * JSON object whose keys are given in each @SerializedName. Every property is a nullable String
 * that defaults to null, so any key missing from the payload stays null and callers must handle
 * absent text.
 */
package app.p2p.payee

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Jetco100(
    @SerializedName("Hdr_JetcoCW_ScanQR_100_ATMCashWithdrawal")
    @Expose
    var atmCashWithdrawal: String? = null,
    @SerializedName("Lbl_JetcoCW_ScanQR_100_Close")
    @Expose
    var close: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_ScanMessage")
    @Expose
    var scanMessage: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_NativeCameraAccessPOPUpText2")
    @Expose
    var nativeStorageAccessPOPUpText2: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_NativeCameraAccessPOPUpText1")
    @Expose
    var nativeStorageAccessPOPUpText1: String? = null,
    @SerializedName("Btn_JetcoCW_ScanQR_100_NativeCameraAccessPOPUpOK")
    @Expose
    var confirm: String? = null,
    @Expose
    @SerializedName("Btn_JetcoCW_ScanQR_100_NativeCameraAccessPOPUpDontAllow")
    var cancel: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_UnableToReadQRCode")
    @Expose
    var unableToRead: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_ErrMessageTextUnableToReadQRCode")
    @Expose
    var readScan: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_ErrMessageTextUnableToReadQRCodeErrScan")
    @Expose
    var unableToReadScan: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_ErrMessageATMRetry")
    @Expose
    var atmRetry: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_ErrMessageRetryBelow")
    @Expose
    var retryBelow: String? = null,
    @SerializedName("Btn_JetcoCW_ScanQR_100_Retry")
    @Expose
    var retry: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_QRScanDisclaimer")
    @Expose
    var disclaimer: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_SelectAService")
    @Expose
    var selectAService: String? = null,
    @SerializedName("Txt_JetcoCW_ScanQR_100_QRPayment")
    @Expose
    var elvaVel: String? = null,
    @SerializedName("Btn_JetcoCW_ScanQR_100_ProceedToWithdrawCashNow")
    @Expose
    var withdrawCash: String? = null
)
