/*
 * Gson model holding fourteen string values, each read from the JSON key named in its
 * @SerializedName. @Expose only matters when Gson is configured to skip unannotated fields.
 */
package transfer.purpose

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without calling this constructor, so a key missing from the JSON can leave a
 * non-null String property holding null.
 */
data class PurposeOfTransfer(

    @SerializedName("Lbl_Pnt_PurposeofTransfer")
    @Expose
    val purposeOfTransfer: String,

    @SerializedName("CID_DONATION")
    @Expose
    val donation: String,

    @SerializedName("CID_GIFT")
    @Expose
    val gift: String,

    @SerializedName("CID_GOODS_PURCHASEDONATIONS")
    @Expose
    val purchaseDonations: String,

    @SerializedName("CID_INVESTMENTS")
    @Expose
    val investments: String,

    @SerializedName("CID_LOANS")
    @Expose
    val loans: String,

    @SerializedName("CID_MAINTENANCE_AND_FAMILY_SUPPORT")
    @Expose
    val maintenanceAndFamilySupport: String,

    @SerializedName("CID_SALARY")
    @Expose
    val salary: String,

    @SerializedName("CID_PERSONAL")
    @Expose
    val personal: String,

    @SerializedName("CID_PROPERTY_REALESTATE")
    @Expose
    val propertyRealState: String,

    @SerializedName("CID_TRAVEL")
    @Expose
    val travel: String,

    @SerializedName("Pnt_POT_Cancel")
    @Expose
    val cancel: String,

    @SerializedName("Ally_Pnt_POT_Button")
    @Expose
    val accessibilityButton: String,

    @SerializedName("Ally_Pnt_POT_Selected")
    @Expose
    val accessibilitySelected: String
) {
    /**
     * Replaces the generated toString with a "POT310" prefix instead of the class name. It still
     * lists all fourteen properties in declaration order, while equals, hashCode and copy stay
     * generated.
     */
    override fun toString(): String =
        "POT310(purposeOfTransfer=" + purposeOfTransfer + ", donation=" + donation + ", gift=" + gift +
            ", purchaseDonations=" + purchaseDonations + ", investments=" + investments + ", loans=" + loans +
            ", maintenanceAndFamilySupport=" + maintenanceAndFamilySupport + ", salary=" + salary +
            ", personal=" + personal + ", propertyRealState=" + propertyRealState + ", travel=" + travel +
            ", cancel=" + cancel + ", accessibilityButton=" + accessibilityButton +
            ", accessibilitySelected=" + accessibilitySelected + ")"
}
