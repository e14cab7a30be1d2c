/*
 * Wraps the array of WorkgroupTimeSpentSlimDTO rows for a time-spent report, storing and returning
 * that array by reference with no copy.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class WorkgroupTimeSpentReportWebResponse
{
    private WorkgroupTimeSpentSlimDTO[] WorkgroupTimeSpentReportWebArray;

    public WorkgroupTimeSpentSlimDTO[] getWorkgroupTimeSpentReportWebArray()
    {
        return WorkgroupTimeSpentReportWebArray;
    }
    
    public void setWorkgroupTimeSpentReportWebArray(WorkgroupTimeSpentSlimDTO[] workgroupTimeSpentReportWebArray)
    {
        this.WorkgroupTimeSpentReportWebArray = workgroupTimeSpentReportWebArray;
    }
    
    @Override
    public String toString()
    {
        // Arrays.toString calls each row's own toString, so a large result becomes one very long
        // line, and a null array prints as null.
        return "WorkgroupTimeSpentReportWebResponse: [WorkgroupTimeSpentReportWebArray: " + Arrays.toString(this.WorkgroupTimeSpentReportWebArray) + "]";
    }
}
