/*
 * createQrUiModel copies ScanQR100 strings into five sub-models: view, error, camera permission,
 * gallery permission and accessibility. Each is built through its own create factory, and all five
 * are wrapped in one ScanQRCodeUiModel. updateQrUiModel then changes that same instance with
 * Jetco100 texts rather than building a new one. The mapper holds no state and has no injected
 * dependencies, so one instance can serve any number of screens. The update only writes into a
 * model that already exists, so it must come after creation.
 */
package app.providers2

import app.p2p.payee.Jetco100
import app.p2p.payee.ScanQR100
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRAccessibilityUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRCodeUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRErrorUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRPermissionRequestUiModel
import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel.ScanQRViewUiModel
import javax.inject.Inject

/**
 * Builds the scan screen models from the ScanQR100 strings, and later overwrites some of their
 * fields with the Jetco100 texts.
 */
class ScanQrMapper @Inject constructor() {
    /**
     * This is a plain field-by-field copy. No string is checked or defaulted here, so each
     * ScanQR100 value reaches the model as it is. Adding a text means adding it both to ScanQR100
     * and to the matching create call.
     */
    fun createQrUiModel(pageContent: ScanQR100): ScanQRCodeUiModel {
        // The numbered error texts are not in numeric order: errorMessageText4 feeds unableToRead,
        // Text3 feeds needCashAccount, Text7 feeds invalidQR and Text5 feeds expiredQR, so match
        // them by name, not by number. Each qrX message is paired with a qrXErrTitle source for
        // its title. The gallery permission model takes its own storage title and message but
        // reuses the camera popup's OK and Don't Allow labels, so changing those two strings
        // affects both prompts.
        return ScanQRCodeUiModel(
            qrViewUiModel = ScanQRViewUiModel.create(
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
                alertProceed = pageContent.alertProceed,
                suspiciousUrl = pageContent.suspiciousUrl,
                highRiskTitle = pageContent.highRiskTitle,
                highRiskDescription = pageContent.highRiskDescription,
                dialogSubDescription = pageContent.dialogSubDescription,
                alertCancel = pageContent.alertCancel,
                second = pageContent.second,
                seconds = pageContent.seconds
            ),
            qrErrorUiModel = ScanQRErrorUiModel.create(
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
                qrMissingProxyValue = pageContent.qrMissingProxyValue,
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
                qrMissingProxyValueTitle = pageContent.qrMissingProxyValueErrTitle,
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
                close =pageContent.close,
                qrInvalidAmountEditTag = pageContent.qrInvalidAmountEditTag,
                qrInvalidAmountEditTagTitle = pageContent.qrInvalidAmountEditTagErrTitle
            ), cameraPermissionRequestUiModel = ScanQRPermissionRequestUiModel.create(
                pageContent.nativeCameraAccessPOPUpText1, pageContent.nativeCameraAccessPOPUpText2,
                pageContent.nativeCameraAccessPOPUpOK, pageContent.nativeCameraAccessPOPUpDontAllow
            ),
            galleryPermissionRequestUiModel = ScanQRPermissionRequestUiModel.create(
                pageContent.nativeStorageAccessPOPUpText1, pageContent.nativeStorageAccessPOPUpText2,
                pageContent.nativeCameraAccessPOPUpOK, pageContent.nativeCameraAccessPOPUpDontAllow
            ),
            accessibilityUiModel = ScanQRAccessibilityUiModel.create(
                flashOn = pageContent.accessibilityFlashOn,
                flashOff = pageContent.accessibilityFlashOff,
                retry = pageContent.accessibilityRetry,
                done = pageContent.accessibilityDone,
                flashText = pageContent.accessibilityFlashButton,
                button = pageContent.accessibilityButton,
                error = pageContent.accessibilityError,
                warning = pageContent.accessibilityWarning
            )
        )
    }

    /**
     * Overwrites selected texts in place and returns the same reference, or null when given null.
     * Each line below is its own safe-call chain, so a null sub-model skips only its own
     * assignments. For example, with cameraPermissionRequestUiModel null, scanQrTitle and
     * qrNotValid are still replaced.
     */
    fun updateQrUiModel(
        pageContent: Jetco100,
        scanQRCodeUiModel: ScanQRCodeUiModel?
    ): ScanQRCodeUiModel? {
        // Replaces the scan prompt that creation took from ScanQR100.scanMessage with the Jetco100
        // one.
        scanQRCodeUiModel?.qrViewUiModel?.scanQrTitle = pageContent.scanMessage
        // Only the message changes. qrNotValidTitle keeps its ScanQR100 value, so the title and
        // the body may then come from different sources.
        scanQRCodeUiModel?.qrErrorUiModel?.qrNotValid = pageContent.unableToRead
        // The camera permission texts are replaced here. The gallery permission model is never
        // touched in this method and keeps its ScanQR100 texts.
        scanQRCodeUiModel?.cameraPermissionRequestUiModel?.errorTitle =
            pageContent.nativeStorageAccessPOPUpText1
        // Message text for the same prompt, set separately from the title above.
        scanQRCodeUiModel?.cameraPermissionRequestUiModel?.errorMessage =
            pageContent.nativeStorageAccessPOPUpText2
        // The confirm label goes on the settings button.
        scanQRCodeUiModel?.cameraPermissionRequestUiModel?.settingsButtonText =
            pageContent.confirm
        // After this line, all four camera prompt texts come from Jetco100 whenever the sub-model
        // exists.
        scanQRCodeUiModel?.cameraPermissionRequestUiModel?.cancelButtonText = pageContent.cancel
        // This is the same object that came in, so callers holding the old reference already see
        // these changes.
        return scanQRCodeUiModel
    }
}
