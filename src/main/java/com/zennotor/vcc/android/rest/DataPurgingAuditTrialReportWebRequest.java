/*
 * Adds nothing to ReportWebBaseRequest but a toString that names this type.
 */
package com.zennotor.vcc.android.rest;

public class DataPurgingAuditTrialReportWebRequest extends ReportWebBaseRequest
{
    @Override
    public String toString()
    {
        return "DataPurgingAuditTrialReportWebRequest: [" + ", [" + super.toString() + "]]";
    }
}
