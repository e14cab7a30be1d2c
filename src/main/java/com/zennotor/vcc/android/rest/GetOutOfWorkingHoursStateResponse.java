/*
 * Reports per-channel availability as parallel fields for chat, audio and video: each channel has
 * a Boolean flag and an UnavailableReason. It also holds two maps keyed by InteractionType and one
 * shared message. All of these are plain bean properties with no checks, so a channel's flag and
 * reason are set separately and nothing keeps them consistent.
 */
package com.zennotor.vcc.android.rest;

import java.util.Map;

/**
 * Which channels are available now, and the working hours (Configuration/GetOutOfWorkingHoursState).
 */
public class GetOutOfWorkingHoursStateResponse
{
	private String ChannelUnavailableMessage;
	private UnavailableReason ChatUnavailableReason;
	private UnavailableReason AudioUnavailableReason;
	private UnavailableReason VideoUnavailableReason;
	/**
	 * The Boolean flags are null when unset, so testing one directly, as in if
	 * (getIsChatChannelAvailable()), throws NullPointerException in that case.
	 * Boolean.TRUE.equals(...) treats null as false.
	 */
	private Boolean IsChatChannelAvailable;
	private Boolean IsAudioChannelAvailable;
	private Boolean IsVideoChannelAvailable;
	private Boolean IsHoliday;
	/**
	 * Map.get returns null for a channel that has no entry, so a missing InteractionType key reads
	 * the same as an entry holding null.
	 */
	private Map<InteractionType, String> ChannelWorkingHoursMessages;
	private Map<InteractionType, String> ChannelWorkingHours;
	/**
	 * Counts whole seconds in an Integer, so for example 5400 means 90 minutes, that is 1 h 30
	 * min. It is null when unset.
	 */
	private Integer ChatRemainingWorkingTimeInSeconds;

	public String getChannelUnavailableMessage()
	{
		return this.ChannelUnavailableMessage;
	}

	public void setChannelUnavailableMessage(String value)
	{
		this.ChannelUnavailableMessage = value;
	}

	public UnavailableReason getChatUnavailableReason()
	{
		return this.ChatUnavailableReason;
	}

	public void setChatUnavailableReason(UnavailableReason value)
	{
		this.ChatUnavailableReason = value;
	}

	public UnavailableReason getAudioUnavailableReason()
	{
		return this.AudioUnavailableReason;
	}

	public void setAudioUnavailableReason(UnavailableReason value)
	{
		this.AudioUnavailableReason = value;
	}

	public UnavailableReason getVideoUnavailableReason()
	{
		return this.VideoUnavailableReason;
	}

	public void setVideoUnavailableReason(UnavailableReason value)
	{
		this.VideoUnavailableReason = value;
	}

	public Boolean getIsChatChannelAvailable()
	{
		return this.IsChatChannelAvailable;
	}

	public void setIsChatChannelAvailable(Boolean value)
	{
		this.IsChatChannelAvailable = value;
	}

	public Boolean getIsAudioChannelAvailable()
	{
		return this.IsAudioChannelAvailable;
	}

	public void setIsAudioChannelAvailable(Boolean value)
	{
		this.IsAudioChannelAvailable = value;
	}

	public Boolean getIsVideoChannelAvailable()
	{
		return this.IsVideoChannelAvailable;
	}

	public void setIsVideoChannelAvailable(Boolean value)
	{
		this.IsVideoChannelAvailable = value;
	}

	public Boolean getIsHoliday()
	{
		return this.IsHoliday;
	}

	public void setIsHoliday(Boolean value)
	{
		this.IsHoliday = value;
	}

	public Map<InteractionType, String> getChannelWorkingHoursMessages()
	{
		return this.ChannelWorkingHoursMessages;
	}

	public void setChannelWorkingHoursMessages(Map<InteractionType, String> value)
	{
		this.ChannelWorkingHoursMessages = value;
	}

	public Map<InteractionType, String> getChannelWorkingHours()
	{
		return this.ChannelWorkingHours;
	}

	public void setChannelWorkingHours(Map<InteractionType, String> value)
	{
		this.ChannelWorkingHours = value;
	}

	public Integer getChatRemainingWorkingTimeInSeconds()
	{
		return this.ChatRemainingWorkingTimeInSeconds;
	}

	public void setChatRemainingWorkingTimeInSeconds(Integer value)
	{
		this.ChatRemainingWorkingTimeInSeconds = value;
	}

	public String toString()
	{
		// Prints all eleven fields in declaration order. Each map prints through its own toString,
		// and a null field prints as null.
		return "GetOutOfWorkingHoursStateResponse: [ChannelUnavailableMessage: " + this.ChannelUnavailableMessage + ", ChatUnavailableReason: " + this.ChatUnavailableReason + ", AudioUnavailableReason: " + this.AudioUnavailableReason + ", VideoUnavailableReason: " + this.VideoUnavailableReason + ", IsChatChannelAvailable: " + this.IsChatChannelAvailable + ", IsAudioChannelAvailable: " + this.IsAudioChannelAvailable + ", IsVideoChannelAvailable: " + this.IsVideoChannelAvailable + ", IsHoliday: " + this.IsHoliday + ", ChannelWorkingHoursMessages: " + this.ChannelWorkingHoursMessages + ", ChannelWorkingHours: " + this.ChannelWorkingHours + ", ChatRemainingWorkingTimeInSeconds: " + this.ChatRemainingWorkingTimeInSeconds + "]";
	}

} //GetOutOfWorkingHoursStateResponse
