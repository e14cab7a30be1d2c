/*
 * Adds no fields to ReportWebBaseRequest; toString only wraps the inherited text.
 */
package com.zennotor.vcc.android.rest;

public class EntitlementAssignmentReportWebRequest extends ReportWebBaseRequest
{
    @Override
    public String toString()
    {
        return "EntitlementAssignmentReportWebRequest: [" + ", [" + super.toString() + "]]";
    }
}
