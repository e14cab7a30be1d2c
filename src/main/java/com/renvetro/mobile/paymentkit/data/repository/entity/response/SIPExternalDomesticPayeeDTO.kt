/*
 * Wraps the nested externalDomesticPayee JSON object and turns it into a SIPExternalDomesticPayee
 * holding the converted details.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.response

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.AccountDetails2
import com.renvetro.mobile.paymentkit.domain.model.response.SIPExternalDomesticPayee
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SIPExternalDomesticPayeeDTO(@SerializedName("externalDomesticPayee") @Expose val externalDomesticPayeeDetails: SIPExternalDomesticPayeeDetailsDTO? = null) : AccountDetails2() {
    /**
     * When the nested object is missing, the wrapper is still built with a null payee inside, so
     * the result itself is never null.
     */
    fun toDomain() =
            SIPExternalDomesticPayee(
                    sipExternalDomesticPayee = externalDomesticPayeeDetails?.toDomain()
            )

}
