/*
 * Wraps an array of DataPurgingAuditTrialSlimDTO rows with no base class, so its toString shows
 * only that array.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class DataPurgingAuditTrialReportWebResponse 
{
    private DataPurgingAuditTrialSlimDTO[] DataPurgingAuditTrialReportWebArray;

    public DataPurgingAuditTrialSlimDTO[] getDataPurgingAuditTrialReportWebArray() 
    {
        // Returns the stored array itself, so changes to its elements are seen by this response.
        return this.DataPurgingAuditTrialReportWebArray;
    }

    public void setDataPurgingAuditTrialReportWebArray(DataPurgingAuditTrialSlimDTO[] value) 
    {
        this.DataPurgingAuditTrialReportWebArray = value;
    }

    @Override
    public String toString()
    {
        return "DataPurgingAuditTrialReportWebResponse: [DataPurgingAuditTrialReportWebArray: " + Arrays.toString(this.DataPurgingAuditTrialReportWebArray) + "]";
    }
}
