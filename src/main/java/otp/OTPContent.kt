/*
 * Holds display strings that Gson fills from the JSON keys named in each SerializedName
 * annotation. The property names differ from those keys, so renaming a property leaves parsing
 * unchanged, while editing an annotation changes which key fills it.
 */
package otp

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, and any
 * absent key leaves its property empty.
 */
data class OTPContent(
    @SerializedName("Hdr_SmsOtp_200")
    val txtHeader: String = "",

    @SerializedName("Txt_SmsOtp_200_Desc1")
    val txtPhoneDes: String = "",

    @SerializedName("Lbl_SmsOtp_200_MobileNumber")
    val lblSelection: String = "",

    @SerializedName("Txt_SmsOtp_200_PhoneNumber")
    val txtPhoneSelectionOnDisabled: String = "",

    @SerializedName("Txt_SmsOtp_200_Desc3")
    val txtPhoneDisclaimer: String = "",

    @SerializedName("Txt_SmsOtp_200_Desc4")
    val txtOTPDes: String = "",

    @SerializedName("Txt_SmsOtp_200_OtpCode")
    val lblPasscode: String = "",

    @SerializedName("Txt_SmsOtp_200_Desc6")
    val txtOTPDisclaimer: String = "",

    @SerializedName("Btn_SmsOtp_200_Next")
    val lblOTPNext: String = "",

    @SerializedName("Btn_SmsOtp_200_Close")
    val lblOTPCancel: String = "",

    @SerializedName("Btn_SmsOtp_200_SendOtp")
    val lblOTPSend: String = "",

    @SerializedName("Btn_SmsOtp_200_Resend")
    val txtResend: String = "",

    @SerializedName("Btn_SmsOtp_200_MobileToken")
    val txtUseMobileToken: String = "",

    @SerializedName("Btn_SmsOtp_200_TelmeNo")
    val txtUseTelmeNo: String = ""
)
