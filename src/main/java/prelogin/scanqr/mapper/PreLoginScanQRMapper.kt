package prelogin.scanqr.mapper

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRAccessibilityUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRCodeUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRErrorUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRPermissionRequestUiModel
import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.uimodel.PreLoginScanQRViewUiModel
import elvavel.ElvaVelText
import javax.inject.Inject

/**
 * Holds no state, so one instance may be reused across screens and calls.
 */
class PreLoginScanQRMapper @Inject constructor() {

    /**
     * Every field is passed straight through from ElvaVelText with no null checks, defaults or
     * formatting. A missing key reaches the create factories as it is.
     */
    fun toUiModel(
        pageContent: ElvaVelText
    ): PreLoginScanQRCodeUiModel {
        val viewModel = PreLoginScanQRViewUiModel.create(
            scanFromAlbumLabel = pageContent.scanFromAlbum,
            retryLabel = pageContent.retry,
            doneLabel = pageContent.done,
            confirmDialogTitle = pageContent.dialogTitle,
            confirmDialogDescription = pageContent.dialogDescription,
            confirmDialogYesCTA = pageContent.dialogYes,
            confirmDialogNoCTA = pageContent.dialogNo,
            confirmDialogMobileNumberKey = pageContent.dialogMobileNumber,
            confirmDialogEmailKey = pageContent.dialogEmail,
            confirmDialogFpsIdKey = pageContent.dialogFPS,
            scanMessage = pageContent.scanMessage,
            dialogLinkText = pageContent.dialogLinkText,
            dialogBoldMessage = pageContent.dialogBoldMessage,
            suspiciousUrlMessage = pageContent.suspiciousUrl,
            highRiskTitle = pageContent.highRiskTitle,
            highRiskDescription = pageContent.highRiskDescription,
            highRiskDescriptionTwo = pageContent.dialogSubDescription,
            highRiskProceed = pageContent.alertProceed,
            highRiskCancel = pageContent.alertCancel,
        )
        // Each qr error message has a matching ErrTitle key, read separately. When adding an
        // error, map both the message and its title, or the popup shows one without the other. Map
        // by the source key named on the right, not by the parameter name.
        val viewErrorModel = PreLoginScanQRErrorUiModel.create(
            qrCodeMessageProcessingError = pageContent.errorMessageText1,
            neitherMSISDNNorEmailError = pageContent.errorMessageText2,
            errorMessageText5 = pageContent.errorMessageText4,
            clearingCodeError = pageContent.errorMessageText3,
            errorMessageText7 = pageContent.errorMessageText7,
            errorMessageText6 = pageContent.errorMessageText5,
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
            qrNotValidErrTitle = pageContent.qrNotValidErrTitle,
            qrPFINAErrTitle = pageContent.qrPFINAErrTitle,
            qrPFIInvalidErrTitle = pageContent.qrPFIInvalidErrTitle,
            qrMissingFPSErrTitle = pageContent.qrMissingFPSErrTitle,
            qrMissingMerchantCodeErrTitle = pageContent.qrMissingMerchantCodeErrTitle,
            qrMissingMerchantNameErrTitle = pageContent.qrMissingMerchantNameErrTitle,
            qrMissingProxyErrTitle = pageContent.qrMissingProxyErrTitle,
            qrClearingCodeAvailableErrTitle = pageContent.qrClearingCodeAvailableErrTitle,
            qrExpiredErrTitle = pageContent.qrExpiredErrTitle,
            qrMissingCurrencyErrTitle = pageContent.qrMissingCurrencyErrTitle,
            qrNotSupportedCurrencyErrTitle = pageContent.qrNotSupportedCurrencyErrTitle,
            qrInvalidDateFormatErrTitle = pageContent.qrInvalidDateFormatErrTitle,
            qrInvalidBillNumberErrTitle = pageContent.qrInvalidBillNumberErrTitle,
            qrMissingBillNumberErrTitle = pageContent.qrMissingBillNumberErrTitle,
            qrInvalidProductTypeErrTitle = pageContent.qrInvalidProductTypeErrTitle,
            qrMissingCountryCodeErrTitle = pageContent.qrMissingCountryCodeErrTitle,
            qrMissingCityErrTitle = pageContent.qrMissingCityErrTitle,
            qrDynamicMissingQRAmountErrTitle = pageContent.qrDynamicMissingQRAmountErrTitle,
            qrMissingCRCErrTitle = pageContent.qrMissingCRCErrTitle,
            qrInvalidCRCErrTitle = pageContent.qrInvalidCRCErrTitle,
            qrMissingLorviLinErrTitle = pageContent.qrMissingLorviLinErrTitle,
            qrCloseNativePopupBtn = pageContent.close,
            qrInvalidAmountEdgeTag = pageContent.qrInvalidAmountEditTag,
            qrInvalidAmountEdgeTagErrTitle = pageContent.qrInvalidAmountEditTagErrTitle
        )
        // Despite the variable name, this holds the screen's accessibility labels and is passed to
        // the result as accessibility, not as part of viewError.
        val viewErrorAccessibilityModel = PreLoginScanQRAccessibilityUiModel.create(
            flashOnAccessibilityLabel = pageContent.accessibilityFlashOn,
            flashOffAccessibilityLabel = pageContent.accessibilityFlashOff,
            retryAccessibilityLabel = pageContent.accessibilityRetry,
            doneAccessibilityLabel = pageContent.accessibilityDone,
            flashButtonAccessibilityLabel = pageContent.accessibilityFlashButton,
            clearingCodeErrorAccessibilityLabel = pageContent.accessibilityButton,
            qrInvalidErrorAccessibilityLabel = pageContent.accessibilityError,
            qrInvalidWarningAccessibilityLabel = pageContent.accessibilityWarning
        )
        // The camera and gallery prompts are built by the same factory and share one model type.
        val cameraPermissionModel = PreLoginScanQRPermissionRequestUiModel.create(
            title = pageContent.nativeCameraAccessPOPUpText1,
            content = pageContent.nativeCameraAccessPOPUpText2,
            okButtonText = pageContent.nativeCameraAccessPOPUpOK,
            dontAllowBtnText = pageContent.nativeCameraAccessPOPUpDontAllow
        )
        // Only title and content come from the storage keys. Changing the camera button text also
        // changes this dialog's buttons.
        val galleryPermissionModel = PreLoginScanQRPermissionRequestUiModel.create(
            title = pageContent.nativeStorageAccessPOPUpText1,
            content = pageContent.nativeStorageAccessPOPUpText2,
            // এক উৎস থেকে OK / Don't Allow—ক্যামেরা ও গ্যালারির জন্য একক আনুষ্ঠানিক টেক্সট
            okButtonText = pageContent.nativeCameraAccessPOPUpOK,
            dontAllowBtnText = pageContent.nativeCameraAccessPOPUpDontAllow
        )
        // cameraPermission and galleryPermission have the same type, so the compiler cannot catch
        // them being swapped. Only the named arguments keep them apart.
        return PreLoginScanQRCodeUiModel(
            view = viewModel,
            viewError = viewErrorModel,
            cameraPermission = cameraPermissionModel,
            galleryPermission = galleryPermissionModel,
            accessibility = viewErrorAccessibilityModel
        )
    }

}
