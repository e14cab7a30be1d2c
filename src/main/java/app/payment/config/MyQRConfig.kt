/*
 * Gson model of four Double limits: the minimum and maximum QR amounts and the minQRExpDate and
 * maxQRDate bounds, each null if absent.
 */
package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MyQRConfig(
    @Expose
    @SerializedName("minQRAmount")
    val minQRAmount: Double?,
    @Expose
    @SerializedName("maxQRAmount")
    val maxQRAmount: Double?,
    @Expose
    @SerializedName("minQRExpDate")
    val minQRExpDate: Double?,
    @Expose
    @SerializedName("maxQRDate")
    val maxQRDate: Double?
)
