/*
 * Holds localized label and accessibility strings that Gson fills from JSON, each property reading
 * the key named in its SerializedName annotation. Keys prefixed Lbl or Btn carry visible text,
 * while A11y keys carry spoken descriptions for screen readers.
 */
package app.labels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only transferFrom and citiMelmeVel are declared non-null; the other sixteen labels are nullable,
 * so callers must handle a key absent from the JSON. As a data class, two instances are equal when
 * all eighteen values match.
 */
data class FPS210(
    @Expose @SerializedName("Lbl_FPS_210_TransferFrom") val transferFrom: String,
    @Expose @SerializedName("Lbl_FPS_210_CitiMelmeVel") val citiMelmeVel: String,
    @Expose @SerializedName("Lbl_FPS_210_AvblBal") val avblBal: String?,
    @Expose @SerializedName("Lbl_FPS_210_Cancel") val cancel: String?,
    @Expose @SerializedName("Btn_FPS_210_Done") private val done: String?,
    @Expose @SerializedName("Lbl_FPS_210_Accounts") val accounts: String?,
    @Expose @SerializedName("Lbl_FPS_210_Cards") val cards: String?,
    @Expose @SerializedName("Lbl_FPS_210_Loans") val loans: String?,
    @Expose @SerializedName("Lbl_FPS_210_Drawee") val drawee: String?,
    @Expose @SerializedName("Lbl_FPS_210_MaskedSymbol") val maskedSymbol: String?,
    @Expose @SerializedName("Lbl_FPS_210_AvblCredit") val avblCredit: String?,
    @Expose @SerializedName("A11y_FPS_210_Currency") val accessibilityCurrency: String?,
    @Expose @SerializedName("A11y_FPS_210_Account_Number_Ends_With") val accessibilityAccountNumberEndsWith: String?,
    @Expose @SerializedName("A11y_FPS_210_Selected") val accessibilitySelected: String?,
    @Expose @SerializedName("A11y_FPS_210_Cancel") val accessibilityCancel: String?,
    @Expose @SerializedName("A11y_FPS_210_Button") val accessibilityButton: String?,
    @Expose @SerializedName("A11y_FPS_210_Done") private val accessibilityDone: String?,
    @Expose @SerializedName("A11y_FPS_210_Is") val accessibilityIs: String?
)
