/*
 * Holds the schedule date string that is nested under futureDatedTransaction in the transfer
 * requests, passed through as given without parsing or format checks.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FutureDatedTransaction {
    @Expose
    @SerializedName("scheduleDate")
    private String scheduleDate;

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
}
