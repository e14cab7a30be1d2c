/*
 * One key and label pair in the country code list, read by Gson; either value may be absent.
 */
package com.renvetro.mobile.paymentkit.common.content.entity.countrylist

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CountryCodeList(
    @Expose
    @SerializedName("key")
    val key: String?,
    @Expose
    @SerializedName("label")
    val label: String?
)
