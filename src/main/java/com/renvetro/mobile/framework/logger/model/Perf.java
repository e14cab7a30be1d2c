/*
 * Holds one performance-log record as a plain Gson model: each field carries a @SerializedName
 * key, so Gson reads and writes the JSON keys shown rather than the Java names. The getters and
 * setters only copy values in and out, with no checks or conversion. Up to six API calls per
 * record are kept in numbered slots (apiN...), and only slot 1 also stores a status message and a
 * response code. String fields start as null and numeric ones as 0, so a record that is only
 * partly filled still carries 0 for every number it never set.
 */
package com.renvetro.mobile.framework.logger.model;

import com.google.gson.annotations.SerializedName;

public class Perf
{

	@SerializedName("action")
	private String action;

	/**
	 * Only slot 1 has a status message and a response code; slots 2 to 6 carry just a name, a
	 * start time, an end time and a duration.
	 */
	@SerializedName("api1StatusMessage")
	private String api1StatusMessage;

	@SerializedName("api1fname")
	private String api1fname;

	@SerializedName("api1responseCode")
	private String api1responseCode;

	/**
	 * Start and end times are Strings, so whatever text the caller formats is kept unchanged; only
	 * the duration (api1ttime) is numeric.
	 */
	@SerializedName("api1tendtime")
	private String api1tendtime;

	@SerializedName("api1tstarttime")
	private String api1tstarttime;

	/**
	 * The duration is not computed from the start and end strings, so the caller must set it. If
	 * it is never set it stays 0, which a reader cannot tell apart from a zero-length call.
	 */
	@SerializedName("api1ttime")
	private long api1ttime;

	/**
	 * Slots 2 to 6 repeat the same four-field pattern; nothing here requires lower slots to be
	 * filled before higher ones.
	 */
	@SerializedName("api2fname")
	private String api2fname;

	@SerializedName("api2tendtime")
	private String api2tendtime;

	@SerializedName("api2tstarttime")
	private String api2tstarttime;

	@SerializedName("api2ttime")
	private long api2ttime;

	@SerializedName("api3fname")
	private String api3fname;

	@SerializedName("api3tendtime")
	private String api3tendtime;

	@SerializedName("api3tstarttime")
	private String api3tstarttime;

	@SerializedName("api3ttime")
	private long api3ttime;

	@SerializedName("api4fname")
	private String api4fname;

	@SerializedName("api4tendtime")
	private String api4tendtime;

	@SerializedName("api4tstarttime")
	private String api4tstarttime;

	@SerializedName("api4ttime")
	private long api4ttime;

	@SerializedName("api5fname")
	private String api5fname;

	@SerializedName("api5tendtime")
	private String api5tendtime;

	@SerializedName("api5tstarttime")
	private String api5tstarttime;

	@SerializedName("api5ttime")
	private long api5ttime;

	@SerializedName("api6fname")
	private String api6fname;

	@SerializedName("api6tendtime")
	private String api6tendtime;

	@SerializedName("api6tstarttime")
	private String api6tstarttime;

	@SerializedName("api6ttime")
	private long api6ttime;

	/**
	 * The JSON key is lower-case "apiuri" while the Java field is apiUri. Renaming the field
	 * leaves the JSON unchanged, but changing the annotation changes the key.
	 */
	@SerializedName("apiuri")
	private String apiUri;

	/**
	 * The key is exactly "erromsg"; a consumer that reads any other spelling will not find this
	 * value.
	 */
	@SerializedName("erromsg")
	private String erromsg;

	@SerializedName("eventType")
	private String eventType;

	@SerializedName("moduleName")
	private String moduleName;

	/**
	 * The whole-module duration is set on its own, apart from the per-API durations, and nothing
	 * here checks it against their sum.
	 */
	@SerializedName("moduletime")
	private long moduletime;

	@SerializedName("pagename")
	private String pagename;

	/**
	 * Because this is an int, a record that never sets it still carries sequenceId 0 rather than
	 * leaving it out.
	 */
	@SerializedName("sequenceId")
	private int sequenceId;

