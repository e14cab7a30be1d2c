/*
 * Holds one screen's display text as a bundle of strings: field labels, a button caption,
 * validation and insufficient-funds error messages, and accessibility announcements. Gson fills
 * each property from the JSON key named in its SerializedName annotation, so the Kotlin property
 * names can be renamed without changing the JSON keys. Every property also carries Expose, so a
 * Gson instance built with excludeFieldsWithoutExposeAnnotation still reads and writes all of
 * them. The class itself does no formatting or validation; it only carries the text that callers
 * insert into the view.
 */
package app.fps

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The primary constructor takes all 22 properties as non-null Strings, and the generated equals,
 * hashCode and copy compare or copy all of them. Gson can create this class without calling the
 * constructor, so a key missing from the JSON leaves its property null at runtime despite the
 * non-null type. The custom toString still prints every property in declaration order, but under
 * the FPS200 label instead of the class name.
 */
data class Fps200Strings(
    @Expose @SerializedName("Lbl_FPS_200_FromAccount") val fromAccount: String,
    @Expose @SerializedName("Txt_FPS_200_From_MaskedSymbol") val maskedSymbol: String,
    @Expose @SerializedName("Lbl_FPS_200_From_Account_AvblBalance") val fromAccountAvblBalance: String,
    @Expose @SerializedName("Lbl_FPS_200_AmtSend") val amtSend: String,
    @Expose @SerializedName("Lbl_FPS_200_AmtReceive") val amtReceive: String,
    @Expose @SerializedName("Btn_FPS_200_Done") val done: String,
    @Expose @SerializedName("Err_FPS_200_minAmtValidation") val errorMinAmtValidation: String,
    @Expose @SerializedName("Err_FPS_200_maxAmtValidation") val errorMaxAmtValidation: String,
    @Expose @SerializedName("Err_Msg_insufficientFund") val errorInsufficientFund: String,
    @Expose @SerializedName("A11y_FPS_200_Account_Number_Format") val accessibilityAccountNumberFormat: String,
    @Expose @SerializedName("A11y_FPS_200_Available_Balance") val accessibilityAvblBalance: String,
    @Expose @SerializedName("A11y_FPS_200_NextArrow") val accessibilityNextArrow: String,
    @Expose @SerializedName("A11y_FPS_200_Error") val accessibilityError: String,
    @Expose @SerializedName("A11y_FPS_200_Button") val accessibilityButton: String,
    @Expose @SerializedName("A11y_FPS_200_Is") val accessibilityIs: String,
    @Expose @SerializedName("A11y_FPS_200_ExchangeRateArrow") val accessibilityExchangeRateArrow: String,
    @Expose @SerializedName("A11y_FPS_200_Loading") val accessibilityLoading: String,
    @Expose @SerializedName("A11y_FPS_200_Source_Account_Button") val accessibilitySourceAccountButton: String,
    @Expose @SerializedName("A11y_FPS_200_Close") val accessibilityClose: String,
    @Expose @SerializedName("A11y_FPS_200_Done") val accessibilityDone: String,
    @Expose @SerializedName("A11y_FPS_200_Warning") val accessibilityWarning: String,
    @Expose @SerializedName("A11y_FPS_200_Back") val accessibilityBack: String
) {
    // Printed under the FPS200 label rather than the class name
    override fun toString(): String =
        "FPS200(fromAccount=$fromAccount, maskedSymbol=$maskedSymbol, fromAccountAvblBalance=" +
            "$fromAccountAvblBalance, amtSend=$amtSend, amtReceive=$amtReceive, done=$done" +
            ", errorMinAmtValidation=$errorMinAmtValidation, errorMaxAmtValidation=" +
            "$errorMaxAmtValidation, errorInsufficientFund=$errorInsufficientFund" +
            ", accessibilityAccountNumberFormat=$accessibilityAccountNumberFormat" +
            ", accessibilityAvblBalance=$accessibilityAvblBalance, accessibilityNextArrow=" +
            "$accessibilityNextArrow, accessibilityError=$accessibilityError, accessibilityButton=" +
            "$accessibilityButton, accessibilityIs=$accessibilityIs, accessibilityExchangeRateArrow=" +
            "$accessibilityExchangeRateArrow, accessibilityLoading=$accessibilityLoading" +
            ", accessibilitySourceAccountButton=$accessibilitySourceAccountButton, accessibilityClose=" +
            "$accessibilityClose, accessibilityDone=$accessibilityDone, accessibilityWarning=" +
            "$accessibilityWarning, accessibilityBack=$accessibilityBack)"
}
