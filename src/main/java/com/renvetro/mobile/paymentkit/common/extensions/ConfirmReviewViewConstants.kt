/*
 * Names the rows a payment confirm and review screen can show; the widget builders compare
 * incoming ids against these viewName strings and use them as keys in the maps they return.
 */
package com.renvetro.mobile.paymentkit.common.extensions

object ConfirmReviewViewConstants {
    enum class AccountDetails(val viewName: String) {
        FROM_ACCOUNT("fromAccount"),
        DEBIT_AMOUNT("debitAmount"),
        DISCLAIMER_WARNING("disclaimerWarning"),
        TRANSFER_DATE("transferDate"),
        TO_ACCOUNT("toAccount"),
        POT("pot"),
        PAYMENT_REF("paymentRef"),
        BILL_REF_NUMBER("billRefNumber"),
        TERMS_AND_CONDITIONS("termsAndConditions"),
        PAY_BUTTON("payBtn"),
        MESSAGE("message"),
        TRANSFER_PURPOSE("transferPurpose"),
        REASON_OF_PAYMENT("reasonOfPayment"),
        NICKNAME("nickName"),
        SAVE_TO_FAVOURITES("saveToFavorites"),
        YOU_SEND("youSend"),
    }
}
