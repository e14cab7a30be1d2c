/*
 * Holds the text labels for the SIP review-and-confirm screen as one immutable value, with a
 * companion that builds it from nullable inputs. The companion has two entry points: create takes
 * each label under its own field name and applies a fallback to every value, and createFromPage
 * takes the names the content mapper produces, moves each into a field, and hands the result to
 * create. Both factories therefore apply the same fallbacks. Code that calls the constructor
 * directly skips them and can leave raw nulls in place.
 */
package com.renvetro.mobile.paymentkit.presentation.ui.reviewconfirm.uimodel

import androidx.annotation.Keep
import com.renvetro.mobile.paymentkit.common.extensions.orEmptyString
import com.renvetro.mobile.paymentkit.common.extensions.orMissingContent

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, so its
 * property names stay fixed. Every property stays declared as String?, even when create fills it.
 * Adding a label means adding a constructor property, a create parameter with its fallback and, if
 * the mapper supplies it, a createFromPage parameter.
 */
@Keep
data class SIPReviewConfirmViewUiModel(
    val pageTitle : String?,
    val to : String?,
    val from : String?,
    val availableBalance : String?,
    val pay : String?,
    val maskedSymbol : String?,
    val transferDate : String?,
    val transferDateDesc : String?,
    val today : String?,
    val tnc : String?,
    val tncSpan : String?,
    val tncPdfUrl : String?,
    val next : String?,
    val cancel : String?,
    val done : String?,
    val pot : String?,
    val defaultPotValue:String?,
    val message : String? ,
    val optional : String?,
    val sureToProceed : String?,
    val realTransferUnavailable:String?,
    val fundsNotdeducted:String?,
    val alertProceed: String?,
    val alertCancel:String?,

    val toolTipTitle: String?,
    val toolTipMsg: String?,

    val potToolTipTitle: String?,
    val potToolTipMsg: String?,
    val potToolTipClose: String?,

    val close: String?

) {
    /**
     * The createFromPage mapping does not match names one to one, so check it before you rename
     * anything. For example, debitedAmount lands in pay, and pay lands in maskedSymbol.
     * fxRefreshedTitle, fxExchangeRateRefreshed and fxExchangeRateOK fill transferDate,
     * transferDateDesc and today. alertProceed and alertCancel become next and cancel, while
     * alertProceedPot and alertCancelPot fill the alertProceed and alertCancel fields.
     * createFromPage never passes tnc, tncSpan or tncPdfUrl. Those three always reach create as
     * null and take the empty-string fallback.
     */
    companion object {
        /**
         * Every parameter defaults to null, so callers name only the labels they have. The call
         * create(pageTitle = "Review") returns "Review" for pageTitle and whatever
         * orMissingContent yields for null in every other field except the three terms fields. The
         * constructor call uses named arguments, so its order (from before to) does not need to
         * match the property order. An empty or blank string is passed through exactly as the
         * fallback helpers return it. Only null is shown to take a fallback here.
         */
        fun create(
            pageTitle: String? = null,
            to: String? = null,
            from: String? = null,
            availableBalance: String? = null,
            pay :  String? = null,
            maskedSymbol : String? = null,
            transferDate : String? = null,
            transferDateDesc : String? = null,
            today :  String? = null,
            tnc: String? = null,
            tncSpan : String? = null,
            tncPdfUrl : String? = null,
            next : String? = null,
            cancel : String? = null,
            done:String? = null,
            pot: String? = null,
            defaultPotValue:String? = null,
            message: String? = null,
            optional: String? = null,
            sureToProceed: String? = null,
            realTransferUnavailable:String? = null,
            fundsNotdeducted:String? = null,
            alertProceed: String? = null,
            alertCancel:String? = null,
            toolTipTitle: String? = null,
            toolTipMsg: String? = null,

            potToolTipTitle: String? = null,
            potToolTipMsg: String? = null,
            potToolTipClose:String? = null,

            close: String? = null
            ): SIPReviewConfirmViewUiModel {
            // Terms fields fall back to an empty string, all others to the missing-content text
            return SIPReviewConfirmViewUiModel(
                pageTitle = pageTitle.orMissingContent(),
                from = from.orMissingContent(),
                to = to.orMissingContent(),
                availableBalance = availableBalance.orMissingContent(),
                pay= pay.orMissingContent(),
                maskedSymbol = maskedSymbol.orMissingContent(),
                transferDate = transferDate.orMissingContent(),
                transferDateDesc = transferDateDesc.orMissingContent(),
                today= today.orMissingContent(),
                tnc = tnc.orEmptyString(),
                tncSpan = tncSpan.orEmptyString(),
                tncPdfUrl = tncPdfUrl.orEmptyString(),
                next = next.orMissingContent(),
                cancel = cancel.orMissingContent(),
                done = done.orMissingContent(),
                pot = pot.orMissingContent(),
                defaultPotValue = defaultPotValue.orMissingContent(),
                message = message.orMissingContent(),
                optional = optional.orMissingContent(),
                sureToProceed = sureToProceed.orMissingContent(),
                realTransferUnavailable = realTransferUnavailable.orMissingContent(),
                fundsNotdeducted = fundsNotdeducted.orMissingContent(),
                alertProceed = alertProceed.orMissingContent(),
                alertCancel= alertCancel.orMissingContent(),

                toolTipTitle= toolTipTitle.orMissingContent(),
                toolTipMsg =toolTipMsg.orMissingContent(),


                potToolTipTitle = potToolTipTitle.orMissingContent(),
                potToolTipMsg=potToolTipMsg.orMissingContent(),

                potToolTipClose = potToolTipClose.orMissingContent(),


                close = close.orMissingContent()
                )

        }

        /**
         * Takes the labels under the names the SIP content mapper uses and hands them to create.
         */
        fun createFromPage(
            pageTitle: String? = null,
            to: String? = null,
            from: String? = null,
            availableBalance: String? = null,
            debitedAmount: String? = null,
            pay: String? = null,
            fxRefreshedTitle: String? = null,
            fxExchangeRateRefreshed: String? = null,
            fxExchangeRateOK: String? = null,
            alertProceed: String? = null,
            alertCancel: String? = null,
            buttonLabelGotIt: String? = null,
            buttonLabelPot: String? = null,
            buttonLabelOk: String? = null,
            message: String? = null,
            optional: String? = null,
            cancellationRequestMsg: String? = null,
            realTransferUnavailable: String? = null,
            errorNoLockPotMsg: String? = null,
            alertProceedPot: String? = null,
            alertCancelPot: String? = null,
            toolTipTitle: String? = null,
            toolTipMsg: String? = null,
            getPotDrawerHdr: String? = null,
            getPotDrawerLbl: String? = null,
            potDrawerBtn: String? = null,
            potDrawerCheck: String? = null
        ): SIPReviewConfirmViewUiModel = create(
            pageTitle = pageTitle,
            to = to,
            from = from,
            availableBalance = availableBalance,
            pay = debitedAmount,
            maskedSymbol = pay,
            transferDate = fxRefreshedTitle,
            transferDateDesc = fxExchangeRateRefreshed,
            today = fxExchangeRateOK,
            next = alertProceed,
            cancel = alertCancel,
            done = buttonLabelGotIt,
            pot = buttonLabelPot,
            defaultPotValue = buttonLabelOk,
            message = message,
            optional = optional,
            sureToProceed = cancellationRequestMsg,
            realTransferUnavailable = realTransferUnavailable,
            fundsNotdeducted = errorNoLockPotMsg,
            alertProceed = alertProceedPot,
            alertCancel = alertCancelPot,
            toolTipTitle = toolTipTitle,
            toolTipMsg = toolTipMsg,
            potToolTipTitle = getPotDrawerHdr,
            potToolTipMsg = getPotDrawerLbl,
            potToolTipClose = potDrawerBtn,
            close = potDrawerCheck
        )
    }
}
