/*
 * Holds the texts for the passcode screen. Each field is mapped from a JSON key through Gson's
 * SerializedName and defaults to a StringIndexer lookup. The description is private and is exposed
 * only joined with the link text by getDescriptionWithSpan. Equality and hashing cover all eight
 * fields, including the private one.
 */
package telmeno.ui

import com.google.gson.annotations.SerializedName
import kdkj.strings.StringIndexer

class TelmeNoTexts(
    @SerializedName("Hdr_SD_200") val txtHeader: String = StringIndexer._getString("5503"),
    @SerializedName("Txt_SD_200_Desc") private val txtDesc: String = StringIndexer._getString("5503"),
    @SerializedName("Lnk_SD_200_How") val spanDescription: String = StringIndexer._getString("5503"),
    @SerializedName("Lbl_SD_200_OTP") val passcodeLabel: String = StringIndexer._getString("5503"),
    @SerializedName("Btn_SD_200_Next") val lblNext: String = StringIndexer._getString("5503"),
    @SerializedName("Btn_SD_200_Close") val lblClose: String = StringIndexer._getString("5503"),
    @SerializedName("Btn_SD_200_SMS") val txtUseSms: String = StringIndexer._getString("5503"),
    @SerializedName("Btn_SD_200_MobileToken") val txtUseMobileToken: String = StringIndexer._getString("5503")
) {

    /**
     * Puts the link text after the description, joined by the separator fetched for key 5504. With
     * all defaults, the result is the default string, then the separator, then the same default
     * again.
     */
    fun getDescriptionWithSpan(): String = txtDesc + StringIndexer._getString("5504") + spanDescription

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelmeNoTexts) return false

        if (txtHeader != other.txtHeader) return false
        // Includes the private description, so two instances whose public texts match but whose
        // descriptions differ are not equal.
        if (txtDesc != other.txtDesc) return false
        if (spanDescription != other.spanDescription) return false
        if (passcodeLabel != other.passcodeLabel) return false
        if (lblNext != other.lblNext) return false
        if (lblClose != other.lblClose) return false
        if (txtUseSms != other.txtUseSms) return false
        if (txtUseMobileToken != other.txtUseMobileToken) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier combination over the eight fields in declaration order,
        // consistent with equals.
        var result = txtHeader.hashCode()
        result = 31 * result + txtDesc.hashCode()
        result = 31 * result + spanDescription.hashCode()
        result = 31 * result + passcodeLabel.hashCode()
        result = 31 * result + lblNext.hashCode()
        result = 31 * result + lblClose.hashCode()
        result = 31 * result + txtUseSms.hashCode()
        result = 31 * result + txtUseMobileToken.hashCode()
        return result
    }

    override fun toString(): String {
        // Also prints the private description, which callers cannot otherwise read on its own.
        return StringIndexer._getString("5505") + txtHeader + StringIndexer._getString("5506") + txtDesc + StringIndexer._getString("5507") + spanDescription + StringIndexer._getString("5508") + passcodeLabel + StringIndexer._getString("5509") + lblNext + StringIndexer._getString("5510") + lblClose + StringIndexer._getString("5511") + txtUseSms + StringIndexer._getString("5512") + txtUseMobileToken + StringIndexer._getString("5513")
    }
}
