/*
 * Holds one row of an export audit report: which entity was exported, when it occurred, the export
 * status, the start time, the last error time and code, and how many tries were made. Each time is
 * kept both as a Date and as a separately set String, and nothing here keeps the two in step. The
 * class only stores values set by callers; toString lists them in a fixed order and then adds the
 * base row's text.
 */
package com.zennotor.vcc.android.rest;

public class KafkaExportAuditTrialReportSlimDTO extends ReportWebBaseSlimDto
{
	private java.lang.String AdditionalInfo;
	/**
	 * Paired with EntityOccurrenceDateString; setting one leaves the other unchanged.
	 */
	private java.util.Date EntityOccurrenceDate;
	private java.lang.String EntityOccurrenceDateString;
	private KafkaExportEntityType EntityType;
	private KafkaFailureCode ErrorCode;
	private java.util.Date ExportStartTime;
	private java.lang.String ExportStartTimeString;
	private KafkaExportStatus ExportStatus;
	/**
	 * Boxed, so it stays null when no count was set, where an int would default to 0.
	 */
	private java.lang.Integer ExportTries;
	private java.lang.String Identifier;
	private java.util.Date LastErrorTime;
	private java.lang.String LastErrorTimeString;

	public java.lang.String getAdditionalInfo()
	{
		return AdditionalInfo;
	}

	public java.util.Date getEntityOccurrenceDate()
	{
		return EntityOccurrenceDate;
	}

	public java.lang.String getEntityOccurrenceDateString()
	{
		return EntityOccurrenceDateString;
	}

	public KafkaExportEntityType getEntityType()
	{
		return EntityType;
	}

	public KafkaFailureCode getErrorCode()
	{
		return ErrorCode;
	}

	public java.util.Date getExportStartTime()
	{
		return ExportStartTime;
	}

	public java.lang.String getExportStartTimeString()
	{
		return ExportStartTimeString;
	}

	public KafkaExportStatus getExportStatus()
	{
		return ExportStatus;
	}

	public java.lang.Integer getExportTries()
	{
		return ExportTries;
	}

	public java.lang.String getIdentifier()
	{
		return Identifier;
	}

	public java.util.Date getLastErrorTime()
	{
		return LastErrorTime;
	}

	public java.lang.String getLastErrorTimeString()
	{
		return LastErrorTimeString;
	}

	public void setAdditionalInfo(java.lang.String value)
	{
		AdditionalInfo = value;
	}

	public void setEntityOccurrenceDate(java.util.Date value)
	{
		EntityOccurrenceDate = value;
	}

	public void setEntityOccurrenceDateString(java.lang.String value)
	{
		EntityOccurrenceDateString = value;
	}

	public void setEntityType(KafkaExportEntityType value)
	{
		EntityType = value;
	}

	public void setErrorCode(KafkaFailureCode value)
	{
		ErrorCode = value;
	}

	/**
	 * ExportStartTime and ExportStartTimeString are stored separately, and so are the two
	 * LastErrorTime fields.
	 */
	public void setExportStartTime(java.util.Date value)
	{
		ExportStartTime = value;
	}

	public void setExportStartTimeString(java.lang.String value)
	{
		ExportStartTimeString = value;
	}

	public void setExportStatus(KafkaExportStatus value)
	{
		ExportStatus = value;
	}

	public void setExportTries(java.lang.Integer value)
	{
		ExportTries = value;
	}

	public void setIdentifier(java.lang.String value)
	{
		Identifier = value;
	}

	public void setLastErrorTime(java.util.Date value)
	{
		LastErrorTime = value;
	}

	public void setLastErrorTimeString(java.lang.String value)
	{
		LastErrorTimeString = value;
	}
	
	@Override
	public String toString()
	{
		// Builds the text by repeated concatenation. Null fields print as null, and Date fields
		// use Date.toString, so the result follows the default time zone.
		String returnStr = "";
		returnStr += "KafkaExportAuditTrialReportSlimDTO: [";
		returnStr += "EntityOccurrenceDate: " + EntityOccurrenceDate;
		returnStr += ", EntityOccurrenceDateString: " + EntityOccurrenceDateString;
		returnStr += ", EntityType: " + EntityType;
		returnStr += ", Identifier: " + Identifier;
		returnStr += ", AdditionalInfo: " + AdditionalInfo;
		returnStr += ", ExportStatus: " + ExportStatus;
		returnStr += ", ExportStartTime: " + ExportStartTime;
		returnStr += ", ExportStartTimeString: " + ExportStartTimeString;
		returnStr += ", LastErrorTime: " + LastErrorTime;
		returnStr += ", LastErrorTimeString: " + LastErrorTimeString;
		returnStr += ", ErrorCode: " + ErrorCode;
		returnStr += ", ExportTries: " + ExportTries;
		// Appends the base class text inside brackets after this class's fields.
		returnStr += ", [" + super.toString() + "]";
		returnStr += "]";

		return returnStr;
	}
}
