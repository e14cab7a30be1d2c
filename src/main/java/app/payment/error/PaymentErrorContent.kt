/*
 * Gson model for how a payment error is presented; every field is nullable, so absent JSON keys
 * leave nulls.
 */
package app.payment.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * JSON primaryButton and secondaryButton land in positiveButton and negativeButton; appendErrorMsg
 * nests an AppendErrorMsg with its links.
 */
data class PaymentErrorContent(
    @SerializedName("title")
    @Expose
    val title: String?,
    @SerializedName("msg")
    @Expose
    val msg: String?,
    @SerializedName("alternateMsg")
    @Expose
    val alternateMsg: String?,
    @SerializedName("primaryButton")
    @Expose
    val positiveButton: String?,
    @SerializedName("secondaryButton")
    @Expose
    val negativeButton: String?,
    @SerializedName("errorType")
    @Expose
    val errorType: String?,
    @SerializedName("displayType")
    @Expose
    val displayType: String?,
    @SerializedName("replaceMsgFormat")
    @Expose
    val replaceMsgFormat: String?,
    @SerializedName("appendErrorMsg")
    @Expose
    val appendErrorMsg: AppendErrorMsg?
)
