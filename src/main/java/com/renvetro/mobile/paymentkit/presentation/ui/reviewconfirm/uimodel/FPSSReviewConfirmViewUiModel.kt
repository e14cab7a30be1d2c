/*
 * Holds the label strings for a review-and-confirm screen and builds them with fallbacks applied.
 * The data class only stores values; its companion factory create takes every label as an optional
 * argument that defaults to null and passes each one through a fallback helper before calling the
 * constructor. Most labels go through orMissingContent, while the three terms-and-conditions
 * values tnc, tncSpan and tncPdfUrl go through orEmptyString instead. Non-nullable fields such as
 * pot and message are filled from orMissingContent, so that helper must return a non-null String,
 * and a caller using create never has to supply those fields. Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * UIModel to hold the review confirmation page texts
 */
@Keep
data class FPSSReviewConfirmViewUiModel(
    val pageTitle: String?,
    val to: String?,
    val from: String?,
    val availableBalance: String?,
    val debitAmount: String?,
    val pay: String?,
    val maskedSymbol: String?,
    val description: String?,
    val billNumber: String?,
    val tnc: String?,
    val tncSpan: String?,
    val tncPdfUrl: String?,
    val mobileNumber: String?,
    val emailAddress: String?,
    val fpsIdentifier: String?,
    val fxRefreshedTitle: String?,
    val fxRefreshedDescription: String?,
    val exchangeRateOK: String?,
    val errInsufficientDescription: String?,
    val errInsufficientTitle: String?,
    val fpsUnavailableTitle: String?,
    val fpsUnavailableDescription: String?,
    val fpsUnavailableContact: String?,
    val fpsUnavailableNoThanks: String?,
    val fpsUnavailableProceed: String?,
    val next: String?,
    val cancel: String?,
    val timerExpiredHeader: String?,
    val timerExpiredDesc: String?,
    val timerExpiredClose: String?,
    val amtSend: String?,
    val amtReceive: String?,
    val timerLabel: String?,
    val fullLoaderMsg: String?,
    val fullLoaderDesc: String?,
    val fullLoaderButton: String?,
    val timerLabelSeconds: String?,
    val transferDate: String?,
    val transferDateDesc: String?,
    val transferLimitMsg: String?,
    val today: String?,
    val done: String?,
    val pot: String,
    val defaultPotValue: String,
    val message: String,
    val optional: String,
    val billRefNumber: String,
    val billRefNumberPlaceholder: String,
    val unsuccessful: String?,
    val fPSUnavailableCHATSCnt : String?
) {
    // The factory lives in the companion so callers can write
    // FPSSReviewConfirmViewUiModel.create(...) without an instance. The primary constructor
    // applies no fallbacks and has no default values. Code that calls the constructor directly
    // skips the orMissingContent and orEmptyString handling, must pass every field, and must
    // supply real non-null strings for pot, defaultPotValue, message, optional, billRefNumber and
    // billRefNumberPlaceholder.
    companion object {

        /**
         * Every parameter is nullable and defaults to null, so callers pass only the labels they
         * have, by name. The body then maps each argument onto the constructor parameter of the
         * same name, also by name, after the matching fallback call. For example, create(pageTitle
         * = "Review") gives pageTitle the value "Review", sets every other field to what
         * orMissingContent(null) returns, and sets tnc, tncSpan and tncPdfUrl to what
         * orEmptyString(null) returns. When you add a field to the class, add a parameter here
         * with a null default and a mapping line below. The constructor has no defaults, so a
         * field left unmapped stops this call from compiling. Use orEmptyString for a new field
         * only if it should share the terms-and-conditions fallback.
         */
        fun create(
            pageTitle: String? = null,
            to: String? = null,
            from: String? = null,
            availableBalance: String? = null,
            debitAmount: String? = null,
            pay: String? = null,
            maskedSymbol: String? = null,
            description: String? = null,
            billNumber: String? = null,
            tnc: String? = null,
            tncSpan: String? = null,
            tncPdfUrl: String? = null,
            mobileNumber: String? = null,
            emailAddress: String? = null,
            fpsIdentifier: String? = null,
            fxRefreshedTitle: String? = null,
            fxRefreshedDescription: String? = null,
            exchangeRateOK: String? = null,
            errInsufficientDescription: String? = null,
            errInsufficientTitle: String? = null,
            fpsUnavailableTitle: String? = null,
            fpsUnavailableDescription: String? = null,
            fpsUnavailableContact: String? = null,
            fpsUnavailableNoThanks: String? = null,
            fpsUnavailableProceed: String? = null,
            next: String? = null,
            cancel: String? = null,
            timerExpiredHeader: String? = null,
            timerExpiredDesc: String? = null,
            timerExpiredClose: String? = null,
            amtSend: String? = null,
            amtReceive: String? = null,
            timerLabel: String? = null,
            fullLoaderMsg: String? = null,
            fullLoaderDesc: String? = null,
            fullLoaderButton: String? = null,
            timerLabelSeconds: String? = null,
            transferDate: String? = null,
            transferDateDesc: String? = null,
            transferLimitMsg: String? = null,
            today: String? = null,
            done: String? = null,
            pot: String? = null,
            defaultPotValue: String? = null,
            message: String? = null,
            optional: String? = null,
            billRefNumber: String? = null,
            billRefNumberPlaceholder: String? = null,
            unsuccessful: String? = null,
            fPSUnavailableCHATSCnt : String? = null
        ) = FPSSReviewConfirmViewUiModel(
            pageTitle = pageTitle.orMissingContent(),
            to = to.orMissingContent(),
            from = from.orMissingContent(),
            availableBalance = availableBalance.orMissingContent(),
            debitAmount = debitAmount.orMissingContent(),
            pay = pay.orMissingContent(),
            maskedSymbol = maskedSymbol.orMissingContent(),
            description = description.orMissingContent(),
            billNumber = billNumber.orMissingContent(),
            tnc = tnc.orEmptyString(),
            tncSpan = tncSpan.orEmptyString(),
            tncPdfUrl = tncPdfUrl.orEmptyString(),
            mobileNumber = mobileNumber.orMissingContent(),
            emailAddress = emailAddress.orMissingContent(),
            fpsIdentifier = fpsIdentifier.orMissingContent(),
            fxRefreshedTitle = fxRefreshedTitle.orMissingContent(),
            fxRefreshedDescription = fxRefreshedDescription.orMissingContent(),
            exchangeRateOK = exchangeRateOK.orMissingContent(),
            errInsufficientDescription = errInsufficientDescription.orMissingContent(),
            errInsufficientTitle = errInsufficientTitle.orMissingContent(),
            fpsUnavailableTitle = fpsUnavailableTitle.orMissingContent(),
            fpsUnavailableDescription = fpsUnavailableDescription.orMissingContent(),
            fpsUnavailableContact = fpsUnavailableContact.orMissingContent(),
            fpsUnavailableNoThanks = fpsUnavailableNoThanks.orMissingContent(),
            fpsUnavailableProceed = fpsUnavailableProceed.orMissingContent(),
            next = next.orMissingContent(),
            cancel = cancel.orMissingContent(),
            timerExpiredHeader = timerExpiredHeader.orMissingContent(),
            timerExpiredDesc = timerExpiredDesc.orMissingContent(),
            timerExpiredClose = timerExpiredClose.orMissingContent(),
            amtSend = amtSend.orMissingContent(),
            amtReceive = amtReceive.orMissingContent(),
            timerLabel = timerLabel.orMissingContent(),
            fullLoaderMsg = fullLoaderMsg.orMissingContent(),
            fullLoaderDesc = fullLoaderDesc.orMissingContent(),
            fullLoaderButton = fullLoaderButton.orMissingContent(),
            timerLabelSeconds = timerLabelSeconds.orMissingContent(),
            transferDate = transferDate.orMissingContent(),
            transferDateDesc = transferDateDesc.orMissingContent(),
            transferLimitMsg = transferLimitMsg.orMissingContent(),
            today = today.orMissingContent(),
            done = done.orMissingContent(),
            pot = pot.orMissingContent(),
            defaultPotValue = defaultPotValue.orMissingContent(),
            message = message.orMissingContent(),
            optional = optional.orMissingContent(),
            billRefNumber = billRefNumber.orMissingContent(),
            billRefNumberPlaceholder = billRefNumberPlaceholder.orMissingContent(),
            unsuccessful = unsuccessful.orMissingContent(),
            fPSUnavailableCHATSCnt = fPSUnavailableCHATSCnt.orMissingContent()
        )
    }
}
