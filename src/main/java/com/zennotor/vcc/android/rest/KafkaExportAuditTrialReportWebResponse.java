/*
 * A report response that carries an array of audit report rows on top of the content of
 * ReportWebBaseResponse.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class KafkaExportAuditTrialReportWebResponse extends ReportWebBaseResponse
{
	private KafkaExportAuditTrialReportSlimDTO[] KafkaExportAuditTrialReportWebArray;

	/**
	 * Returns the stored array, not a copy; it may be null if it was never set.
	 */
	public KafkaExportAuditTrialReportSlimDTO[] getKafkaExportAuditTrialReportWebArray()
	{
		return KafkaExportAuditTrialReportWebArray;
	}

	public void setKafkaExportAuditTrialReportWebArray(KafkaExportAuditTrialReportSlimDTO[] value)
	{
		KafkaExportAuditTrialReportWebArray = value;
	}

	@Override
	public String toString()
	{
		String returnStr = "";
		returnStr += "KafkaExportAuditTrialReportWebResponse: [";
		// Arrays.toString renders each row through its own toString and prints null for a missing
		// array.
		returnStr += "KafkaExportAuditTrialReportWebArray: " + Arrays.toString(KafkaExportAuditTrialReportWebArray);
		returnStr += ", [" + super.toString() + "]";
		returnStr += "]";

		return returnStr;
	}
}
