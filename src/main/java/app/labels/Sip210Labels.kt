/*
 * Holds a second set of label strings that Gson fills from JSON by key, the same way as the other
 * label class. Of its fourteen fields, seven are lateinit. hashCode and toString read all of them,
 * so each of the seven must have been set or those calls throw.
 */
package app.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Sip210Labels {

    @SerializedName("Lbl_Pnt_TransferFrom")
    @Expose
    lateinit var transferFrom: String

    @SerializedName("Txt_P2P_MelmeVel")
    @Expose
    lateinit var citiMelmeVel: String

    @SerializedName("Lbl_P2P210_AvlBal")
    @Expose
    var availableBalance: String? = null

    @SerializedName("Lbl_P2P210_Cancel")
    @Expose
    var cancel: String? = null

    /**
     * Private lateinit with no accessor. A missing key leaves it unset, and it is read only by the
     * three overrides below.
     */
    @SerializedName("Lbl_P2P210_Done")
    @Expose
    private lateinit var done: String

    @SerializedName("Lbl_P2P210_Retry")
    @Expose
    private var retry: String? = null

    @SerializedName("Lbl_P2P210_From_Account")
    @Expose
    private var accounts: String? = null

    @SerializedName("Lbl_Available_Credit")
    @Expose
    private var availableCredit: String? = null

    /**
     * The blank line between the annotations changes nothing: both still apply to unableToLoad.
     */
    @SerializedName("Lbl_UnableToLoad")

    @Expose
    private var unableToLoad: String? = null

    @SerializedName("Txt_P2P210_From_MaskedSymbol")
    @Expose
    var maskedSymbol: String? = null

    @SerializedName("Lbl_P2P210_DraweeAccountsHeader")
    @Expose
    private lateinit var DraweeAccount: String

    /**
     * Maps the bare JSON key "version". Being lateinit, a payload without it breaks hashCode and
     * toString.
     */
    @SerializedName("version")
    @Expose
    private lateinit var version: String

    @SerializedName("Lbl_P2P210_fcy_notAllowed_Hdr")
    @Expose
    private lateinit var fcyNotAllowedHdr: String

    @SerializedName("Lbl_P2P210_fcy_notAllowed_Msg")
    @Expose
    private lateinit var fcyNotAllowedMsg: String

    /**
     * Checks done last, out of declaration order. Because a mismatch returns early, an unset
     * lateinit field is read only once every earlier comparison has matched.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Sip210Labels) return false
        if (transferFrom != other.transferFrom) return false
        if (citiMelmeVel != other.citiMelmeVel) return false
        if (availableBalance != other.availableBalance) return false
        if (cancel != other.cancel) return false
        if (retry != other.retry) return false
        if (accounts != other.accounts) return false
        if (availableCredit != other.availableCredit) return false
        if (unableToLoad != other.unableToLoad) return false
        if (maskedSymbol != other.maskedSymbol) return false
        if (DraweeAccount != other.DraweeAccount) return false
        if (version != other.version) return false
        if (fcyNotAllowedHdr != other.fcyNotAllowedHdr) return false
        if (fcyNotAllowedMsg != other.fcyNotAllowedMsg) return false
        if (done != other.done) return false
        return true
    }

    /**
     * Follows the equals order with a running hash times 31. The lateinit fields are hashed
     * directly with no null fallback. With all nullable fields null, each adds 0, so only the
     * seven lateinit hashes, scaled by powers of 31, remain.
     */
    override fun hashCode(): Int {
        var result = transferFrom.hashCode()
        result = 31 * result + citiMelmeVel.hashCode()
        result = 31 * result + (availableBalance?.hashCode() ?: 0)
        result = 31 * result + (cancel?.hashCode() ?: 0)
        result = 31 * result + (retry?.hashCode() ?: 0)
        result = 31 * result + (accounts?.hashCode() ?: 0)
        result = 31 * result + (availableCredit?.hashCode() ?: 0)
        result = 31 * result + (unableToLoad?.hashCode() ?: 0)
        result = 31 * result + (maskedSymbol?.hashCode() ?: 0)
        result = 31 * result + DraweeAccount.hashCode()
        result = 31 * result + version.hashCode()
        result = 31 * result + fcyNotAllowedHdr.hashCode()
        result = 31 * result + fcyNotAllowedMsg.hashCode()
        result = 31 * result + done.hashCode()
        return result
    }

    /**
     * Output starts with "SIP210(" and lists every field, so it throws just as hashCode does when
     * a lateinit one is unset.
     */
    override fun toString(): String {
        return "SIP210(transferFrom=$transferFrom, citiMelmeVel=$citiMelmeVel, availableBalance=$availableBalance, cancel=$cancel, retry=$retry, accounts=$accounts, availableCredit=$availableCredit, unableToLoad=$unableToLoad, maskedSymbol=$maskedSymbol, DraweeAccount=$DraweeAccount, version=$version, fcyNotAllowedHdr=$fcyNotAllowedHdr, fcyNotAllowedMsg=$fcyNotAllowedMsg, done=$done)"
    }


}
