/*
 * Holds one contact's name, numbers and initials, with both flags defaulting to true.
 */
package com.renvetro.mobile.paymentkit.domain.model.data

data class ContactItem (
    var name: String? = null,
    var mobileNumber: String? = null,
    var displayNumber: String? = null,
    var initials : String? = null,
    val isInitialShow: Boolean? = true,
    var isClickAllowed : Boolean? = true
)
