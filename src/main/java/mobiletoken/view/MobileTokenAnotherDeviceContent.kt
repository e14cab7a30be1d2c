/*
 * Holds the display strings for the passcode-from-another-device screen, which Gson fills from the
 * keys named in @SerializedName. Most raw fields are private and read through getters, while
 * combinedDescription joins two of them. Every parameter has a default, so a bare construction
 * yields all-empty strings.
 */
package mobiletoken.view

import com.google.gson.annotations.SerializedName

data class MobileTokenAnotherDeviceContent(
    @SerializedName("Hdr_AD_200") private val txtHeader: String = "",
    @SerializedName("Txt_AD_200_Desc") private val txtDesc: String = "",
    @SerializedName("Lnk_AD_200_How") val spanDescription: String = "",
    @SerializedName("Lbl_AD_200_OTP") val passcodeLabel: String = "",
    @SerializedName("Btn_AD_200_Next") private val lblNext: String = "",
    @SerializedName("Btn_AD_200_Close") private val lblClose: String = "",
    @SerializedName("Btn_AD_200_SMS") private val txtUseSms: String = "",
    @SerializedName("Btn_AD_200_TelmeNo") private val txtUseTelmeNo: String = ""
) {

    val closeLabel: String
        get() = lblClose

    val nextLabel: String
        get() = lblNext

    val header: String
        get() = txtHeader

    /**
     * Joins the description and the link text with one space, so "A" and "B" give "A B"; an empty
     * link text leaves a trailing space.
     */
    val combinedDescription: String
        get() = "$txtDesc $spanDescription"

    val telmeNoLabel: String
        get() = txtUseTelmeNo

    val smsLabel: String
        get() = txtUseSms
}
