/*
 * Holds bank details that Gson reads from JSON under the serialized names shown, and compares
 * instances by value across all six fields. Only bankTitle and orgCode can be read from outside
 * the class; the other four fields take part only in equality, hashing and toString.
 */
package party.auth

import com.google.gson.annotations.SerializedName

class BankInfo {

    @SerializedName("bankId")
    private var bankId: String? = null

    @SerializedName("bankTitle")
    var bankTitle: String? = null
        private set

    @SerializedName("sharingDataFor")
    private var sharingDataFor: String? = null

    @SerializedName("sharingDateUntil")
    private var sharingDateUntil: String? = null

    @SerializedName("renewPermission")
    private var renewPermission: String? = null

    @SerializedName("orgCode")
    var orgCode: List<String>? = null
        private set


    /**
     * Two instances are equal only when every field matches; orgCode is compared as a list, so the
     * same codes in a different order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BankInfo) return false

        if (bankId != other.bankId) return false
        if (bankTitle != other.bankTitle) return false
        if (sharingDataFor != other.sharingDataFor) return false
        if (sharingDateUntil != other.sharingDateUntil) return false
        if (renewPermission != other.renewPermission) return false
        if (orgCode != other.orgCode) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so unset fields hash without
        // throwing; for example, an instance with all fields null hashes to 0.
        var result = bankId.hashCode()
        result = 31 * result + bankTitle.hashCode()
        result = 31 * result + sharingDataFor.hashCode()
        result = 31 * result + sharingDateUntil.hashCode()
        result = 31 * result + renewPermission.hashCode()
        result = 31 * result + orgCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BankInfo(bankId=$bankId, bankTitle=$bankTitle, sharingDataFor=$sharingDataFor, sharingDateUntil=$sharingDateUntil, renewPermission=$renewPermission, orgCode=$orgCode)"
    }
}
