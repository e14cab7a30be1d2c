package app.payment.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Payment configuration
 */
data class TransmitConfig(
    @SerializedName("isSupported")
    @Expose
    val isSupported: Boolean?,

    @SerializedName("payeeType")
    @Expose
    val payeeType: String?,

    @SerializedName("functionCode")
    @Expose
    val functionCode: String?,

    @SerializedName("paramKey")
    @Expose
    val paramKey: String?,

    @SerializedName("transactionAmount")
    @Expose
    val transactionAmount: Double?
)
