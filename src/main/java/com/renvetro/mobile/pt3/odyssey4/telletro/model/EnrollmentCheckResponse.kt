/*
 * Gson-mapped reply of the enrollment status check, adding a facial verification status and an
 * eligibility flag to the inherited account fields.
 */
package com.renvetro.mobile.pt3.odyssey4.telletro.model

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.google.gson.annotations.SerializedName

class EnrollmentCheckResponse : AccountDetails2() {

    @SerializedName("facialVerificationStatus")
    private var verificationStatus: String? = null

    /**
     * Stays false when the reply omits the field.
     */
    @SerializedName("facialVerificationEligibleStatus")
    private var isEligible: Boolean = false

    fun isEligible(): Boolean {
        return isEligible
    }
}
