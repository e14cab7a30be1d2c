/*
 * A Gson-mapped response carrying a secure context token and a control flow id, both nullable when
 * absent from the JSON. Equality, hashing and text output use only these two fields.
 */
package com.renvetro.mobile.pt3.odyssey4.improved_auth.model

import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.google.gson.annotations.SerializedName

class PLDAuthResponse(
    @SerializedName("secureContextToken")
    val secureContextToken: String? = null,
    @SerializedName("controlFlowId")
    val controlFlowId: String? = null
) : AccountDetails2() {

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Any state inherited from AccountDetails2 is ignored, so two responses with matching
            // token and flow id compare equal.
            other !is PLDAuthResponse -> return false

            secureContextToken != other.secureContextToken -> return false
            controlFlowId != other.controlFlowId -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a response with both fields null hashes to 0.
        return 31 * (secureContextToken?.hashCode() ?: 0) +
            (controlFlowId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PLDAuthResponse(secureContextToken=$secureContextToken, controlFlowId=$controlFlowId)"
    }
}
