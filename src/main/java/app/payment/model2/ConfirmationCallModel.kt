package app.payment.model2

/**
 * What the review screen hands to the payment confirmation call: the control flow of the
 * transaction, its payment priority, and the formatted amount.
 */
data class ConfirmationCallModel(
    val controlFlowId: String?,
    val paymentPriority: String?,
    val transactionAmount: String?
) {
    /** The formatted amount as the confirmation logs record it. */
    val logTransactionAmount: String?
        get() = transactionAmount
}
