/*
 * Holds a flat set of text values read from one JSON object, with one nullable string property for
 * each key named in its SerializedName annotation. Gson fills the properties by reflection, so no
 * code in this class runs during parsing, and callers read the properties directly. Many keys come
 * in pairs that share a suffix, one with a Txt_ prefix and one with an Err_Title_ prefix. A reader
 * that needs both halves has to look up each property on its own, because nothing here links them.
 * Keys missing from the JSON, or set to JSON null, leave the matching property null, so every
 * reader has to handle null.
 */
package app.p2p.payee

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson matches each JSON key against the exact SerializedName string, including case, so renaming
 * a Kotlin property changes nothing at runtime, while editing a key string changes which value is
 * read. Expose has an effect only when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation; every property here carries it, so under that setting none
 * of them is skipped. On the JVM, Kotlin generates a no-argument constructor when every primary
 * constructor parameter has a default, as here. Gson can therefore construct the object normally,
 * and absent keys keep their null defaults. All properties are val, so use copy to get a changed
 * instance.
 */
data class ScanQR100 (
    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText1")
    @Expose
    val errorMessageText1: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText2")
    @Expose
    val errorMessageText2: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText3")
    @Expose
    val errorMessageText3: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText4")
    @Expose
    val errorMessageText4: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText5")
    @Expose
    val errorMessageText5: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_ErrorMessageText7")
    @Expose
    val errorMessageText7: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_Close")
    @Expose
    val close: String? = null,
    @SerializedName("Btn_SnP_ScanQR_100_NativeCameraAccessPOPUpDontAllow")
    @Expose
    val nativeCameraAccessPOPUpDontAllow: String? = null,
    @SerializedName("Lbl_SnP_ScanQR_100_ScanQR")
    @Expose
    val scanQR: String? = null,
    @SerializedName("Hdr_SnP_ScanQR_100_ElvaVel")
    @Expose
    val elvaVel: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_ScanFromAlbum")
    @Expose
    val scanFromAlbum: String? = null,
    @SerializedName("Btn_SnP_ScanQR_100_NativeCameraAccessPOPUpOK")
    @Expose
    val nativeCameraAccessPOPUpOK: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_NativeStorageAccessPOPUpText1")
    @Expose
    val nativeStorageAccessPOPUpText1: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_NativeStorageAccessPOPUpText2")
    @Expose
    val nativeStorageAccessPOPUpText2: String? = null,
    @SerializedName("Lbl_SnP_ScanQR_100_MyQR")
    @Expose
    val myQR: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_ScanMessage")
    @Expose
    val scanMessage:String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_NativeCameraAccessPOPUpText1")
    @Expose
    val nativeCameraAccessPOPUpText1: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_NativeCameraAccessPOPUpText2")
    @Expose
    val nativeCameraAccessPOPUpText2: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_Retry")
    @Expose
    val retry: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_Done")
    @Expose
    val done: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_Invalid")
    @Expose
    val qrNotValid: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_PFI_NA")
    @Expose
    val qrPFINA: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_PFI_INVALID")
    @Expose
    val qrPFIInvalid: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_Missing_Paynow")
    @Expose
    val qrMissingFPS: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_MERCHANT_CATEGORY_CODE")
    @Expose
    val qrMissingMerchantCode: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_MERCHANT_NAME")
    @Expose
    val qrMissingMerchantName: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_Missing_ProxyType")
    @Expose
    val qrMissingProxy: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_Missing_ProxyValue")
    @Expose
    val qrMissingProxyValue: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_FPS_ID_CLEARING_CODE_AVAILABLE")
    @Expose
    val qrClearingCodeAvailable: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_Expired_Date")
    @Expose
    val qrExpired: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_CURRENCY")
    @Expose
    val qrMissingCurrency: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_NOT_SUPPORTED_CURRENCY")
    @Expose
    val qrNotSupportedCurrency: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_Invalid_Date_Format")
    @Expose
    val qrInvalidDateFormat: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_BILL_NUMBER_INVALID")
    @Expose
    val qrInvalidBillNumber: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_BILL_NUMBER_MISSING")
    @Expose
    val qrMissingBillNumber: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_INVALID_PRODUCT_TYPE")
    @Expose
    val qrInvalidProductType: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_COUNTRY_CODE")
    @Expose
    val qrMissingCountryCode: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_CITY")
    @Expose
    val qrMissingCity: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_DYNAMIC_QR_AMOUNT_MISSING")
    @Expose
    val qrDynamicMissingQRAmount: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_CRC")
    @Expose
    val qrMissingCRC: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_INVALID_CRC")
    @Expose
    val qrInvalidCRC: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_MISSING_PROMPT_PAY")
    @Expose
    val qrMissingLorviLin: String? = null,
    @SerializedName("Txt_SnP_ScanQR_100_QR_INVALID_AMOUNT_EDIT_TAG")
    @Expose
    val qrInvalidAmountEditTag: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_Invalid")
    @Expose
    val qrNotValidErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_PFI_NA")
    @Expose
    val qrPFINAErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_PFI_INVALID")
    @Expose
    val qrPFIInvalidErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_Missing_Paynow")
    @Expose
    val qrMissingFPSErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_MERCHANT_CATEGORY_CODE")
    @Expose
    val qrMissingMerchantCodeErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_MERCHANT_NAME")
    @Expose
    val qrMissingMerchantNameErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_Missing_ProxyType")
    @Expose
    val qrMissingProxyErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_Missing_ProxyValue")
    @Expose
    val qrMissingProxyValueErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_FPS_ID_CLEARING_CODE_AVAILABLE")
    @Expose
    val qrClearingCodeAvailableErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_Expired_Date")
    @Expose
    val qrExpiredErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_CURRENCY")
    @Expose
    val qrMissingCurrencyErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_NOT_SUPPORTED_CURRENCY")
    @Expose
    val qrNotSupportedCurrencyErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_Invalid_Date_Format")
    @Expose
    val qrInvalidDateFormatErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_BILL_NUMBER_INVALID")
    @Expose
    val qrInvalidBillNumberErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_BILL_NUMBER_MISSING")
    @Expose
    val qrMissingBillNumberErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_INVALID_PRODUCT_TYPE")
    @Expose
    val qrInvalidProductTypeErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_COUNTRY_CODE")
    @Expose
    val qrMissingCountryCodeErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_CITY")
    @Expose
    val qrMissingCityErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_DYNAMIC_QR_AMOUNT_MISSING")
    @Expose
    val qrDynamicMissingQRAmountErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_CRC")
    @Expose
    val qrMissingCRCErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_INVALID_CRC")
    @Expose
    val qrInvalidCRCErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_MISSING_PROMPT_PAY")
    @Expose
    val qrMissingLorviLinErrTitle: String? = null,
    @SerializedName("Err_Title_SnP_ScanQR_100_QR_INVALID_AMOUNT_EDIT_TAG")
    @Expose
    val qrInvalidAmountEditTagErrTitle: String? = null,

    /*A11y*/
    @SerializedName("A11y_SnP_ScanQR_100_Close")
    @Expose
    val accessibilityClose: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_Button")
    @Expose
    val accessibilityButton: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_Torch")
    @Expose
    val accessibilityTorch: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_EnableLight")
    @Expose
    val accessibilityEnableLight: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_FlashButton")
    @Expose
    val accessibilityFlashButton: String? = null,
    @SerializedName("A11y_Snp_ScanQR_100_FlashOn")
    @Expose
    val accessibilityFlashOn: String? = null,
    @SerializedName("A11y_Snp_ScanQR_100_FlashOff")
    @Expose
    val accessibilityFlashOff: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_Retry")
    @Expose
    val accessibilityRetry: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_Done")
    @Expose
    val accessibilityDone: String? = null,

    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertHdr")
    @Expose
    val dialogTitle: String? = null,
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertDescription")
    @Expose
    val dialogDescription: String? = null,
    /*Btn_SnP_ScanQR_SuspiciousAlertProceed*/
    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertProceed")
    @Expose
    val dialogYes: String? = null,
    /*Btn_SnP_ScanQR_SuspiciousAlertCancel*/
    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertCancel")
    @Expose
    val dialogNo: String? = null,
    @SerializedName("Lbl_SnP_ScanQR_ProxyType_MobileNumber")
    @Expose
    val dialogMobileNumber: String? = null,
    @SerializedName("Lbl_SnP_ScanQR_ProxyType_EmailAdd")
    @Expose
    val dialogEmail: String? = null,
    @SerializedName("Lbl_SnP_ScanQR_ProxyType_FPSIdentifier")
    @Expose
    val dialogFPS: String? = null,
     /*Txt_SnP_ScanQR_SuspiciousAlertTextToHyperLink*/
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertTextToHyperLink")
    @Expose
    val dialogLinkText: String? = null,
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertTextToBold")
    @Expose
    val dialogBoldMessage: String? = null,
     /*Lnk_SnP_ScanQR_SuspiciousAlertScamLink*/
    @SerializedName("Lnk_SnP_ScanQR_SuspiciousAlertScamLink")
    @Expose
    val suspiciousUrl: String? = null,
    /*Txt_SnP_ScanQR_SuspiciousAlertLeaveNowHdr*/
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertLeaveNowHdr")
    @Expose
    val highRiskTitle: String? = null,
    /*Txt_SnP_ScanQR_SuspiciousAlertLeaveNowDescription*/
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertLeaveNowDescription")
    @Expose
    val highRiskDescription: String? = null,
    @SerializedName("Txt_SnP_ScanQR_SuspiciousAlertDescriptionTwo")
    @Expose
    val dialogSubDescription: String? = null,
     /*Btn_SnP_ScanQR_SuspiciousAlertLeaveNowProceed*/
    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertLeaveNowProceed")
    @Expose
    val alertProceed: String? = null,
    /*Btn_SnP_ScanQR_SuspiciousAlertLeaveCancel*/
    @SerializedName("Btn_SnP_ScanQR_SuspiciousAlertLeaveCancel")
    @Expose
    val alertCancel: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_Error")
    @Expose
    val accessibilityError: String? = null,
    @SerializedName("A11y_SnP_ScanQR_100_Warning")
    @Expose
    val accessibilityWarning: String? = null,
    @SerializedName("Txt_SnP_SanQR_SuspiciousAlert_seconds")
    @Expose
    val seconds: String? = null,
    @SerializedName("Txt_SnP_SanQR_SuspiciousAlert_second")
    @Expose
    val second: String? = null
)
