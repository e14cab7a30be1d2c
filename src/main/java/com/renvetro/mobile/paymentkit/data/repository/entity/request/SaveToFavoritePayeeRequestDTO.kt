/*
 * Builds the request for saving a payee as a favourite. The module, screen and apiUrl values go
 * straight to the ApiRequest superclass. Payment type, last transaction amount, destination
 * account details and remarks are optional body fields, each serialized under the key named in its
 * @SerializedName.
 */
package com.renvetro.mobile.paymentkit.data.repository.entity.request

import androidx.annotation.Keep
import com.renvetro.mobile.framework.network.base.ApiRequest
import com.renvetro.mobile.paymentkit.data.repository.entity.response.DestinationAccountDetailDTO
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SaveToFavoritePayeeRequestDTO(val module: String,
                                         val screen: String,
                                         val apiUrl: String,
                                         @SerializedName("paymentType")
                                         @Expose
                                         val paymentType: String? = null,
                                         @SerializedName("lastTransactionAmount")
                                         @Expose
                                         val lastTransactionAmount: Double? = null,
                                         @SerializedName("destinationAccountDetails")
                                         @Expose
                                         val destinationAccountDetails: DestinationAccountDetailDTO? = null,
                                         @SerializedName("remarks")
                                         @Expose
                                         val remarks: List<String>? = null
) : ApiRequest(module, screen, apiUrl)
