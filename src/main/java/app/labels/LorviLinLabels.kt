/*
 * Holds display and accessibility text strings that Gson fills from JSON, each field taking the
 * value of the key in its @SerializedName annotation. Gson writes the fields by reflection, so no
 * constructor arguments are needed. The equals, hashCode and toString overrides cover all thirteen
 * fields, including the two private ones, so two instances parsed from the same values compare
 * equal and hash alike.
 */
package app.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LorviLinLabels {

    /**
     * Lateinit, so if the JSON lacks this key the field stays unset, and the first read, including
     * from equals, hashCode or toString, throws UninitializedPropertyAccessException.
     */
    @SerializedName("Lbl_FPS_Lorvilin_210_TransferFrom")
    @Expose
    lateinit var transferFrom: String

    /**
     * Follows the same lateinit rule as transferFrom.
     */
    @SerializedName("Lbl_FPS_Lorvilin_210_CitiMelmeVel")
    @Expose
    lateinit var citiMelmeVel: String

    /**
     * A missing key leaves null, which equals matches only against another null and hashCode
     * counts as 0.
     */
    @SerializedName("Lbl_FPS_Lorvilin_210_AvblBal")
    @Expose
    var avblBal: String? = null

    @SerializedName("Lbl_FPS_Lorvilin_210_Cancel")
    @Expose
    var cancel: String? = null

    /**
     * Private with no accessor, so outside Gson's reflective write it is read only by this class's
     * equals, hashCode and toString.
     */
    @SerializedName("Btn_FPS_Lorvilin_210_Done")
    @Expose
    private var done: String? = null

    @SerializedName("Lbl_FPS_Lorvilin_210_MaskedSymbol")
    @Expose
    var maskedSymbol: String? = null

    @SerializedName("A11y_FPS_Lorvilin_210_Currency")
    @Expose
    var accessibilityCurrency: String? = null

    @SerializedName("A11y_FPS_Lorvilin_210_Account_Number_Ends_With")
    @Expose
    var accessibilityAccountNumberEndsWith: String? = null

    @SerializedName("A11y_FPS_Lorvilin_210_Selected")
    @Expose
    var accessibilitySelected: String? = null

    @SerializedName("A11y_FPS_Lorvilin_210_Cancel")
    @Expose
    var accessibilityCancel: String? = null

    @SerializedName("A11y_FPS_Lorvilin_210_Button")
    @Expose
    var accessibilityButton: String? = null

    @SerializedName("A11y_FPS_Lorvilin_210_Done")
    @Expose
    private var accessibilityDone: String? = null

    @SerializedName("A11y_FPS_Lorvilin_210_Is")
    @Expose
    var accessibilityIs: String? = null

    /**
     * Uses Kotlin's ==, which handles the nullable strings without throwing, and returns false at
     * the first mismatch. Reading other.done compiles because private members are visible across
     * instances of the same class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LorviLinLabels) return false
        if (transferFrom != other.transferFrom) return false
        if (citiMelmeVel != other.citiMelmeVel) return false
        if (avblBal != other.avblBal) return false
        if (cancel != other.cancel) return false
        if (done != other.done) return false
        if (maskedSymbol != other.maskedSymbol) return false
        if (accessibilityCurrency != other.accessibilityCurrency) return false
        if (accessibilityAccountNumberEndsWith != other.accessibilityAccountNumberEndsWith) return false
        if (accessibilitySelected != other.accessibilitySelected) return false
        if (accessibilityCancel != other.accessibilityCancel) return false
        if (accessibilityButton != other.accessibilityButton) return false
        if (accessibilityDone != other.accessibilityDone) return false
        if (accessibilityIs != other.accessibilityIs) return false
        return true
    }

    /**
     * Folds fields in the same order as equals into a running hash times 31, so equal instances
     * hash equally. For example, transferFrom "a" (97) and citiMelmeVel "b" (98) give 31*97+98 =
     * 3105 here. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = transferFrom.hashCode()
        result = 31 * result + citiMelmeVel.hashCode()
        result = 31 * result + (avblBal?.hashCode() ?: 0)
        result = 31 * result + (cancel?.hashCode() ?: 0)
        result = 31 * result + (done?.hashCode() ?: 0)
        result = 31 * result + (maskedSymbol?.hashCode() ?: 0)
        result = 31 * result + (accessibilityCurrency?.hashCode() ?: 0)
        result = 31 * result + (accessibilityAccountNumberEndsWith?.hashCode() ?: 0)
        result = 31 * result + (accessibilitySelected?.hashCode() ?: 0)
        result = 31 * result + (accessibilityCancel?.hashCode() ?: 0)
        result = 31 * result + (accessibilityButton?.hashCode() ?: 0)
        result = 31 * result + (accessibilityDone?.hashCode() ?: 0)
        result = 31 * result + (accessibilityIs?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads both lateinit fields, so it throws instead of printing when either was never set.
     */
    override fun toString(): String {
        return "LorviLin210(transferFrom=$transferFrom, citiMelmeVel=$citiMelmeVel, avblBal=$avblBal, cancel=$cancel, done=$done, maskedSymbol=$maskedSymbol, accessibilityCurrency=$accessibilityCurrency, accessibilityAccountNumberEndsWith=$accessibilityAccountNumberEndsWith, accessibilitySelected=$accessibilitySelected, accessibilityCancel=$accessibilityCancel, accessibilityButton=$accessibilityButton, accessibilityDone=$accessibilityDone, accessibilityIs=$accessibilityIs)"
    }
}
