/*
 * Holds the texts of an update alert: soft and hard headers and descriptions, three button labels
 * and a store path. Gson fills them from JSON using the SerializedName keys, and plain getters
 * return them unchanged. equals and hashCode both read all eight fields, so configs with the same
 * texts act as one key in maps and sets. toString joins the fields between indexed string pieces.
 */
package app.zennovia

import com.google.gson.annotations.SerializedName
import kdkj.strings.StringIndexer

/**
 * Every field defaults to the value StringIndexer returns for the key "1667". The default applies
 * whenever the constructor is called without that argument.
 */
class UpdateAlertConfig(
    @SerializedName("Hdr_Soft_Alert")
    private val softAlertHeaderText: String = StringIndexer._getString("1667"),

    @SerializedName("Hdr_Hard_Alert")
    private val hardAlertHeaderText: String = StringIndexer._getString("1667"),

    @SerializedName("Txt_Soft_Alert_Desc")
    private val softAlertDescription: String = StringIndexer._getString("1667"),

    @SerializedName("Txt_Hard_Alert_Desc")
    private val hardAlertDescription: String = StringIndexer._getString("1667"),

    @SerializedName("Btn_DownloadNow")
    private val downloadNowBtnText: String = StringIndexer._getString("1667"),

    @SerializedName("Btn_DoItLater")
    private val doItLaterBtnText: String = StringIndexer._getString("1667"),

    @SerializedName("Btn_exit")
    private val exitBtnText: String = StringIndexer._getString("1667"),

    @SerializedName("Play_Store")
    private val playStorePath: String = StringIndexer._getString("1667")
) {

    fun getDoItLaterBtnText(): String {
        return doItLaterBtnText
    }

    fun getDownloadNowBtnText(): String {
        return downloadNowBtnText
    }

    fun getExitBtnText(): String {
        return exitBtnText
    }

    fun getHardAlertDescription(): String {
        return hardAlertDescription
    }

    fun getHardAlertHeaderText(): String {
        return hardAlertHeaderText
    }

    fun getPlayStorePath(): String {
        return playStorePath
    }

    fun getSoftAlertDescription(): String {
        return softAlertDescription
    }

    fun getSoftAlertHeaderText(): String {
        return softAlertHeaderText
    }

    /**
     * Returns true at once for the same instance and false for null or any other type. It then
     * compares fields in declaration order and stops at the first one that differs, so equality
     * needs all eight to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateAlertConfig) return false
        
        if (softAlertHeaderText != other.softAlertHeaderText) return false
        if (hardAlertHeaderText != other.hardAlertHeaderText) return false
        if (softAlertDescription != other.softAlertDescription) return false
        if (hardAlertDescription != other.hardAlertDescription) return false
        if (downloadNowBtnText != other.downloadNowBtnText) return false
        if (doItLaterBtnText != other.doItLaterBtnText) return false
        if (exitBtnText != other.exitBtnText) return false
        if (playStorePath != other.playStorePath) return false
        
        return true
    }

    /**
     * Folds the same eight fields in the same order as equals, using the multiplier 31, so equal
     * configs get equal hash codes. For example, after two fields with hashes a and b the running
     * result is 31 * a + b.
     */
    override fun hashCode(): Int {
        var result = softAlertHeaderText.hashCode()
        result = 31 * result + hardAlertHeaderText.hashCode()
        result = 31 * result + softAlertDescription.hashCode()
        result = 31 * result + hardAlertDescription.hashCode()
        result = 31 * result + downloadNowBtnText.hashCode()
        result = 31 * result + doItLaterBtnText.hashCode()
        result = 31 * result + exitBtnText.hashCode()
        result = 31 * result + playStorePath.hashCode()
        return result
    }

    /**
     * Alternates nine indexed pieces, keys 1668 through 1676, with the eight field values in
     * declaration order. The first piece comes before the first value and the last piece closes
     * the string.
     */
    override fun toString(): String {
        return StringIndexer._getString("1668") + 
                softAlertHeaderText + 
                StringIndexer._getString("1669") + 
                hardAlertHeaderText + 
                StringIndexer._getString("1670") + 
                softAlertDescription + 
                StringIndexer._getString("1671") + 
                hardAlertDescription + 
                StringIndexer._getString("1672") + 
                downloadNowBtnText + 
                StringIndexer._getString("1673") + 
                doItLaterBtnText + 
                StringIndexer._getString("1674") + 
                exitBtnText + 
                StringIndexer._getString("1675") + 
                playStorePath + 
                StringIndexer._getString("1676")
    }
}
