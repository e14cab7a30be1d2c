/*
 * Holds label strings that Gson fills from JSON by the annotated keys. Some labels are private and
 * matter only for equality and printing. Others have a public getter and a private setter, so
 * outside code can read them but not change them. equals, hashCode and toString all cover the same
 * fourteen fields, so equal objects always get equal hashes.
 */
package app.p2p.payee

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class P2PPayeeLabels {

    @SerializedName("Lbl_P2P_OwnAcct")
    @Expose
    private var ownAccount: String = ""

    @SerializedName("Lbl_P2P_Someone")
    @Expose
    private var someone: String = ""

    @SerializedName("Txt_P2P_Citibank")
    @Expose
    private var citibank: String? = ""

    @SerializedName("Lbl_P2P_PayeeUnavailableDescription")
    @Expose
    var payeeUnAvailableDesc: String? = ""
        private set

    @SerializedName("Lbl_P2P_UnabletoLoad")
    @Expose
    private var unableToLoad: String? = ""

    /**
     * Defaults to null rather than empty, so a missing key leaves callers a null to handle.
     */
    @SerializedName("Lbl_P2P_ToAccount")
    @Expose
    var toAccount: String? = null
        private set

    @SerializedName("Lbl_P2P100_NewPayee")
    @Expose
    private var newPayee: String? = ""

    @SerializedName("Lbl_P2P_PayeeLoadRetry")
    @Expose
    private var payeeLoadRetry: String? = ""

    @SerializedName("Lbl_P2P_PayeeUnavailable")
    @Expose
    var payeeUnavailable: String? = null
        private set

    /**
     * Stored and compared like the labels but never exposed outside the class.
     */
    @SerializedName("version")
    @Expose
    private var version: String? = null

    @SerializedName("Txt_P2P_SearchPayee")
    @Expose
    var search: String? = null
        private set

    @SerializedName("Txt_MaskedSymbol")
    @Expose
    var maskedSymbol: String? = ""
        private set

    @SerializedName("Txt_P2P_Search_Cancel")
    @Expose
    var cancel: String? = null
        private set

    @SerializedName("Lbl_P2P100_NoSourceAccounts")
    @Expose
    var noSourceAccounts: String? = ""
        private set

    /**
     * Needs the exact same runtime class, so a subclass instance never equals a base instance; it
     * then compares field by field and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as P2PPayeeLabels

        if (ownAccount != other.ownAccount) return false
        if (someone != other.someone) return false
        if (citibank != other.citibank) return false
        if (payeeUnAvailableDesc != other.payeeUnAvailableDesc) return false
        if (unableToLoad != other.unableToLoad) return false
        if (toAccount != other.toAccount) return false
        if (newPayee != other.newPayee) return false
        if (payeeLoadRetry != other.payeeLoadRetry) return false
        if (payeeUnavailable != other.payeeUnavailable) return false
        if (version != other.version) return false
        if (search != other.search) return false
        if (maskedSymbol != other.maskedSymbol) return false
        if (cancel != other.cancel) return false
        if (noSourceAccounts != other.noSourceAccounts) return false

        return true
    }

    /**
     * Folds each field into a running value by multiplying by 31 and adding that field's hash,
     * with a null field adding 0; after two fields the value is 31 times ownAccount's hash plus
     * someone's hash.
     */
    override fun hashCode(): Int {
        var result = ownAccount.hashCode()
        result = 31 * result + someone.hashCode()
        result = 31 * result + (citibank?.hashCode() ?: 0)
        result = 31 * result + (payeeUnAvailableDesc?.hashCode() ?: 0)
        result = 31 * result + (unableToLoad?.hashCode() ?: 0)
        result = 31 * result + (toAccount?.hashCode() ?: 0)
        result = 31 * result + (newPayee?.hashCode() ?: 0)
        result = 31 * result + (payeeLoadRetry?.hashCode() ?: 0)
        result = 31 * result + (payeeUnavailable?.hashCode() ?: 0)
        result = 31 * result + (version?.hashCode() ?: 0)
        result = 31 * result + (search?.hashCode() ?: 0)
        result = 31 * result + (maskedSymbol?.hashCode() ?: 0)
        result = 31 * result + (cancel?.hashCode() ?: 0)
        result = 31 * result + (noSourceAccounts?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, private ones included, under the prefix SIP100.
     */
    override fun toString(): String {
        return "SIP100(ownAccount=$ownAccount, someone=$someone, citibank=$citibank, " +
                "payeeUnAvailableDesc=$payeeUnAvailableDesc, unableToLoad=$unableToLoad, " +
                "toAccount=$toAccount, newPayee=$newPayee, payeeLoadRetry=$payeeLoadRetry, " +
                "payeeUnavailable=$payeeUnavailable, version=$version, " +
                "search=$search, maskedSymbol=$maskedSymbol, cancel=$cancel, noSourceAccounts=$noSourceAccounts)"
    }

}
