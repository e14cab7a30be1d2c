/*
 * Holds the text for QR-scan error screens as one immutable-by-default data object, in which most
 * qr fields come as a message with a matching Title field beside it. Values can be built in two
 * ways. The companion factory takes any subset of the texts by name and runs every argument
 * through orMissingContent before calling the constructor. The primary constructor and the
 * generated copy() store whatever they are given, nulls included, without that step. Nothing here
 * reads or selects a field, so choosing which message to show is left to the code that holds the
 * object.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.elvavel.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

@Keep
data class ScanQRErrorUiModel(val unableToProceed: String?,
                              val optionNotAvailable: String?,
                              val unableToRead: String?,
                              val needCashAccount: String?,
                              val invalidQR: String?,
                              val expiredQR: String?,
                              var qrNotValid: String?,
                              val qrPFINA: String?,
                              val qrPFIInvalid: String?,
                              val qrMissingFPS: String?,
                              val qrMissingMerchantCode: String?,
                              val qrMissingMerchantName: String?,
                              val qrMissingProxy: String?,
                              val qrMissingProxyValue: String?,
                              val qrClearingCodeAvailable: String?,
                              val qrExpired: String?,
                              val qrMissingCurrency: String?,
                              val qrNotSupportedCurrency: String?,
                              val qrInvalidDateFormat: String?,
                              val qrInvalidBillNumber: String?,
                              val qrMissingBillNumber: String?,
                              val qrInvalidProductType: String?,
                              val qrMissingCountryCode: String?,
                              val qrMissingCity: String?,
                              val qrDynamicMissingQRAmount: String?,
                              val qrMissingCRC: String?,
                              val qrInvalidCRC: String?,
                              val qrMissingLorviLin: String?,
                              val qrNotValidTitle: String?,
                              val qrPFINATitle: String?,
                              val qrPFIInvalidTitle: String?,
                              val qrMissingFPSTitle: String?,
                              val qrMissingMerchantCodeTitle: String?,
                              val qrMissingMerchantNameTitle: String?,
                              val qrMissingProxyTitle: String?,
                              val qrMissingProxyValueTitle: String?,
                              val qrClearingCodeAvailableTitle: String?,
                              val qrExpiredTitle: String?,
                              val qrMissingCurrencyTitle: String?,
                              val qrNotSupportedCurrencyTitle: String?,
                              val qrInvalidDateFormatTitle: String?,
                              val qrInvalidBillNumberTitle: String?,
                              val qrMissingBillNumberTitle: String?,
                              val qrInvalidProductTypeTitle: String?,
                              val qrMissingCountryCodeTitle: String?,
                              val qrMissingCityTitle: String?,
                              val qrDynamicMissingQRAmountTitle: String?,
                              val qrMissingCRCTitle: String?,
                              val qrInvalidCRCTitle: String?,
                              val qrMissingLorviLinTitle: String?,
                              val close: String?,
                              val qrInvalidAmountEditTag: String?,
                              val qrInvalidAmountEditTagTitle: String?) {
    // The companion gives callers a factory reached as ScanQRErrorUiModel.create(...), with no
    // instance needed. It is the only path shown that applies orMissingContent uniformly, so
    // building through it keeps every field handled by that extension, not left as a raw argument.
    companion object {
        /**
         * Every parameter defaults to null, so callers can pass only the texts they have, by name,
         * and skip the rest. For example, create(invalidQR = "X", close = "Y") sets invalidQR from
         * "X".orMissingContent() and close from "Y".orMissingContent(). Every other field takes
         * null.orMissingContent(). The parameter list mirrors the constructor's order, and each
         * one is nullable String like the property it feeds.
         */
        fun create(unableToProceed: String? = null, optionNotAvailable: String? = null, unableToRead: String? = null,
                   needCashAccount: String? = null, invalidQR: String? = null, expiredQR: String? = null,
                   qrNotValid: String? = null, qrPFINA: String? = null, qrPFIInvalid: String? = null,
                   qrMissingFPS: String? = null, qrMissingMerchantCode: String? = null, qrMissingMerchantName: String? = null,
                   qrMissingProxy: String? = null, qrMissingProxyValue: String? = null, qrClearingCodeAvailable: String? = null,
                   qrExpired: String? = null, qrMissingCurrency: String? = null, qrNotSupportedCurrency: String? = null,
                   qrInvalidDateFormat: String? = null, qrInvalidBillNumber: String? = null, qrMissingBillNumber: String? = null,
                   qrInvalidProductType: String? = null, qrMissingCountryCode: String? = null, qrMissingCity: String? = null,
                   qrDynamicMissingQRAmount: String? = null, qrMissingCRC: String? = null, qrInvalidCRC: String? = null,
                   qrMissingLorviLin: String? = null, qrNotValidTitle: String? = null, qrPFINATitle: String? = null,
                   qrPFIInvalidTitle: String? = null, qrMissingFPSTitle: String? = null, qrMissingMerchantCodeTitle: String? = null,
                   qrMissingMerchantNameTitle: String? = null, qrMissingProxyTitle: String? = null, qrMissingProxyValueTitle: String? = null,
                   qrClearingCodeAvailableTitle: String? = null, qrExpiredTitle: String? = null, qrMissingCurrencyTitle: String? = null,
                   qrNotSupportedCurrencyTitle: String? = null, qrInvalidDateFormatTitle: String? = null, qrInvalidBillNumberTitle: String? = null,
                   qrMissingBillNumberTitle: String? = null, qrInvalidProductTypeTitle: String? = null, qrMissingCountryCodeTitle: String? = null,
                   qrMissingCityTitle: String? = null, qrDynamicMissingQRAmountTitle: String? = null, qrMissingCRCTitle: String? = null,
                   qrInvalidCRCTitle: String? = null, qrMissingLorviLinTitle: String? = null, close: String? = null,
                   qrInvalidAmountEditTag: String? = null, qrInvalidAmountEditTagTitle: String? = null): ScanQRErrorUiModel {
            // The constructor is called positionally, so each argument lands in the property at
            // the same position in the class header. All fields share the type String?, so
            // swapping two adjacent arguments would still compile and silently put one text into
            // another's field. When adding, removing or reordering a property, update the class
            // header, the create parameters and this call together, keeping the same order in all
            // three.
            return ScanQRErrorUiModel(unableToProceed.orMissingContent(), optionNotAvailable.orMissingContent(), unableToRead.orMissingContent(),
                                      needCashAccount.orMissingContent(), invalidQR.orMissingContent(), expiredQR.orMissingContent(),
                                      qrNotValid.orMissingContent(), qrPFINA.orMissingContent(), qrPFIInvalid.orMissingContent(),
                                      qrMissingFPS.orMissingContent(), qrMissingMerchantCode.orMissingContent(), qrMissingMerchantName.orMissingContent(),
                                      qrMissingProxy.orMissingContent(), qrMissingProxyValue.orMissingContent(),
                                      qrClearingCodeAvailable.orMissingContent(), qrExpired.orMissingContent(), qrMissingCurrency.orMissingContent(),
                                      qrNotSupportedCurrency.orMissingContent(), qrInvalidDateFormat.orMissingContent(),
                                      qrInvalidBillNumber.orMissingContent(), qrMissingBillNumber.orMissingContent(),
                                      qrInvalidProductType.orMissingContent(), qrMissingCountryCode.orMissingContent(),
                                      qrMissingCity.orMissingContent(), qrDynamicMissingQRAmount.orMissingContent(), qrMissingCRC.orMissingContent(),
                                      qrInvalidCRC.orMissingContent(), qrMissingLorviLin.orMissingContent(), qrNotValidTitle.orMissingContent(),
                                      qrPFINATitle.orMissingContent(), qrPFIInvalidTitle.orMissingContent(),
                                      qrMissingFPSTitle.orMissingContent(), qrMissingMerchantCodeTitle.orMissingContent(),
                                      qrMissingMerchantNameTitle.orMissingContent(), qrMissingProxyTitle.orMissingContent(),
                                      qrMissingProxyValueTitle.orMissingContent(), qrClearingCodeAvailableTitle.orMissingContent(),
                                      qrExpiredTitle.orMissingContent(), qrMissingCurrencyTitle.orMissingContent(),
                                      qrNotSupportedCurrencyTitle.orMissingContent(), qrInvalidDateFormatTitle.orMissingContent(),
                                      qrInvalidBillNumberTitle.orMissingContent(), qrMissingBillNumberTitle.orMissingContent(),
                                      qrInvalidProductTypeTitle.orMissingContent(), qrMissingCountryCodeTitle.orMissingContent(),
                                      qrMissingCityTitle.orMissingContent(), qrDynamicMissingQRAmountTitle.orMissingContent(),
                                      qrMissingCRCTitle.orMissingContent(), qrInvalidCRCTitle.orMissingContent(),
                                      qrMissingLorviLinTitle.orMissingContent(), close.orMissingContent(),
                                      qrInvalidAmountEditTag.orMissingContent(), qrInvalidAmountEditTagTitle.orMissingContent())
        }
    }
}
