package mobiletoken.view

import com.google.gson.annotations.SerializedName

/**
 * All defaults give Gson a no-argument constructor, so missing step keys stay empty rather than
 * null.
 */
internal data class MobileTokenCarouselContent(
    @SerializedName("Txt_How_200_Step1") val step1Header: String = "",
    @SerializedName("Txt_How_200_UseMT") val step1Description: String = "",
    @SerializedName("Txt_How_200_Step2") val step2Header: String = "",
    @SerializedName("Txt_How_200_EnterUnlockCode") val step2Description: String = "",
    @SerializedName("Txt_How_200_Step3") val step3Header: String = "",
    @SerializedName("Txt_How_200_OTPGenerated") val step3Description: String = ""
)