	@SerializedName("sourceApplication")
	private String sourceApplication;

	@SerializedName("status")
	private String status;

	/**
	 * Getters return the stored values directly; a String that was never set comes back null, and
	 * a long or int getter returns 0 in that case.
	 */
	public String getAction()
	{
		return action;
	}

	public String getApi1StatusMessage()
	{
		return api1StatusMessage;
	}

	public String getApi1fname()
	{
		return api1fname;
	}

	public String getApi1responseCode()
	{
		return api1responseCode;
	}

	public String getApi1tendtime()
	{
		return api1tendtime;
	}

	public String getApi1tstarttime()
	{
		return api1tstarttime;
	}

	public long getApi1ttime()
	{
		return api1ttime;
	}

	public String getApi2fname()
	{
		return api2fname;
	}

	public String getApi2tendtime()
	{
		return api2tendtime;
	}

	public String getApi2tstarttime()
	{
		return api2tstarttime;
	}

	public long getApi2ttime()
	{
		return api2ttime;
	}

	public String getApi3fname()
	{
		return api3fname;
	}

	public String getApi3tendtime()
	{
		return api3tendtime;
	}

	public String getApi3tstarttime()
	{
		return api3tstarttime;
	}

	public long getApi3ttime()
	{
		return api3ttime;
	}

	public String getApi4fname()
	{
		return api4fname;
	}

	public String getApi4tendtime()
	{
		return api4tendtime;
	}

	public String getApi4tstarttime()
	{
		return api4tstarttime;
	}

	public long getApi4ttime()
	{
		return api4ttime;
	}

	public String getApi5fname()
	{
		return api5fname;
	}

	public String getApi5tendtime()
	{
		return api5tendtime;
	}

	public String getApi5tstarttime()
	{
		return api5tstarttime;
	}

	public long getApi5ttime()
	{
		return api5ttime;
	}

	public String getApi6fname()
	{
		return api6fname;
	}

	public String getApi6tendtime()
	{
		return api6tendtime;
	}

	public String getApi6tstarttime()
	{
		return api6tstarttime;
	}

	public long getApi6ttime()
	{
		return api6ttime;
	}

	public String getApiUri()
	{
		return apiUri;
	}

	public String getErromsg()
	{
		return erromsg;
	}

	public String getEventType()
	{
		return eventType;
	}

	public String getModuleName()
	{
		return moduleName;
	}

	public long getModuletime()
	{
		return moduletime;
	}

	public String getPagename()
	{
		return pagename;
	}

	public int getSequenceId()
	{
		return sequenceId;
	}

