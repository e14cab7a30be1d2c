/*
 * Recurring schedule attached to a P2PTransferRequest through setStandingInstruction. Every field
 * is exposed to Gson, and the dates are plain strings whose format is left to the caller.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StandingInstruction {

    @Expose
    @SerializedName("paymentFrequency")
    private String paymentFrequency;

    /**
     * Primitive fields: perpetualFlag and the count below default to false and 0, and they are
     * written with those values when not set.
     */
    @Expose
    @SerializedName("perpetualFlag")
    private boolean perpetualFlag;

    @Expose
    @SerializedName("standingInstructionCount")
    private int standingInstructionCount;

    /**
     * The start and end dates are sent exactly as given, with no checks in this class.
     */
    @Expose
    @SerializedName("standingInstructionEndDate")
    private String standingInstructionEndDate;

    @Expose
    @SerializedName("standingInstructionStartDate")
    private String standingInstructionStartDate;

    public void setPaymentFrequency(String paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public void setPerpetualFlag(boolean perpetualFlag) {
        this.perpetualFlag = perpetualFlag;
    }

    public void setStandingInstructionEndDate(String standingInstructionEndDate) {
        this.standingInstructionEndDate = standingInstructionEndDate;
    }

    public void setStandingInstructionStartDate(String standingInstructionStartDate) {
        this.standingInstructionStartDate = standingInstructionStartDate;
    }
}
