/*
 * Adds an array of EntitlementAssignmentSlimDTO rows to the fields of ReportWebBaseResponse;
 * toString prints the array with Arrays.toString, then the base text.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class EntitlementAssignmentReportWebResponse extends ReportWebBaseResponse
{
    private EntitlementAssignmentSlimDTO[] EntitlementAssignmentReportWebArray;

    public EntitlementAssignmentSlimDTO[] getEntitlementAssignmentReportWebArray() 
    {
        // Returns the stored array, not a copy; a null array prints as "null" in toString.
        return this.EntitlementAssignmentReportWebArray;
    }

    public void setEntitlementAssignmentReportWebArray(EntitlementAssignmentSlimDTO[] value) 
    {
        this.EntitlementAssignmentReportWebArray = value;
    }

    @Override
    public String toString()
    {
        return "EntitlementAssignmentReportWebResponse: [EntitlementAssignmentReportWebArray: " + Arrays.toString(this.EntitlementAssignmentReportWebArray) + ", [" + super.toString() + "]]";
    }
}
