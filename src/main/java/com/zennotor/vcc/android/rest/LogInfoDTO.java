/*
 * Pairs a LoggerLevel with the log text.
 */
package com.zennotor.vcc.android.rest;

/**
 * One log record sent to the server.
 */
public class LogInfoDTO
{
	private LoggerLevel Level;
	/**
	 * A String here, unlike the byte array of the same name in InteractionLogDto.
	 */
	private String LogData;

	public LoggerLevel getLevel()
	{
		return this.Level;
	}

	public void setLevel(LoggerLevel value)
	{
		this.Level = value;
	}

	public String getLogData()
	{
		return this.LogData;
	}

	public void setLogData(String value)
	{
		this.LogData = value;
	}

	public String toString()
	{
		return "LogInfoDTO: [Level: " + this.Level + ", LogData: " + this.LogData + "]";
	}

} //LogInfoDTO
