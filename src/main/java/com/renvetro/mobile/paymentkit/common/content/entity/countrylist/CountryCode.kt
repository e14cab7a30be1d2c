/*
 * Gson model holding an optional default country code and a nullable list of key and label
 * entries.
 */
package com.renvetro.mobile.paymentkit.common.content.entity.countrylist

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class CountryCode(
    @Expose
    @SerializedName("defaultCountryCode")
    val defaultCountryCode: String?,
    @Expose
    @SerializedName("countryCodeList")
    val countryCodeList: List<CountryCodeList>?
)
