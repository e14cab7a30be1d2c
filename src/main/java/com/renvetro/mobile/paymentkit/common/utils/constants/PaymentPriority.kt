/*
 * Each priority carries a string from getPriority; PRIORITY_CHATS maps to CHATS, and the other two
 * map to their own names.
 */
package com.renvetro.mobile.paymentkit.common.utils.constants

enum class PaymentPriority(private val priority: String) {
    PRIORITY_ONE_FAST("PRIORITY_ONE_FAST"),
    PRIORITY_TWO_FAST("PRIORITY_TWO_FAST"),
    PRIORITY_CHATS("CHATS");
    fun getPriority(): String {
        return priority
    }
}
