/*
 * Holds a flat set of display strings read from one JSON object, with each constructor property
 * bound to its JSON key by @SerializedName rather than by its Kotlin name. Gson fills the
 * properties when it parses, and any key absent from the JSON leaves its property null, so callers
 * must handle null for every label. @Expose marks each property for inclusion when the Gson
 * instance is built to skip fields without that annotation, so under such a setup a new property
 * added without it would stay null. The hand-written toString replaces the generated one, while
 * equals, hashCode, copy and the componentN functions are still generated from the constructor
 * properties.
 */
package app.fps.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Sip600Labels(
        @SerializedName("Display_Date")
        @Expose
        val displayDate: String?,
        @SerializedName("Txt_P2P_From_MaskedSymbol")
        @Expose
        val maskedSymbol: String?,
        @SerializedName("Lbl_P2P600_RecipientAmount")
        @Expose
        val recipientAmount: String?,
        @SerializedName("Lbl_Optional")
        @Expose
        val optional: String?,
        @SerializedName("Lbl_P2P600_SaveToPayeeListToggle")
        @Expose
        val saveToPayeeListToggle: String?,
        @SerializedName("Lbl_P2P600_GIRO_Display")
        @Expose
        val giroDisplay: String?,
        @SerializedName("Lbl_P2P600_POT")
        @Expose
        val pot: String?,
        @SerializedName("Lbl_P2P600_SavePayeeList")
        @Expose
        val savePayeeList: String?,
        @SerializedName("Lbl_P2P600_SetRecurring")
        @Expose
        val setRecurring: String?,
        @SerializedName("Lbl_P2P600_Pay")
        @Expose
        val pay: String?,
        @SerializedName("Txt_Message")
        @Expose
        val message: String?,
        @SerializedName("Lbl_P2P600_From_Account_AvblBalance")
        @Expose
        val fromAvblBalance: String?,
        @SerializedName("Lbl_Pnt_ReviewConfirm")
        @Expose
        val reviewConfirm: String?,
        @SerializedName("Lbl_P2P600_To")
        @Expose
        val to: String?,
        @SerializedName("Txt_P2P600_PayeeNickname")
        @Expose
        val payeeNickName: String?,
        @SerializedName("Txt_P2P600_insolventBank_Header")
        @Expose
        val bankHdr: String?,
        @SerializedName("Txt_P2P600_insolventBank_Body")
        @Expose
        val bankBody: String?,
        @SerializedName("Btn_P2P600_Close")
        @Expose
        val close: String?,
        @SerializedName("Lbl_Select")
        @Expose
        val select: String?,
        @SerializedName("Lbl_P2P600_PayeeNickname")
        @Expose
        val payeeNickNameLbl: String?,
        @SerializedName("Lbl_Immediate_Content")
        @Expose
        val immediateContent: String?,
        @SerializedName("Lbl_Immediate_FAST_Tooltip_Content")
        @Expose
        val immediateFASTTooltipContent: String?,
        @SerializedName("Lbl_Tooltip_Close_Button_Content")
        @Expose
        val tooltipCloseButtonContent: String?,
        @SerializedName("Lbl_OneTimeFuture_Tooltip_Content")
        @Expose
        val futureTooltipContent: String?,
        @SerializedName("Lbl_Immediate_GIRO_Tooltip_Content")
        @Expose
        val immediateGIROTooltipContent: String?,
        @SerializedName("Lbl_Immediate_Tooltip_Content")
        @Expose
        val immediateTooltipContent: String?,
        @SerializedName("Lbl_Recurring_Content")
        @Expose
        val recurringContent: String?,
        @SerializedName("Lbl_Tooltip_Title_Content")
        @Expose
        val titleContent: String?,
        @SerializedName("Lbl_Immediate_FAST_Content")
        @Expose
        val fastContent: String?,
        @SerializedName("Lbl_Immediate_GIRO_Content")
        @Expose
        val giroContent: String?,
        @SerializedName("Lbl_OneTimeFuture_Content")
        @Expose
        val oneTimeFutureContent: String?,
        @SerializedName("Lbl_Recurring_Tooltip_Content")
        @Expose
        val toolTipContent: String?,
        @SerializedName("Lbl_P2P600_TransDate")
        @Expose
        val transDate: String?,
        @SerializedName("Lbl_P2P600_FAST_Display")
        @Expose
        val fastDisplay: String?,
        @SerializedName("Txt_P2P_MelmeVel")
        @Expose
        val melmeVel: String?,
        @SerializedName("Lbl_P2P600_DatedisplayToolTip")
        @Expose
        val dateDisplayToolTip: String?,
        @SerializedName("Lbl_P2P600_From_Account")
        @Expose
        val fromAccount: String?,
        @SerializedName("Lbl_SetRecurringRepeat")
        @Expose
        val setRecurringRepeat: String?,
        @SerializedName("Lbl_P2P600_FastDownAlertTitle")
        @Expose
        val fastDownAlertTitle: String?,
        @SerializedName("Lbl_P2P600_FastDownAlertDesc")
        @Expose
        val fastDownAlertDesc: String?,
        @SerializedName("Lbl_P2P600_FastDownAlertProceed")
        @Expose
        val fastDownAlertProceed: String?,
        @SerializedName("Lbl_P2P600_FastDownAlertCancel")
        @Expose
        val fastDownAlertCancel: String?,
        @SerializedName("Lbl_P2P600_Calendar_Done")
        @Expose
        val calendarDone: String?,
        @SerializedName("Lbl_P2P600_Calendar_Cancel")
        @Expose
        val calendarCancel: String?,
        @SerializedName("Txt_P2P600_Dailylimitexceeded_Header")
        @Expose
        val dailyLimitExceedHdr: String?,
        @SerializedName("Txt_P2P600_Dailylimitexceeded_Body")
        @Expose
        val dailyLimitExceedBody: String?,
        @SerializedName("Btn_P2P600_Proceed")
        @Expose
        val proceed: String?,
        @SerializedName("Btn_P2P600_Cancel")
        @Expose
        val cancel: String?,
        @SerializedName("Lbl_P2P600_Attention_Hdr")
        @Expose
        val attentionHdr: String?,
        @SerializedName("Lbl_P2P600_Attention_Cnt")
        @Expose
        val attentionCnt: String?,
        @SerializedName("Btn_P2P600_Attention_KnowPayee")
        @Expose
        val attentionKnowPayee: String?,
        @SerializedName("Btn_P2P600_Attention_Cancel")
        @Expose
        val attentionCancel: String?,
        @SerializedName("Hdr_P2P600_POT_Drawer")
        @Expose
        val potDrawerHdr: String?,
        @SerializedName("Lbl_P2P600_POT_Drawer")
        @Expose
        val potDrawerLbl: String?,
        @SerializedName("Btn_P2P600_POT_Drawer")
        @Expose
        val potDrawerBtn: String?,
        @SerializedName("Lbl_P2P600_StandIn_Want_To_Proceed")
        @Expose
        val sureToProceed: String?,
        @SerializedName("Lbl_P2P600_StandInReal_Time_Unavailable")
        @Expose
        val realTransferUnavailable: String?,
        @SerializedName("Lbl_P2P600_StandInYour_Funds_Not_Deducted")
        @Expose
        val fundsNotdeducted: String?,
        @SerializedName("Btn_P2P600_StandIn_Proceed")
        @Expose
        val alertProceed: String?,
        @SerializedName("Btn_P2P600_StandIn_Cancel")
        @Expose
        val alertCancel: String?,
        @SerializedName("Lbl_P2P600_Transfer_Details")
        @Expose
        val transferReceived: String?,
        @SerializedName("Lbl_Date_Tooltip_Title_Content")
        @Expose
        val toolTipTitle: String?,
        @SerializedName("Lbl_Date_Tooltip_Desc_Content")
        @Expose
        val toolTipMsg: String?,
        @SerializedName("Lbl_P2P600_Done")
        @Expose
        val done: String?
)
{
    // Builds the text by hand instead of using the generated form, so it starts with SIP600 rather
    // than the class name Sip600Labels, and it lists the properties in the same order as the
    // constructor declares them. Because it is not generated, a property added to the constructor
    // takes part in equals, hashCode and copy at once but is missing from this text until it is
    // added to the string below by hand. Keeping the order matched to the constructor makes the
    // output line up with the declarations when reading it.
    override fun toString(): String {
        // Each value is joined with String plus, which turns a null into the four letters null, so
        // when the JSON lacked Display_Date and Txt_P2P_From_MaskedSymbol the result begins
        // SIP600(displayDate=null, maskedSymbol=null and the call never throws. Values are
        // inserted raw, with no quotes or escaping, so a label that itself contains a comma or an
        // equals sign reads like extra entries in the output. Building one long chain of plus
        // calls creates the whole string each time toString is called, including for labels that
        // are empty strings, which show as nothing between the equals sign and the next comma.
        return "SIP600" + "(displayDate=" + displayDate + ", maskedSymbol=" + maskedSymbol + ", recipientAmount=" + recipientAmount + ", optional=" + optional + ", saveToPayeeListToggle=" + saveToPayeeListToggle + ", giroDisplay=" + giroDisplay + ", pot=" + pot + ", savePayeeList=" + savePayeeList + ", setRecurring=" + setRecurring + ", pay=" + pay + ", message=" + message + ", fromAvblBalance=" + fromAvblBalance + ", reviewConfirm=" + reviewConfirm + ", to=" + to + ", payeeNickName=" + payeeNickName + ", bankHdr=" + bankHdr + ", bankBody=" + bankBody + ", close=" + close + ", select=" + select + ", payeeNickNameLbl=" + payeeNickNameLbl + ", immediateContent=" + immediateContent + ", immediateFASTTooltipContent=" + immediateFASTTooltipContent + ", tooltipCloseButtonContent=" + tooltipCloseButtonContent + ", futureTooltipContent=" + futureTooltipContent + ", immediateGIROTooltipContent=" + immediateGIROTooltipContent + ", immediateTooltipContent=" + immediateTooltipContent + ", recurringContent=" + recurringContent + ", titleContent=" + titleContent + ", fastContent=" + fastContent + ", giroContent=" + giroContent + ", oneTimeFutureContent=" + oneTimeFutureContent + ", toolTipContent=" + toolTipContent + ", transDate=" + transDate + ", fastDisplay=" + fastDisplay + ", melmeVel=" + melmeVel + ", dateDisplayToolTip=" + dateDisplayToolTip + ", fromAccount=" + fromAccount + ", setRecurringRepeat=" + setRecurringRepeat + ", fastDownAlertTitle=" + fastDownAlertTitle + ", fastDownAlertDesc=" + fastDownAlertDesc + ", fastDownAlertProceed=" + fastDownAlertProceed + ", fastDownAlertCancel=" + fastDownAlertCancel + ", calendarDone=" + calendarDone + ", calendarCancel=" + calendarCancel + ", dailyLimitExceedHdr=" + dailyLimitExceedHdr + ", dailyLimitExceedBody=" + dailyLimitExceedBody + ", proceed=" + proceed + ", cancel=" + cancel + ", attentionHdr=" + attentionHdr + ", attentionCnt=" + attentionCnt + ", attentionKnowPayee=" + attentionKnowPayee + ", attentionCancel=" + attentionCancel + ", potDrawerHdr=" + potDrawerHdr + ", potDrawerLbl=" + potDrawerLbl + ", potDrawerBtn=" + potDrawerBtn + ", sureToProceed=" + sureToProceed + ", realTransferUnavailable=" + realTransferUnavailable + ", fundsNotdeducted=" + fundsNotdeducted + ", alertProceed=" + alertProceed + ", alertCancel=" + alertCancel + ", transferReceived=" + transferReceived + ", toolTipTitle=" + toolTipTitle + ", toolTipMsg=" + toolTipMsg + ", done=" + done + ")"
    }

}
