/*
 * Holds one appointment's start time as an unparsed String; it is read-only here.
 */
package com.renvetro.mobile.pt3.starter.help_support.data.model;

public class RMAppoitmentDetailsResponse {
    private String appointmentStartTime;

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

}
