/*
 * Gson wrapper whose single nullable field holds the country code block from the JSON payload.
 */
package com.renvetro.mobile.paymentkit.common.content.entity.countrylist

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CountryItem(
    @Expose
    @SerializedName("countryCode") val countryCode: CountryCode?,
)
