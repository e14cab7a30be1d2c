/*
 * Holds one screen's display labels, error messages and screen-reader phrases as a Kotlin data
 * class that Gson fills from a JSON object. Each property is bound to a JSON key by its
 * SerializedName value, so the Kotlin property names can change freely while the key strings must
 * match the source exactly. Callers read the properties directly. The class adds no behaviour
 * beyond a hand-written toString, while equals, hashCode, copy and componentN are still generated
 * for the data class.
 */
package app.fps

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LorviLin200Strings(
        // Labels
        @Expose
        @SerializedName("Lbl_FPS_Lorvilin_200_FromAccount")
        val fromAccount: String,
        
        @Expose
        @SerializedName("Txt_FPS_Lorvilin_200_From_MaskedSymbol")
        val maskedSymbol: String,
        
        @Expose
        @SerializedName("Lbl_FPS_Lorvilin_200_From_Account_AvblBalance")
        val fromAccountAvblBalance: String,
        
        @Expose
        @SerializedName("Lbl_FPS_Lorvilin_200_AmtSend")
        val amtSend: String,
        
        @Expose
        @SerializedName("Lbl_FPS_Lorvilin_200_AmtReceive")
        val amtReceive: String,
        
        // Buttons
        @Expose
        @SerializedName("Btn_FPS_Lorvilin_200_Done")
        val done: String,
        
        // Errors
        @Expose
        @SerializedName("Err_FPS_Lorvilin_200_minAmtValidation")
        val errorMinAmtValidation: String,
        
        @Expose
        @SerializedName("Err_FPS_200_maxAmtValidation")
        val errorMaxAmtValidation: String,
        
        @Expose
        @SerializedName("Err_Msg_insufficientFund")
        val errorInsufficientFund: String,
        
        // Accessibility strings
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Account_Number_Format")
        val accessibilityAccountNumberFormat: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Available_Balance")
        val accessibilityAvblBalance: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_NextArrow")
        val accessibilityNextArrow: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Error")
        val accessibilityError: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Button")
        val accessibilityButton: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Is")
        val accessibilityIs: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_ExchangeRateArrow")
        val accessibilityExchangeRateArrow: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Loading")
        val accessibilityLoading: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Done")
        val accessibilityDone: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Source_Account_Button")
        val accessibilitySourceAccountButton: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Close")
        val accessibilityClose: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Warning")
        val accessibilityWarning: String,
        
        // Timer Expired Screen
        @Expose
        @SerializedName("Txt_FPS_Lorvilin_200_TimerExpiredHdr")
        val timerExpiredHeader: String,
        
        @Expose
        @SerializedName("Txt_FPS_Lorvilin_200_TimerExpiredContent")
        val timerExpiredDesc: String,
        
        @Expose
        @SerializedName("Lbl_FPS_Lorvilin_200_TimerExpiredClose")
        val timerExpiredClose: String,
        
        // Timer
        @Expose
        @SerializedName("Lbl_FPS_Lorvilin_200_Timer")
        val timerLabel: String,
        
        @Expose
        @SerializedName("Txt_FPS_Lorvilin_200_TransferLimitMsg")
        val transferLimitMsg: String,
        
        @Expose
        @SerializedName("Lbl_FPS_Lorvilin_200_Seconds")
        val timerLabelSeconds: String,
        
        // Timer & navigation accessibility strings
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Remaining_Time")
        val accessibilityRemainingTime: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Seconds")
        val accessibilitySeconds: String,
        
        @Expose
        @SerializedName("A11y_FPS_Lorvilin_200_Back")
        val accessibilityBack: String
) {
        // String form is labelled "LorviLin200"
        override fun toString(): String {
                // This override replaces the generated data class toString, so a property added to
                // the constructor does not appear here until it is appended by hand. The thirty
                // fields are joined in declaration order as name=value pairs separated by a comma
                // and a space. For example, with done set to Done and errorMinAmtValidation set to
                // Too low, the output contains ", done=Done, errorMinAmtValidation=Too low,". A
                // field that Gson left null prints as the word null rather than throwing, because
                // string concatenation accepts null.
                return "LorviLin200(fromAccount=" + fromAccount + ", maskedSymbol=" + maskedSymbol +
                        ", fromAccountAvblBalance=" + fromAccountAvblBalance + ", amtSend=" + amtSend + ", amtReceive=" +
                        amtReceive + ", done=" + done + ", errorMinAmtValidation=" + errorMinAmtValidation +
                        ", errorMaxAmtValidation=" + errorMaxAmtValidation + ", errorInsufficientFund=" +
                        errorInsufficientFund + ", accessibilityAccountNumberFormat=" + accessibilityAccountNumberFormat +
                        ", accessibilityAvblBalance=" + accessibilityAvblBalance + ", accessibilityNextArrow=" +
                        accessibilityNextArrow + ", accessibilityError=" + accessibilityError + ", accessibilityButton=" +
                        accessibilityButton + ", accessibilityIs=" + accessibilityIs + ", accessibilityExchangeRateArrow=" +
                        accessibilityExchangeRateArrow + ", accessibilityLoading=" + accessibilityLoading +
                        ", accessibilityDone=" + accessibilityDone + ", accessibilitySourceAccountButton=" +
                        accessibilitySourceAccountButton + ", accessibilityClose=" + accessibilityClose +
                        ", accessibilityWarning=" + accessibilityWarning + ", timerExpiredHeader=" + timerExpiredHeader +
                        ", timerExpiredDesc=" + timerExpiredDesc + ", timerExpiredClose=" + timerExpiredClose +
                        ", timerLabel=" + timerLabel + ", transferLimitMsg=" + transferLimitMsg + ", timerLabelSeconds=" +
                        timerLabelSeconds + ", accessibilityRemainingTime=" + accessibilityRemainingTime +
                        ", accessibilitySeconds=" + accessibilitySeconds + ", accessibilityBack=" + accessibilityBack + ")"
        }
}
