/*
 * Holds the text for the phone selection step. Gson fills each field from the JSON key in its
 * SerializedName, and each field is empty by default.
 */
package otp

import com.google.gson.annotations.SerializedName

data class PhoneSelectionContent(
    @SerializedName("Hdr_SelectNumber_200")
    val header: String = "",
    @SerializedName("Hdr_SelectNumber_200_Search")
    val searchLabel: String = "",
    @SerializedName("Hdr_SelectNumber_200_Cancel")
    val btnCancel: String = "",
    @SerializedName("Hdr_SelectNumber_200_Next")
    val btnNext: String = "")