	public String getSourceApplication()
	{
		return sourceApplication;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Setters overwrite without validation, so null, empty or negative values are stored and later
	 * serialized as given.
	 */
	public void setAction(String action)
	{
		this.action = action;
	}

	public void setApi1StatusMessage(String api1StatusMessage)
	{
		this.api1StatusMessage = api1StatusMessage;
	}

	public void setApi1fname(String api1fname)
	{
		this.api1fname = api1fname;
	}

	public void setApi1responseCode(String api1responseCode)
	{
		this.api1responseCode = api1responseCode;
	}

	public void setApi1tendtime(String api1tendtime)
	{
		this.api1tendtime = api1tendtime;
	}

	public void setApi1tstarttime(String api1tstarttime)
	{
		this.api1tstarttime = api1tstarttime;
	}

	public void setApi1ttime(long api1ttime)
	{
		this.api1ttime = api1ttime;
	}

	public void setApi2fname(String api2fname)
	{
		this.api2fname = api2fname;
	}

	public void setApi2tendtime(String api2tendtime)
	{
		this.api2tendtime = api2tendtime;
	}

	public void setApi2tstarttime(String api2tstarttime)
	{
		this.api2tstarttime = api2tstarttime;
	}

	public void setApi2ttime(long api2ttime)
	{
		this.api2ttime = api2ttime;
	}

	public void setApi3fname(String api3fname)
	{
		this.api3fname = api3fname;
	}

	public void setApi3tendtime(String api3tendtime)
	{
		this.api3tendtime = api3tendtime;
	}

	public void setApi3tstarttime(String api3tstarttime)
	{
		this.api3tstarttime = api3tstarttime;
	}

	public void setApi3ttime(long api3ttime)
	{
		this.api3ttime = api3ttime;
	}

	public void setApi4fname(String api4fname)
	{
		this.api4fname = api4fname;
	}

	public void setApi4tendtime(String api4tendtime)
	{
		this.api4tendtime = api4tendtime;
	}

	public void setApi4tstarttime(String api4tstarttime)
	{
		this.api4tstarttime = api4tstarttime;
	}

	public void setApi4ttime(long api4ttime)
	{
		this.api4ttime = api4ttime;
	}

	public void setApi5fname(String api5fname)
	{
		this.api5fname = api5fname;
	}

	public void setApi5tendtime(String api5tendtime)
	{
		this.api5tendtime = api5tendtime;
	}

	public void setApi5tstarttime(String api5tstarttime)
	{
		this.api5tstarttime = api5tstarttime;
	}

	public void setApi5ttime(long api5ttime)
	{
		this.api5ttime = api5ttime;
	}

	public void setApi6fname(String api6fname)
	{
		this.api6fname = api6fname;
	}

	public void setApi6tendtime(String api6tendtime)
	{
		this.api6tendtime = api6tendtime;
	}

	public void setApi6tstarttime(String api6tstarttime)
	{
		this.api6tstarttime = api6tstarttime;
	}

	public void setApi6ttime(long api6ttime)
	{
		this.api6ttime = api6ttime;
	}

	public void setApiUri(String apiUri)
	{
		this.apiUri = apiUri;
	}

	public void setErromsg(String erromsg)
	{
		this.erromsg = erromsg;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
	}

	public void setModuleName(String moduleName)
	{
		this.moduleName = moduleName;
	}

	public void setModuletime(long moduletime)
	{
		this.moduletime = moduletime;
	}

	public void setPagename(String pagename)
	{
		this.pagename = pagename;
	}

	/**
	 * Any int is accepted, including negatives and repeats; the order between records is not
	 * checked here.
	 */
	public void setSequenceId(int sequenceId)
	{
		this.sequenceId = sequenceId;
	}

	public void setSourceApplication(String sourceApplication)
	{
		this.sourceApplication = sourceApplication;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	/**
	 * Builds a debug string prefixed "PerfItem" from only some of the fields, in a fixed mixed
	 * order. It omits api1StatusMessage, api1responseCode, every start and end time, apiUri and
	 * eventType. Numbers are quoted like text, so api2ttime = 120 appears as "api2ttime = '120'",
	 * and a String field that was never set appears as 'null'.
	 */
	@Override
	public String toString()
	{
		return "PerfItem{" +
				"api2ttime = '" + api2ttime + '\'' +
				",api6fname = '" + api6fname + '\'' +
				",moduleName = '" + moduleName + '\'' +
				",api3ttime = '" + api3ttime + '\'' +
				",moduletime = '" + moduletime + '\'' +
				",erromsg = '" + erromsg + '\'' +
				",api3fname = '" + api3fname + '\'' +
				",api5ttime = '" + api5ttime + '\'' +
				",api4ttime = '" + api4ttime + '\'' +
				",api1fname = '" + api1fname + '\'' +
				",api5fname = '" + api5fname + '\'' +
				",action = '" + action + '\'' +
				",api2fname = '" + api2fname + '\'' +
				",api4fname = '" + api4fname + '\'' +
				",api6ttime = '" + api6ttime + '\'' +
				",api1ttime = '" + api1ttime + '\'' +
				",pagename = '" + pagename + '\'' +
				",status = '" + status + '\'' +
				",sequenceId = '" + sequenceId + '\'' +
				",sourceApplication = '" + sourceApplication + '\'' +
				"}";
	}
}
