/*
 * Holds three pattern strings read from the uppercase JSON keys MOBILE, NRIC and UEN, each null
 * when absent.
 */
package app.payment.rule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ProxyValidationPattern(
    @SerializedName("MOBILE")
    @Expose
    val mobile: String?,
    @SerializedName("NRIC")
    @Expose
    val nric: String?,
    @SerializedName("UEN")
    @Expose
    val uen: String?
)
