/*
 * Maps one ElvaVelText content object into the full pre-login scan-QR UI model. toUiModel builds
 * five parts from it: view texts, error texts with their titles, accessibility labels, and the
 * camera and gallery permission dialog texts. It then wraps the parts in
 * PreLoginScanQRCodeUiModel. The class keeps no state, and each create call reads only
 * pageContent, so the order of the calls does not change the result.
 */
package prelogin.scanqr.mapper

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRAccessibilityUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRErrorUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRPermissionRequestUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRViewUiModel
import elvavel.ElvaVelText
import javax.inject.Inject

class PreLoginScanQRMapper @Inject constructor() {

    /**
     * Every field is passed straight through from ElvaVelText with no null checks, defaults or
     * formatting. A missing key reaches the create factories as it is.
     */
    fun toUiModel(
        pageContent: ElvaVelText
    ): PreLoginScanQRCodeUiModel {
        // Several keys are renamed on the way. scanMessage becomes scanQrTitle and scanFromAlbum
        // becomes readQrFromAlbum. dialogMobileNumber, dialogEmail and dialogFPS become
        // dialogMobileNo, dialogEmailAdd and dialogFPSIdentifier. When tracing a label back to its
        // source, search by the ElvaVelText name.
        val viewModel = PreLoginScanQRViewUiModel.create(
            readQrFromAlbum = pageContent.scanFromAlbum,
            retry = pageContent.retry,
            done = pageContent.done,
            dialogTitle = pageContent.dialogTitle,
            dialogDescription = pageContent.dialogDescription,
            dialogYes = pageContent.dialogYes,
            dialogNo = pageContent.dialogNo,
            dialogMobileNo = pageContent.dialogMobileNumber,
            dialogEmailAdd = pageContent.dialogEmail,
            dialogFPSIdentifier = pageContent.dialogFPS,
            scanQrTitle = pageContent.scanMessage,
            dialogLinkText = pageContent.dialogLinkText,
            dialogBoldMessage = pageContent.dialogBoldMessage,
            suspiciousUrl = pageContent.suspiciousUrl,
            highRiskTitle = pageContent.highRiskTitle,
            highRiskDescription = pageContent.highRiskDescription,
            dialogSubDescription = pageContent.dialogSubDescription,
            alertProceed = pageContent.alertProceed,
            alertCancel = pageContent.alertCancel,
        )
        // The numbered errorMessageText keys are matched by meaning, not by order: text1 is
        // unableToProceed, text2 optionNotAvailable, text3 needCashAccount, text4 unableToRead,
        // text5 expiredQR and text7 invalidQR. Each qr-prefixed message pairs with a title from
        // the key of the same name ending in ErrTitle, so qrExpired takes its title from
        // qrExpiredErrTitle. Keep that pairing when adding an error.
        val viewErrorModel = PreLoginScanQRErrorUiModel.create(
            unableToProceed = pageContent.errorMessageText1,
            optionNotAvailable = pageContent.errorMessageText2,
            unableToRead = pageContent.errorMessageText4,
            needCashAccount = pageContent.errorMessageText3,
            invalidQR = pageContent.errorMessageText7,
            expiredQR = pageContent.errorMessageText5,
            qrNotValid = pageContent.qrNotValid,
            qrPFINA = pageContent.qrPFINA,
            qrPFIInvalid = pageContent.qrPFIInvalid,
            qrMissingFPS = pageContent.qrMissingFPS,
            qrMissingMerchantCode = pageContent.qrMissingMerchantCode,
            qrMissingMerchantName = pageContent.qrMissingMerchantName,
            qrMissingProxy = pageContent.qrMissingProxy,
            qrClearingCodeAvailable = pageContent.qrClearingCodeAvailable,
            qrExpired = pageContent.qrExpired,
            qrMissingCurrency = pageContent.qrMissingCurrency,
            qrNotSupportedCurrency = pageContent.qrNotSupportedCurrency,
            qrInvalidDateFormat = pageContent.qrInvalidDateFormat,
            qrInvalidBillNumber = pageContent.qrInvalidBillNumber,
            qrMissingBillNumber = pageContent.qrMissingBillNumber,
            qrInvalidProductType = pageContent.qrInvalidProductType,
            qrMissingCountryCode = pageContent.qrMissingCountryCode,
            qrMissingCity = pageContent.qrMissingCity,
            qrDynamicMissingQRAmount = pageContent.qrDynamicMissingQRAmount,
            qrMissingCRC = pageContent.qrMissingCRC,
            qrInvalidCRC = pageContent.qrInvalidCRC,
            qrMissingLorviLin = pageContent.qrMissingLorviLin,
            qrNotValidTitle = pageContent.qrNotValidErrTitle,
            qrPFINATitle = pageContent.qrPFINAErrTitle,
            qrPFIInvalidTitle = pageContent.qrPFIInvalidErrTitle,
            qrMissingFPSTitle = pageContent.qrMissingFPSErrTitle,
            qrMissingMerchantCodeTitle = pageContent.qrMissingMerchantCodeErrTitle,
            qrMissingMerchantNameTitle = pageContent.qrMissingMerchantNameErrTitle,
            qrMissingProxyTitle = pageContent.qrMissingProxyErrTitle,
            qrClearingCodeAvailableTitle = pageContent.qrClearingCodeAvailableErrTitle,
            qrExpiredTitle = pageContent.qrExpiredErrTitle,
            qrMissingCurrencyTitle = pageContent.qrMissingCurrencyErrTitle,
            qrNotSupportedCurrencyTitle = pageContent.qrNotSupportedCurrencyErrTitle,
            qrInvalidDateFormatTitle = pageContent.qrInvalidDateFormatErrTitle,
            qrInvalidBillNumberTitle = pageContent.qrInvalidBillNumberErrTitle,
            qrMissingBillNumberTitle = pageContent.qrMissingBillNumberErrTitle,
            qrInvalidProductTypeTitle = pageContent.qrInvalidProductTypeErrTitle,
            qrMissingCountryCodeTitle = pageContent.qrMissingCountryCodeErrTitle,
            qrMissingCityTitle = pageContent.qrMissingCityErrTitle,
            qrDynamicMissingQRAmountTitle = pageContent.qrDynamicMissingQRAmountErrTitle,
            qrMissingCRCTitle = pageContent.qrMissingCRCErrTitle,
            qrInvalidCRCTitle = pageContent.qrInvalidCRCErrTitle,
            qrMissingLorviLinTitle = pageContent.qrMissingLorviLinErrTitle,
            close = pageContent.close,
            qrInvalidAmountEditTag = pageContent.qrInvalidAmountEditTag,
            qrInvalidAmountEditTagTitle = pageContent.qrInvalidAmountEditTagErrTitle
        )
        // This model holds the accessibility labels for flash on and off, the flash button, retry,
        // done, the generic button, error and warning. It is passed to the result as
        // accessibilityUiModel.
        val viewErrorAccessibilityModel = PreLoginScanQRAccessibilityUiModel.create(
            flashOn = pageContent.accessibilityFlashOn,
            flashOff = pageContent.accessibilityFlashOff,
            retry = pageContent.accessibilityRetry,
            done = pageContent.accessibilityDone,
            flashText = pageContent.accessibilityFlashButton,
            button = pageContent.accessibilityButton,
            error = pageContent.accessibilityError,
            warning = pageContent.accessibilityWarning
        )
        // The camera and gallery dialogs share one type but are built by separate create calls.
        // Both use the same slots: Text1 is the title, Text2 the message, OK the settings button
        // and DontAllow the cancel button.
        val cameraPermissionModel = PreLoginScanQRPermissionRequestUiModel.create(
            errorTitle = pageContent.nativeCameraAccessPOPUpText1,
            errorMessage = pageContent.nativeCameraAccessPOPUpText2,
            settingsButtonText = pageContent.nativeCameraAccessPOPUpOK,
            cancelButtonText = pageContent.nativeCameraAccessPOPUpDontAllow
        )
        // Title and message come from the storage popup keys, so these two texts are the only ones
        // that can differ from the camera dialog.
        val galleryPermissionModel = PreLoginScanQRPermissionRequestUiModel.create(
            errorTitle = pageContent.nativeStorageAccessPOPUpText1,
            errorMessage = pageContent.nativeStorageAccessPOPUpText2,
            // এক উৎস থেকে OK / Don't Allow—ক্যামেরা ও গ্যালারির জন্য একক আনুষ্ঠানিক টেক্সট
            settingsButtonText = pageContent.nativeCameraAccessPOPUpOK,
            cancelButtonText = pageContent.nativeCameraAccessPOPUpDontAllow
        )
        // Both permission models have the same type, so swapping the camera and gallery argument
        // names would still compile but would show the other dialog's text.
        return PreLoginScanQRCodeUiModel(
            qrViewUiModel = viewModel,
            qrErrorUiModel = viewErrorModel,
            cameraPermissionRequestUiModel = cameraPermissionModel,
            galleryPermissionRequestUiModel = galleryPermissionModel,
            accessibilityUiModel = viewErrorAccessibilityModel
        )
    }

}
