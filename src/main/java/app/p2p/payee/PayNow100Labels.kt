/*
 * Holds a set of display strings, plus one string-to-string code map, that Gson fills from a JSON
 * object using the key in each @SerializedName annotation. Every property is a nullable val that
 * nothing else in the class writes, so its value comes only from deserialization and stays null
 * for a key the JSON lacks. @Expose takes effect only when the Gson instance is built to exclude
 * fields without that annotation. equals, hashCode and toString are written out by hand over every
 * property, so a property added here must be added to all three to keep equal objects hashing
 * alike.
 */
package app.p2p.payee

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.HashMap

class PayNow100Labels {

    /**
     * Gson writes the backing field through reflection after the no-argument constructor has run,
     * replacing the null initializer; a key missing from the JSON leaves the null in place, and
     * the same holds for every property below.
     */
    @SerializedName("Lbl_PayNow100_BillDetailsTitle")
    @Expose
    val billDetailsTitle: String? = null

    /**
     * For every property, the value read is the one stored under the annotation key, not the
     * Kotlin name; renaming the property leaves the binding unchanged, while editing the key
     * string changes which JSON entry is read.
     */
    @SerializedName("Lbl_PayNow100_BillReference_Number")
    @Expose
    val billReferenceNumber: String? = null

    @SerializedName("Lbl_SnP_ScanQR_100_ScanQR")
    @Expose
    val scanQR: String? = null

    @SerializedName("Lbl_PayNow_Share_Link")
    @Expose
    val shareLink: String? = null

    @SerializedName("Lbl_PayNow_YourContacts")
    @Expose
    val yourContacts: String? = null

    @SerializedName("Lbl_Invite")
    @Expose
    val invite: String? = null

    @SerializedName("Lbl_PayNow_PayNowHeader")
    @Expose
    val payNowHeader: String? = null

    @SerializedName("Txt_PayNow_SearchContact")
    @Expose
    val searchContact: String? = null

    @SerializedName("Lbl_NoContactsFound")
    @Expose
    val errorNoContacts: String? = null

    @SerializedName("Lbl_PayNow_Share_Message")
    @Expose
    val errorNotLinked: String? = null

    @SerializedName("Err_PayNow100_UENNotFound")
    @Expose
    val errorUENNotFound: String? = null

    @SerializedName("Lbl_ContactInvite")
    @Expose
    val contactInvite: String? = null

    @SerializedName("Lbl_ContactInviteRecipient")
    @Expose
    val inviteRecipient: String? = null

    @SerializedName("version")
    @Expose
    val version: String? = null

    @SerializedName("Lbl_NRIC_NotLinked")
    @Expose
    val nricNotLinked: String? = null

    @SerializedName("Lbl_to_PayNow")
    @Expose
    val toPayNow: String? = null

    @SerializedName("Txt_payNow100_TransRefNumMessage")
    @Expose
    val refNumberMessage: String? = null

    @SerializedName("Txt_PayNow100_UseInvoice")
    @Expose
    val useInvoiceNumber: String? = null

    @SerializedName("Lbl_PayNow100_BillOrg")
    @Expose
    val billOrg: String? = null

    @SerializedName("Lbl_MobileNumber_NotLinked")
    @Expose
    val errorMobileNotLinked: String? = null

    @SerializedName("Lbl_Cancel")
    @Expose
    val cancel: String? = null

    @SerializedName("Lbl_to_AngBao")
    @Expose
    val toAngbao: String? = null

    @SerializedName("Lbl_ContactInviteRecipientAngBao")
    @Expose
    val inviteRecipientAngbao: String? = null

    @SerializedName("Txt_PayNow_100_SearchVPANumber")
    @Expose
    val searchVPANumber: String? = null

    @SerializedName("Err_PayNow_100_InvalidVPA")
    @Expose
    val errorInvalidVPA: String? = null

    @SerializedName("Lbl_PayNow_100_PayNowFavourites")
    @Expose
    val payNowFavorites: String? = null

    @SerializedName("Txt_PayNow_100_MaskedSymbol")
    @Expose
    val maskedSymbol: String? = null

    @SerializedName("Lbl_PayNow100_FavouriteName")
    @Expose
    val favoriteName: String? = null

    @SerializedName("Lbl_PayNow100_FavouriteNumber")
    @Expose
    val favoriteNumber: String? = null

    @SerializedName("Btn_PayNow100_Delete")
    @Expose
    val delete: String? = null

    @SerializedName("Btn_PayNow100_Cancel")
    @Expose
    val cancelBtn: String? = null

    @SerializedName("Txt_PayNow100_deleteFavourite_Header")
    @Expose
    val deletePayee: String? = null

