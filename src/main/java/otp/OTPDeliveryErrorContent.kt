/*
 * Four strings that Gson reads from the annotated keys, each empty when its key is absent.
 */
package otp

import com.google.gson.annotations.SerializedName

data class OTPDeliveryErrorContent(
    @SerializedName("Title_Default")
    val title: String = "",

    @SerializedName("Msg_Default")
    val body: String = "",

    @SerializedName("Link_Default")
    val span: String = "",

    @SerializedName("Txtok_Default")
    val button: String = ""
)
