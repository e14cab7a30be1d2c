/*
 * A report request type that adds no fields to ReportWebBaseRequest; its toString shows the base
 * text nested in brackets.
 */
package com.zennotor.vcc.android.rest;

public class KafkaExportAuditTrialReportWebRequest extends ReportWebBaseRequest
{
	@Override
	public String toString()
	{
		String returnStr = "";
		returnStr += "KafkaExportAuditTrialReportWebRequest: [";
		returnStr += "";
		returnStr += ", [" + super.toString() + "]";
		returnStr += "]";

		return returnStr;
	}
}