    @SerializedName("Txt_PayNow100_deleteFavourite_Body")
    @Expose
    val deletePayeeMessage: String? = null

    @SerializedName("Btn_PayNow100_Confirm")
    @Expose
    val confirm: String? = null

    /**
     * Gson builds this map from a nested JSON object, taking each member name as a key and its
     * value as a String; the map is mutable, so a caller that changes it also changes what this
     * object's equals and hashCode return.
     */
    @SerializedName("NFICodeList")
    @Expose
    val nfiCode: HashMap<String, String>? = null

    @SerializedName("Lbl_Done")
    @Expose
    val done: String? = null

    @SerializedName("Txt_PayNow100_deleteFavouriteSuccess_Header")
    @Expose
    val deleteSuccessHeader: String? = null

    @SerializedName("Txt_PayNow100_deleteFavouriteFailed_Header")
    @Expose
    val deleteFailedHeader: String? = null

    @SerializedName("Txt_PayNow100_deleteFavouriteFailed_Body")
    @Expose
    val deleteFailedBody: String? = null

    /**
     * Two instances are equal when every property matches; Kotlin's != on nullable values calls
     * equals and treats two nulls as equal, so a label missing from both objects still compares
     * equal. The checks stop at the first difference, and their order does not change the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Kotlin classes are final unless marked open, so this check admits only PayNow100Labels
        // itself, which keeps equals symmetric.
        if (other !is PayNow100Labels) return false
        if (nricNotLinked != other.nricNotLinked) return false
        if (toPayNow != other.toPayNow) return false
        if (errorUENNotFound != other.errorUENNotFound) return false
        if (errorNotLinked != other.errorNotLinked) return false
        if (version != other.version) return false
        if (contactInvite != other.contactInvite) return false
        if (billDetailsTitle != other.billDetailsTitle) return false
        if (billReferenceNumber != other.billReferenceNumber) return false
        if (scanQR != other.scanQR) return false
        if (shareLink != other.shareLink) return false
        if (yourContacts != other.yourContacts) return false
        if (invite != other.invite) return false
        if (inviteRecipient != other.inviteRecipient) return false
        if (payNowHeader != other.payNowHeader) return false
        if (searchContact != other.searchContact) return false
        if (errorNoContacts != other.errorNoContacts) return false
        if (refNumberMessage != other.refNumberMessage) return false
        if (useInvoiceNumber != other.useInvoiceNumber) return false
        if (billOrg != other.billOrg) return false
        if (errorMobileNotLinked != other.errorMobileNotLinked) return false
        if (cancel != other.cancel) return false
        if (toAngbao != other.toAngbao) return false
        if (inviteRecipientAngbao != other.inviteRecipientAngbao) return false
        if (searchVPANumber != other.searchVPANumber) return false
        if (errorInvalidVPA != other.errorInvalidVPA) return false
        if (payNowFavorites != other.payNowFavorites) return false
        if (maskedSymbol != other.maskedSymbol) return false
        if (favoriteName != other.favoriteName) return false
        if (favoriteNumber != other.favoriteNumber) return false
        if (delete != other.delete) return false
        if (cancelBtn != other.cancelBtn) return false
        if (deletePayee != other.deletePayee) return false
        if (deletePayeeMessage != other.deletePayeeMessage) return false
        if (confirm != other.confirm) return false
        // HashMap equality compares entries by content regardless of insertion order, so two maps
        // holding the same codes match even if they were filled in a different order.
        if (nfiCode != other.nfiCode) return false
        if (done != other.done) return false
        if (deleteSuccessHeader != other.deleteSuccessHeader) return false
        if (deleteFailedHeader != other.deleteFailedHeader) return false
        if (deleteFailedBody != other.deleteFailedBody) return false
        return true
    }

    /**
     * Folds each property's hash into the result with a multiply-by-31 step, in the same order
     * that equals checks them, and Int arithmetic wraps on overflow. Example: with every property
     * null except deleteFailedBody set to "a", the result is 97, the hash of "a"; with only
     * deleteFailedHeader set to "a" it is 97 * 31 = 3007, because one more multiply follows.
     */
    override fun hashCode(): Int {
        // Seeds with the first property's hash or 0, so an instance with every property null
        // hashes to 0.
        var result = nricNotLinked?.hashCode() ?: 0
        result = result * 31 + (toPayNow?.hashCode() ?: 0)
        result = result * 31 + (errorUENNotFound?.hashCode() ?: 0)
        result = result * 31 + (errorNotLinked?.hashCode() ?: 0)
        result = result * 31 + (version?.hashCode() ?: 0)
        result = result * 31 + (contactInvite?.hashCode() ?: 0)
        result = result * 31 + (billDetailsTitle?.hashCode() ?: 0)
        result = result * 31 + (billReferenceNumber?.hashCode() ?: 0)
        result = result * 31 + (scanQR?.hashCode() ?: 0)
        result = result * 31 + (shareLink?.hashCode() ?: 0)
        result = result * 31 + (yourContacts?.hashCode() ?: 0)
        result = result * 31 + (invite?.hashCode() ?: 0)
        result = result * 31 + (inviteRecipient?.hashCode() ?: 0)
        result = result * 31 + (payNowHeader?.hashCode() ?: 0)
        result = result * 31 + (searchContact?.hashCode() ?: 0)
        result = result * 31 + (errorNoContacts?.hashCode() ?: 0)
        result = result * 31 + (refNumberMessage?.hashCode() ?: 0)
        result = result * 31 + (useInvoiceNumber?.hashCode() ?: 0)
        result = result * 31 + (billOrg?.hashCode() ?: 0)
        result = result * 31 + (errorMobileNotLinked?.hashCode() ?: 0)
        result = result * 31 + (cancel?.hashCode() ?: 0)
        result = result * 31 + (toAngbao?.hashCode() ?: 0)
        result = result * 31 + (inviteRecipientAngbao?.hashCode() ?: 0)
        result = result * 31 + (searchVPANumber?.hashCode() ?: 0)
        result = result * 31 + (errorInvalidVPA?.hashCode() ?: 0)
        result = result * 31 + (payNowFavorites?.hashCode() ?: 0)
        result = result * 31 + (maskedSymbol?.hashCode() ?: 0)
        result = result * 31 + (favoriteName?.hashCode() ?: 0)
        result = result * 31 + (favoriteNumber?.hashCode() ?: 0)
        result = result * 31 + (delete?.hashCode() ?: 0)
        result = result * 31 + (cancelBtn?.hashCode() ?: 0)
        result = result * 31 + (deletePayee?.hashCode() ?: 0)
        result = result * 31 + (deletePayeeMessage?.hashCode() ?: 0)
        result = result * 31 + (confirm?.hashCode() ?: 0)
        // A missing code list hashes as 0, like any other absent property.
        result = result * 31 + (nfiCode?.hashCode() ?: 0)
        result = result * 31 + (done?.hashCode() ?: 0)
        result = result * 31 + (deleteSuccessHeader?.hashCode() ?: 0)
        result = result * 31 + (deleteFailedHeader?.hashCode() ?: 0)
        result = result * 31 + (deleteFailedBody?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every property as name=value in the order used by equals and hashCode; string
     * concatenation renders a null property as the text null, and nfiCode appears in HashMap's own
     * {key=value} form, whose entry order is not fixed. The leading text is a fixed literal, not
     * the runtime class name.
     */
    override fun toString(): String {
        return "PayNow100(nricNotLinked=" + nricNotLinked + ", toPayNow=" + toPayNow + ", errorUENNotFound=" +
            errorUENNotFound + ", errorNotLinked=" + errorNotLinked + ", version=" + version + ", contactInvite=" +
            contactInvite + ", billDetailsTitle=" + billDetailsTitle + ", billReferenceNumber=" +
            billReferenceNumber + ", scanQR=" + scanQR + ", shareLink=" + shareLink + ", yourContacts=" +
            yourContacts + ", invite=" + invite + ", inviteRecipient=" + inviteRecipient + ", payNowHeader=" +
            payNowHeader + ", searchContact=" + searchContact + ", errorNoContacts=" + errorNoContacts +
            ", refNumberMessage=" + refNumberMessage + ", useInvoiceNumber=" + useInvoiceNumber + ", billOrg=" +
            billOrg + ", errorMobileNotLinked=" + errorMobileNotLinked + ", cancel=" + cancel + ", toAngbao=" +
            toAngbao + ", inviteRecipientAngbao=" + inviteRecipientAngbao + ", searchVPANumber=" + searchVPANumber +
            ", errorInvalidVPA=" + errorInvalidVPA + ", payNowFavorites=" + payNowFavorites + ", maskedSymbol=" +
            maskedSymbol + ", favoriteName=" + favoriteName + ", favoriteNumber=" + favoriteNumber + ", delete=" +
            delete + ", cancelBtn=" + cancelBtn + ", deletePayee=" + deletePayee + ", deletePayeeMessage=" +
            deletePayeeMessage + ", confirm=" + confirm + ", nfiCode=" + nfiCode + ", done=" + done +
            ", deleteSuccessHeader=" + deleteSuccessHeader + ", deleteFailedHeader=" + deleteFailedHeader +
            ", deleteFailedBody=" + deleteFailedBody + ")"
    }
}
