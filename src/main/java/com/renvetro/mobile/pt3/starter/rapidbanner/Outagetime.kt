/*
 * Holds two Long values; JSON key end_value is read into endValue.
 */
package com.renvetro.mobile.pt3.starter.rapidbanner

import com.google.gson.annotations.SerializedName

data class Outagetime(
    @SerializedName("end_value")
    val endValue: Long,
    val value: Long,
)
