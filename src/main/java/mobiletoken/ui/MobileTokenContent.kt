/*
 * Holds the texts of the mobile-token unlock-code screen, each bound through SerializedName to its
 * JSON key, with every field defaulting to the same StringIndexer lookup.
 */
package mobiletoken.ui

import com.google.gson.annotations.SerializedName
import kdkj.strings.StringIndexer

/**
 * Since every parameter has a default, MobileTokenContent() builds a complete instance, as
 * MobileTokenViewModel does for its initial value; the last field is private, so outside code
 * cannot read it.
 */
data class MobileTokenContent(
    @SerializedName("Hdr_Cmt_200")
    val header: String = StringIndexer._getString("5729"),
    @SerializedName("Txt_MT_200_Desc2")
    val disclaimer: String = StringIndexer._getString("5729"),
    @SerializedName("Txt_Cmt_200_Desc1")
    val description: String = StringIndexer._getString("5729"),
    @SerializedName("Lbl_MT_200_UnlockCode")
    val unlockCodeLabel: String = StringIndexer._getString("5729"),
    @SerializedName("Btn_MT_200_SMS")
    val txtUseSms: String = StringIndexer._getString("5729"),
    @SerializedName("Btn_MT_200_TelmeNo")
    val useTelmeNo: String = StringIndexer._getString("5729"),
    @SerializedName("Btn_MT_200_Next")
    val btnNext: String = StringIndexer._getString("5729"),
    @SerializedName("Btn_MT_200_Close")
    val btnClose: String = StringIndexer._getString("5729"),
    @SerializedName("Btn_Cmt_200_Forgot")
    private val btnForgetUnlockCode: String = StringIndexer._getString("5729")
)
