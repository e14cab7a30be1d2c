/*
 * Holds a list of appointment details, a manager's full name and an appointment count, all
 * read-only here.
 */
package com.renvetro.mobile.pt3.starter.help_support.data.model;

import java.util.List;

public class RMBookAppoitmentResponse {
    private List<RMAppoitmentDetailsResponse> appoitmentDetails;
    private String primaryRelationshipManagerFullName;
    /**
     * Kept apart from the list; nothing here derives it from the list's size, so the two can
     * differ.
     */
    private int totalAppointmentsCount;

    public List<RMAppoitmentDetailsResponse> getAppoitmentDetails() {
        return appoitmentDetails;
    }

    public String getPrimaryRelationshipManagerFullName() {
        return primaryRelationshipManagerFullName;
    }

    public int getTotalAppointmentsCount() {
        return totalAppointmentsCount;
    }

}
