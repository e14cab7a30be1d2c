/*
 * Holds a flat set of report values. These are a subject label, a start date in both Date and
 * String form, a time string, and a long list of numeric measures, most of them repeated once each
 * for video, audio and chat. Data goes in only through the public setters and comes out through
 * the getters or toString. No method reads one field to compute another, so every total, average,
 * rate and percentage is exactly what a caller stored. All numeric fields are boxed Double and
 * start as null, and the superclass's own text is folded into the end of toString.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * ReportWebBaseSlimDto is used without an import, so it sits in this same package. No constructor
 * is declared, so the implicit no-argument one calls the superclass's no-argument constructor and
 * leaves every field declared here null until a setter runs.
 */
public class SubjectChannelWiseSlimDTO extends ReportWebBaseSlimDto {
	/**
	 * Free-text label with no null or empty check. A value that was never set prints as the word
	 * null in toString.
	 */
	private String Subject;
	/**
	 * Held as a mutable Date reference. The setter stores the caller's object and the getter
	 * returns that same object, so a change made to that Date after setting is visible through
	 * this field.
	 */
	private Date DateStarting;
	/**
	 * Kept apart from DateStarting. Nothing in the class formats the Date into this String or
	 * parses the String back, so the two agree only when the caller sets both from the same value.
	 */
	private String DateStartingString;
	/**
	 * Stored as a plain String rather than a Date or a number. The class neither parses nor checks
	 * its format, so any text, including an empty string, is accepted.
	 */
	private String Time;
	/**
	 * Offered values per channel are boxed Double rather than int, so they can hold fractions and
	 * default to null. Unboxing an unset one into a primitive double throws NullPointerException,
	 * so callers doing arithmetic must check for null first.
	 */
	private Double OfferedVideoCalls;
	private Double OfferedAudioCalls;
	private Double OfferedChatCalls;
	/**
	 * Each abandoned value is set on its own. The class keeps no rule that answered plus abandoned
	 * equals offered for a channel, so the three groups can disagree if the caller fills them from
	 * different sources.
	 */
	private Double AbandonedVideoCalls;
	private Double AbandonedAudioCalls;
	private Double AbandonedChatCalls;
	/**
	 * One answered value per channel. The ten bucket fields per channel further down are never
	 * summed into these, so changing a bucket leaves these totals as they were.
	 */
	private Double VideoCallsAnswered;
	private Double AudioCallsAnswered;
	private Double ChatCallsAnswered;
	/**
	 * The average wait, talk and hold fields are stored values, not derived ones. No method
	 * divides a total by a count here, so setting TalkTimeVideo to 600 with VideoCallsAnswered at
	 * 10 leaves AvgVideoTalkTime at whatever it held before, not 60.
	 */
	private Double AvgVideoWaitTime;
	private Double AvgAudioWaitTime;
	private Double AvgChatWaitTime;
	private Double AvgVideoTalkTime;
	private Double AvgAudioTalkTime;
	private Double AvgChatTalkTime;
	private Double AvgVideoHoldTime;
	private Double AvgAudioHoldTime;
	private Double AvgChatHoldTime;
	/**
	 * Set directly by the caller. These are not computed as the largest value across any of the
	 * bucket fields, and no check ties them to the averages above.
	 */
	private Double MaxVideoDelay;
	private Double MaxAudioDelay;
	private Double MaxChatDelay;
	private Double UpgradedVideoCalls;
	private Double UpgradedAudioCalls;
	private Double UpgradedChatCalls;
	/**
	 * Stored as given. The class does no division of answered by offered, so a zero offered count
	 * has no effect here. Whether the value is a fraction or a hundred-based figure is decided by
	 * whoever fills it.
	 */
	private Double PercentageAnsweredVideoCalls;
	private Double PercentageAnsweredAudioCalls;
	private Double PercentageAnsweredChatCalls;
	/**
	 * Only the chat channel has this measure. There is no video or audio field of the same kind,
	 * and it is printed right after the three answered percentages.
	 */
	private Double OnlineOfflineRedirectionsChatCalls;
	/**
	 * Each channel and outcome has ten bucket fields. Their name ranges go 01To05 through 26To30
	 * in steps of five, then 31To40, 41To50 and 51To60 in steps of ten, and end with an open-ended
	 * Over60. By the names, 7 falls in 06To10 and 35 falls in 31To40, but no code here does that
	 * sorting. The class also never checks that the ten buckets add up to VideoCallsAnswered.
	 */
	private Double VideoAnswered01To05;
	private Double VideoAnswered06To10;
	private Double VideoAnswered11To15;
	private Double VideoAnswered16To20;
	private Double VideoAnswered21To25;
	private Double VideoAnswered26To30;
	private Double VideoAnswered31To40;
	private Double VideoAnswered41To50;
	private Double VideoAnswered51To60;
	private Double VideoAnsweredOver60;
	/**
	 * These use the same ten name ranges as the answered buckets, kept separately for the
	 * abandoned outcome. Nothing checks that they add up to AbandonedVideoCalls.
	 */
	private Double VideoAbandoned01To05;
	private Double VideoAbandoned06To10;
	private Double VideoAbandoned11To15;
	private Double VideoAbandoned16To20;
	private Double VideoAbandoned21To25;
	private Double VideoAbandoned26To30;
	private Double VideoAbandoned31To40;
	private Double VideoAbandoned41To50;
	private Double VideoAbandoned51To60;
	private Double VideoAbandonedOver60;
	/**
	 * Audio repeats the video layout field for field: ten answered buckets, then ten abandoned
	 * buckets, with the same range names.
	 */
	private Double AudioAnswered01To05;
	private Double AudioAnswered06To10;
	private Double AudioAnswered11To15;
	private Double AudioAnswered16To20;
	private Double AudioAnswered21To25;
	private Double AudioAnswered26To30;
	private Double AudioAnswered31To40;
	private Double AudioAnswered41To50;
	private Double AudioAnswered51To60;
	private Double AudioAnsweredOver60;
	private Double AudioAbandoned01To05;
	private Double AudioAbandoned06To10;
	private Double AudioAbandoned11To15;
	private Double AudioAbandoned16To20;
	private Double AudioAbandoned21To25;
	private Double AudioAbandoned26To30;
	private Double AudioAbandoned31To40;
	private Double AudioAbandoned41To50;
	private Double AudioAbandoned51To60;
	private Double AudioAbandonedOver60;
	/**
	 * Chat follows the same twenty-field layout as video and audio. That brings the bucket fields
	 * to sixty in all across the three channels and two outcomes.
	 */
	private Double ChatAnswered01To05;
	private Double ChatAnswered06To10;
	private Double ChatAnswered11To15;
	private Double ChatAnswered16To20;
	private Double ChatAnswered21To25;
	private Double ChatAnswered26To30;
	private Double ChatAnswered31To40;
	private Double ChatAnswered41To50;
	private Double ChatAnswered51To60;
	private Double ChatAnsweredOver60;
	private Double ChatAbandoned01To05;
	private Double ChatAbandoned06To10;
	private Double ChatAbandoned11To15;
	private Double ChatAbandoned16To20;
	private Double ChatAbandoned21To25;
	private Double ChatAbandoned26To30;
	private Double ChatAbandoned31To40;
	private Double ChatAbandoned41To50;
	private Double ChatAbandoned51To60;
	private Double ChatAbandonedOver60;
	/**
	 * These talk totals sit beside the Avg talk fields with no link between them. Both are stored,
	 * and nothing keeps an average equal to its total divided by an answered count.
	 */
	private Double TalkTimeVideo;
	private Double TalkTimeAudio;
	private Double TalkTimeChat;
	/**
	 * Hold totals have the same independence from the Avg hold fields as the talk totals have from
	 * theirs.
	 */
	private Double HoldTimeVideo;
	private Double HoldTimeAudio;
	private Double HoldTimeChat;
	/**
	 * One transferred value per channel. Nothing adds it into, or subtracts it from, the answered
	 * or abandoned values.
	 */
	private Double TransferredVideo;
	private Double TransferredAudio;
	private Double TransferredChat;
	/**
	 * Stored, not computed from AbandonedVideoCalls and OfferedVideoCalls or their audio and chat
	 * peers. A zero offered count therefore raises no error here, and the rate is whatever the
	 * caller supplied.
	 */
	private Double AbandonedRateVideo;
	private Double AbandonedRateAudio;
	private Double AbandonedRateChat;
	/**
	 * Only the resulting value is kept. The threshold it is measured against is not a field of
	 * this class.
	 */
	private Double PercentageWithinServiceLevelVideo;
	private Double PercentageWithinServiceLevelAudio;
	private Double PercentageWithinServiceLevelChat;
	/**
	 * Nine numbered values with no channel in their names, so they are not split by video, audio
	 * and chat. No code here ties them to the ten bucket fields of any channel.
	 */
	private Double SecondsPeriod1;
	private Double SecondsPeriod2;
	private Double SecondsPeriod3;
	private Double SecondsPeriod4;
	private Double SecondsPeriod5;
	private Double SecondsPeriod6;
	private Double SecondsPeriod7;
	private Double SecondsPeriod8;
	private Double SecondsPeriod9;
	/**
	 * Like SecondsPeriod1 to SecondsPeriod9, this value is not split by channel. It is the last
	 * field printed before the superclass text in toString.
	 */
	private Double ClosedConversations;

	/**
	 * The getters follow in alphabetical order of field name, not declaration order. Each returns
	 * the field exactly as stored, or null if it was never set, with no copying, rounding or
	 * conversion.
	 */
	public Double getAbandonedAudioCalls() {
		return AbandonedAudioCalls;
	}

	public Double getAbandonedChatCalls() {
		return AbandonedChatCalls;
	}

	public Double getAbandonedRateAudio() {
		return AbandonedRateAudio;
	}

	public Double getAbandonedRateChat() {
		return AbandonedRateChat;
	}

	public Double getAbandonedRateVideo() {
		return AbandonedRateVideo;
	}

	public Double getAbandonedVideoCalls() {
		return AbandonedVideoCalls;
	}

	/**
	 * Zero-padded range names such as 01To05 and 06To10 make the alphabetical order match the
	 * numeric order of the buckets. Over60 sorts after 51To60 because letters sort after digits.
	 */
	public Double getAudioAbandoned01To05() {
		return AudioAbandoned01To05;
	}

	public Double getAudioAbandoned06To10() {
		return AudioAbandoned06To10;
	}

	public Double getAudioAbandoned11To15() {
		return AudioAbandoned11To15;
	}

	public Double getAudioAbandoned16To20() {
		return AudioAbandoned16To20;
	}

	public Double getAudioAbandoned21To25() {
		return AudioAbandoned21To25;
	}

	public Double getAudioAbandoned26To30() {
		return AudioAbandoned26To30;
	}

	public Double getAudioAbandoned31To40() {
		return AudioAbandoned31To40;
	}

	public Double getAudioAbandoned41To50() {
		return AudioAbandoned41To50;
	}

	public Double getAudioAbandoned51To60() {
		return AudioAbandoned51To60;
	}

	public Double getAudioAbandonedOver60() {
		return AudioAbandonedOver60;
	}

	public Double getAudioAnswered01To05() {
		return AudioAnswered01To05;
	}

	public Double getAudioAnswered06To10() {
		return AudioAnswered06To10;
	}

	public Double getAudioAnswered11To15() {
		return AudioAnswered11To15;
	}

	public Double getAudioAnswered16To20() {
		return AudioAnswered16To20;
	}

	public Double getAudioAnswered21To25() {
		return AudioAnswered21To25;
	}

	public Double getAudioAnswered26To30() {
		return AudioAnswered26To30;
	}

	public Double getAudioAnswered31To40() {
		return AudioAnswered31To40;
	}

	public Double getAudioAnswered41To50() {
		return AudioAnswered41To50;
	}

	public Double getAudioAnswered51To60() {
		return AudioAnswered51To60;
	}

	public Double getAudioAnsweredOver60() {
		return AudioAnsweredOver60;
	}

	/**
	 * The alphabetical layout puts this total after all twenty audio bucket getters, although the
	 * field itself is declared long before them.
	 */
	public Double getAudioCallsAnswered() {
		return AudioCallsAnswered;
	}

	public Double getAvgAudioHoldTime() {
		return AvgAudioHoldTime;
	}

	public Double getAvgAudioTalkTime() {
		return AvgAudioTalkTime;
	}

	public Double getAvgAudioWaitTime() {
		return AvgAudioWaitTime;
	}

	public Double getAvgChatHoldTime() {
		return AvgChatHoldTime;
	}

	public Double getAvgChatTalkTime() {
		return AvgChatTalkTime;
	}

	public Double getAvgChatWaitTime() {
		return AvgChatWaitTime;
	}

	public Double getAvgVideoHoldTime() {
		return AvgVideoHoldTime;
	}

	public Double getAvgVideoTalkTime() {
		return AvgVideoTalkTime;
	}

	public Double getAvgVideoWaitTime() {
		return AvgVideoWaitTime;
	}

	public Double getChatAbandoned01To05() {
		return ChatAbandoned01To05;
	}

	public Double getChatAbandoned06To10() {
		return ChatAbandoned06To10;
	}

	public Double getChatAbandoned11To15() {
		return ChatAbandoned11To15;
	}

	public Double getChatAbandoned16To20() {
		return ChatAbandoned16To20;
	}

	public Double getChatAbandoned21To25() {
		return ChatAbandoned21To25;
	}

	public Double getChatAbandoned26To30() {
		return ChatAbandoned26To30;
	}

	public Double getChatAbandoned31To40() {
		return ChatAbandoned31To40;
	}

	public Double getChatAbandoned41To50() {
		return ChatAbandoned41To50;
	}

	public Double getChatAbandoned51To60() {
		return ChatAbandoned51To60;
	}

	public Double getChatAbandonedOver60() {
		return ChatAbandonedOver60;
	}

	public Double getChatAnswered01To05() {
		return ChatAnswered01To05;
	}

	public Double getChatAnswered06To10() {
		return ChatAnswered06To10;
	}

	public Double getChatAnswered11To15() {
		return ChatAnswered11To15;
	}

	public Double getChatAnswered16To20() {
		return ChatAnswered16To20;
	}

	public Double getChatAnswered21To25() {
		return ChatAnswered21To25;
	}

	public Double getChatAnswered26To30() {
		return ChatAnswered26To30;
	}

	public Double getChatAnswered31To40() {
		return ChatAnswered31To40;
	}

	public Double getChatAnswered41To50() {
		return ChatAnswered41To50;
	}

	public Double getChatAnswered51To60() {
		return ChatAnswered51To60;
	}

	public Double getChatAnsweredOver60() {
		return ChatAnsweredOver60;
	}

	public Double getChatCallsAnswered() {
		return ChatCallsAnswered;
	}

	public Double getClosedConversations() {
		return ClosedConversations;
	}

	/**
	 * Returns the stored Date object itself rather than a copy, so calling setTime on the result
	 * alters this object's state as well.
	 */
	public Date getDateStarting() {
		return DateStarting;
	}

	/**
	 * Returns the String form exactly as it was set. It is not rebuilt from getDateStarting, so it
	 * can be null even when a Date is present.
	 */
	public String getDateStartingString() {
		return DateStartingString;
	}

	public Double getHoldTimeAudio() {
		return HoldTimeAudio;
	}

	public Double getHoldTimeChat() {
		return HoldTimeChat;
	}

	public Double getHoldTimeVideo() {
		return HoldTimeVideo;
	}

	public Double getMaxAudioDelay() {
		return MaxAudioDelay;
	}

	public Double getMaxChatDelay() {
		return MaxChatDelay;
	}

	public Double getMaxVideoDelay() {
		return MaxVideoDelay;
	}

	public Double getOfferedAudioCalls() {
		return OfferedAudioCalls;
	}

	public Double getOfferedChatCalls() {
		return OfferedChatCalls;
	}

	public Double getOfferedVideoCalls() {
		return OfferedVideoCalls;
	}

	/**
	 * The only getter with no video or audio counterpart.
	 */
	public Double getOnlineOfflineRedirectionsChatCalls() {
		return OnlineOfflineRedirectionsChatCalls;
	}

	public Double getPercentageAnsweredAudioCalls() {
		return PercentageAnsweredAudioCalls;
	}

	public Double getPercentageAnsweredChatCalls() {
		return PercentageAnsweredChatCalls;
	}

	public Double getPercentageAnsweredVideoCalls() {
		return PercentageAnsweredVideoCalls;
	}

	public Double getPercentageWithinServiceLevelAudio() {
		return PercentageWithinServiceLevelAudio;
	}

	public Double getPercentageWithinServiceLevelChat() {
		return PercentageWithinServiceLevelChat;
	}

	public Double getPercentageWithinServiceLevelVideo() {
		return PercentageWithinServiceLevelVideo;
	}

	/**
	 * The nine period getters run 1 to 9 in alphabetical order. That matches numeric order only
	 * because there are no more than nine of them, since a tenth named SecondsPeriod10 would sort
	 * between 1 and 2.
	 */
	public Double getSecondsPeriod1() {
		return SecondsPeriod1;
	}

	public Double getSecondsPeriod2() {
		return SecondsPeriod2;
	}

	public Double getSecondsPeriod3() {
		return SecondsPeriod3;
	}

	public Double getSecondsPeriod4() {
		return SecondsPeriod4;
	}

	public Double getSecondsPeriod5() {
		return SecondsPeriod5;
	}

	public Double getSecondsPeriod6() {
		return SecondsPeriod6;
	}

	public Double getSecondsPeriod7() {
		return SecondsPeriod7;
	}

	public Double getSecondsPeriod8() {
		return SecondsPeriod8;
	}

	public Double getSecondsPeriod9() {
		return SecondsPeriod9;
	}

	public String getSubject() {
		return Subject;
	}

	public Double getTalkTimeAudio() {
		return TalkTimeAudio;
	}

	public Double getTalkTimeChat() {
		return TalkTimeChat;
	}

	public Double getTalkTimeVideo() {
		return TalkTimeVideo;
	}

	/**
	 * Returns the raw Time text with no parsing, so any formatting or checking of it is up to the
	 * caller.
	 */
	public String getTime() {
		return Time;
	}

	public Double getTransferredAudio() {
		return TransferredAudio;
	}

	public Double getTransferredChat() {
		return TransferredChat;
	}

	public Double getTransferredVideo() {
		return TransferredVideo;
	}

	public Double getUpgradedAudioCalls() {
		return UpgradedAudioCalls;
	}

	public Double getUpgradedChatCalls() {
		return UpgradedChatCalls;
	}

	public Double getUpgradedVideoCalls() {
		return UpgradedVideoCalls;
	}

	public Double getVideoAbandoned01To05() {
		return VideoAbandoned01To05;
	}

	public Double getVideoAbandoned06To10() {
		return VideoAbandoned06To10;
	}

	public Double getVideoAbandoned11To15() {
		return VideoAbandoned11To15;
	}

	public Double getVideoAbandoned16To20() {
		return VideoAbandoned16To20;
	}

	public Double getVideoAbandoned21To25() {
		return VideoAbandoned21To25;
	}

	public Double getVideoAbandoned26To30() {
		return VideoAbandoned26To30;
	}

	public Double getVideoAbandoned31To40() {
		return VideoAbandoned31To40;
	}

	public Double getVideoAbandoned41To50() {
		return VideoAbandoned41To50;
	}

	public Double getVideoAbandoned51To60() {
		return VideoAbandoned51To60;
	}

	public Double getVideoAbandonedOver60() {
		return VideoAbandonedOver60;
	}

	public Double getVideoAnswered01To05() {
		return VideoAnswered01To05;
	}

	public Double getVideoAnswered06To10() {
		return VideoAnswered06To10;
	}

	public Double getVideoAnswered11To15() {
		return VideoAnswered11To15;
	}

	public Double getVideoAnswered16To20() {
		return VideoAnswered16To20;
	}

	public Double getVideoAnswered21To25() {
		return VideoAnswered21To25;
	}

	public Double getVideoAnswered26To30() {
		return VideoAnswered26To30;
	}

	public Double getVideoAnswered31To40() {
		return VideoAnswered31To40;
	}

	public Double getVideoAnswered41To50() {
		return VideoAnswered41To50;
	}

	public Double getVideoAnswered51To60() {
		return VideoAnswered51To60;
	}

	public Double getVideoAnsweredOver60() {
		return VideoAnsweredOver60;
	}

	public Double getVideoCallsAnswered() {
		return VideoCallsAnswered;
	}

	/**
	 * The setters also run in alphabetical order. Each assigns its argument with no range, sign or
	 * null check, so passing null clears a value and a negative or NaN value is kept as is.
	 */
	public void setAbandonedAudioCalls(Double value) {
		this.AbandonedAudioCalls = value;
	}

	public void setAbandonedChatCalls(Double value) {
		this.AbandonedChatCalls = value;
	}

	public void setAbandonedRateAudio(Double value) {
		this.AbandonedRateAudio = value;
	}

	public void setAbandonedRateChat(Double value) {
		this.AbandonedRateChat = value;
	}

	public void setAbandonedRateVideo(Double value) {
		this.AbandonedRateVideo = value;
	}

	public void setAbandonedVideoCalls(Double value) {
		this.AbandonedVideoCalls = value;
	}

	public void setAudioAbandoned01To05(Double value) {
		this.AudioAbandoned01To05 = value;
	}

	public void setAudioAbandoned06To10(Double value) {
		this.AudioAbandoned06To10 = value;
	}

	public void setAudioAbandoned11To15(Double value) {
		this.AudioAbandoned11To15 = value;
	}

	public void setAudioAbandoned16To20(Double value) {
		this.AudioAbandoned16To20 = value;
	}

	public void setAudioAbandoned21To25(Double value) {
		this.AudioAbandoned21To25 = value;
	}

	public void setAudioAbandoned26To30(Double value) {
		this.AudioAbandoned26To30 = value;
	}

	public void setAudioAbandoned31To40(Double value) {
		this.AudioAbandoned31To40 = value;
	}

	public void setAudioAbandoned41To50(Double value) {
		this.AudioAbandoned41To50 = value;
	}

	public void setAudioAbandoned51To60(Double value) {
		this.AudioAbandoned51To60 = value;
	}

	public void setAudioAbandonedOver60(Double value) {
		this.AudioAbandonedOver60 = value;
	}

	public void setAudioAnswered01To05(Double value) {
		this.AudioAnswered01To05 = value;
	}

	public void setAudioAnswered06To10(Double value) {
		this.AudioAnswered06To10 = value;
	}

	public void setAudioAnswered11To15(Double value) {
		this.AudioAnswered11To15 = value;
	}

	public void setAudioAnswered16To20(Double value) {
		this.AudioAnswered16To20 = value;
	}

	public void setAudioAnswered21To25(Double value) {
		this.AudioAnswered21To25 = value;
	}

	public void setAudioAnswered26To30(Double value) {
		this.AudioAnswered26To30 = value;
	}

	public void setAudioAnswered31To40(Double value) {
		this.AudioAnswered31To40 = value;
	}

	public void setAudioAnswered41To50(Double value) {
		this.AudioAnswered41To50 = value;
	}

	public void setAudioAnswered51To60(Double value) {
		this.AudioAnswered51To60 = value;
	}

	public void setAudioAnsweredOver60(Double value) {
		this.AudioAnsweredOver60 = value;
	}

	public void setAudioCallsAnswered(Double value) {
		this.AudioCallsAnswered = value;
	}

	public void setAvgAudioHoldTime(Double value) {
		this.AvgAudioHoldTime = value;
	}

	public void setAvgAudioTalkTime(Double value) {
		this.AvgAudioTalkTime = value;
	}

	public void setAvgAudioWaitTime(Double value) {
		this.AvgAudioWaitTime = value;
	}

	public void setAvgChatHoldTime(Double value) {
		this.AvgChatHoldTime = value;
	}

	public void setAvgChatTalkTime(Double value) {
		this.AvgChatTalkTime = value;
	}

	public void setAvgChatWaitTime(Double value) {
		this.AvgChatWaitTime = value;
	}

	public void setAvgVideoHoldTime(Double value) {
		this.AvgVideoHoldTime = value;
	}

	public void setAvgVideoTalkTime(Double value) {
		this.AvgVideoTalkTime = value;
	}

	public void setAvgVideoWaitTime(Double value) {
		this.AvgVideoWaitTime = value;
	}

	public void setChatAbandoned01To05(Double value) {
		this.ChatAbandoned01To05 = value;
	}

	public void setChatAbandoned06To10(Double value) {
		this.ChatAbandoned06To10 = value;
	}

	public void setChatAbandoned11To15(Double value) {
		this.ChatAbandoned11To15 = value;
	}

	public void setChatAbandoned16To20(Double value) {
		this.ChatAbandoned16To20 = value;
	}

	public void setChatAbandoned21To25(Double value) {
		this.ChatAbandoned21To25 = value;
	}

	public void setChatAbandoned26To30(Double value) {
		this.ChatAbandoned26To30 = value;
	}

	public void setChatAbandoned31To40(Double value) {
		this.ChatAbandoned31To40 = value;
	}

	public void setChatAbandoned41To50(Double value) {
		this.ChatAbandoned41To50 = value;
	}

	public void setChatAbandoned51To60(Double value) {
		this.ChatAbandoned51To60 = value;
	}

	public void setChatAbandonedOver60(Double value) {
		this.ChatAbandonedOver60 = value;
	}

	public void setChatAnswered01To05(Double value) {
		this.ChatAnswered01To05 = value;
	}

	public void setChatAnswered06To10(Double value) {
		this.ChatAnswered06To10 = value;
	}

	public void setChatAnswered11To15(Double value) {
		this.ChatAnswered11To15 = value;
	}

	public void setChatAnswered16To20(Double value) {
		this.ChatAnswered16To20 = value;
	}

	public void setChatAnswered21To25(Double value) {
		this.ChatAnswered21To25 = value;
	}

	public void setChatAnswered26To30(Double value) {
		this.ChatAnswered26To30 = value;
	}

	public void setChatAnswered31To40(Double value) {
		this.ChatAnswered31To40 = value;
	}

	public void setChatAnswered41To50(Double value) {
		this.ChatAnswered41To50 = value;
	}

	public void setChatAnswered51To60(Double value) {
		this.ChatAnswered51To60 = value;
	}

	public void setChatAnsweredOver60(Double value) {
		this.ChatAnsweredOver60 = value;
	}

	public void setChatCallsAnswered(Double value) {
		this.ChatCallsAnswered = value;
	}

	public void setClosedConversations(Double value) {
		this.ClosedConversations = value;
	}

	/**
	 * Stores the caller's Date reference without copying it, and leaves DateStartingString
	 * untouched. A caller that shows the string form must set it separately.
	 */
	public void setDateStarting(Date dateStarting) {
		this.DateStarting = dateStarting;
	}

	/**
	 * Accepts any text, including null or empty, and does not touch DateStarting. The two fields
	 * can hold unrelated values.
	 */
	public void setDateStartingString(String dateStartingString) {
		this.DateStartingString = dateStartingString;
	}

	public void setHoldTimeAudio(Double value) {
		this.HoldTimeAudio = value;
	}

	public void setHoldTimeChat(Double value) {
		this.HoldTimeChat = value;
	}

	public void setHoldTimeVideo(Double value) {
		this.HoldTimeVideo = value;
	}

	public void setMaxAudioDelay(Double value) {
		this.MaxAudioDelay = value;
	}

	public void setMaxChatDelay(Double value) {
		this.MaxChatDelay = value;
	}

	public void setMaxVideoDelay(Double value) {
		this.MaxVideoDelay = value;
	}

	public void setOfferedAudioCalls(Double value) {
		this.OfferedAudioCalls = value;
	}

	public void setOfferedChatCalls(Double value) {
		this.OfferedChatCalls = value;
	}

	public void setOfferedVideoCalls(Double value) {
		this.OfferedVideoCalls = value;
	}

	public void setOnlineOfflineRedirectionsChatCalls(Double value) {
		this.OnlineOfflineRedirectionsChatCalls = value;
	}

	public void setPercentageAnsweredAudioCalls(Double value) {
		this.PercentageAnsweredAudioCalls = value;
	}

	public void setPercentageAnsweredChatCalls(Double value) {
		this.PercentageAnsweredChatCalls = value;
	}

	public void setPercentageAnsweredVideoCalls(Double value) {
		this.PercentageAnsweredVideoCalls = value;
	}

	public void setPercentageWithinServiceLevelAudio(Double value) {
		this.PercentageWithinServiceLevelAudio = value;
	}

	public void setPercentageWithinServiceLevelChat(Double value) {
		this.PercentageWithinServiceLevelChat = value;
	}

	public void setPercentageWithinServiceLevelVideo(Double value) {
		this.PercentageWithinServiceLevelVideo = value;
	}

	public void setSecondsPeriod1(Double value) {
		this.SecondsPeriod1 = value;
	}

	public void setSecondsPeriod2(Double value) {
		this.SecondsPeriod2 = value;
	}

	public void setSecondsPeriod3(Double value) {
		this.SecondsPeriod3 = value;
	}

	public void setSecondsPeriod4(Double value) {
		this.SecondsPeriod4 = value;
	}

	public void setSecondsPeriod5(Double value) {
		this.SecondsPeriod5 = value;
	}

	public void setSecondsPeriod6(Double value) {
		this.SecondsPeriod6 = value;
	}

	public void setSecondsPeriod7(Double value) {
		this.SecondsPeriod7 = value;
	}

	public void setSecondsPeriod8(Double value) {
		this.SecondsPeriod8 = value;
	}

	public void setSecondsPeriod9(Double value) {
		this.SecondsPeriod9 = value;
	}

	/**
	 * Unlike the numeric setters, this one takes a parameter named after the field rather than
	 * value. It stores it without trimming or checking.
	 */
	public void setSubject(String subject) {
		this.Subject = subject;
	}

	public void setTalkTimeAudio(Double value) {
		this.TalkTimeAudio = value;
	}

	public void setTalkTimeChat(Double value) {
		this.TalkTimeChat = value;
	}

	public void setTalkTimeVideo(Double value) {
		this.TalkTimeVideo = value;
	}

	/**
	 * Accepts any text, and no format is enforced on the stored value.
	 */
	public void setTime(String time) {
		this.Time = time;
	}

	public void setTransferredAudio(Double value) {
		this.TransferredAudio = value;
	}

	public void setTransferredChat(Double value) {
		this.TransferredChat = value;
	}

	public void setTransferredVideo(Double value) {
		this.TransferredVideo = value;
	}

	public void setUpgradedAudioCalls(Double value) {
		this.UpgradedAudioCalls = value;
	}

	public void setUpgradedChatCalls(Double value) {
		this.UpgradedChatCalls = value;
	}

	public void setUpgradedVideoCalls(Double value) {
		this.UpgradedVideoCalls = value;
	}

	public void setVideoAbandoned01To05(Double value) {
		this.VideoAbandoned01To05 = value;
	}

	public void setVideoAbandoned06To10(Double value) {
		this.VideoAbandoned06To10 = value;
	}

	public void setVideoAbandoned11To15(Double value) {
		this.VideoAbandoned11To15 = value;
	}

	public void setVideoAbandoned16To20(Double value) {
		this.VideoAbandoned16To20 = value;
	}

	public void setVideoAbandoned21To25(Double value) {
		this.VideoAbandoned21To25 = value;
	}

	public void setVideoAbandoned26To30(Double value) {
		this.VideoAbandoned26To30 = value;
	}

	public void setVideoAbandoned31To40(Double value) {
		this.VideoAbandoned31To40 = value;
	}

	public void setVideoAbandoned41To50(Double value) {
		this.VideoAbandoned41To50 = value;
	}

	public void setVideoAbandoned51To60(Double value) {
		this.VideoAbandoned51To60 = value;
	}

	public void setVideoAbandonedOver60(Double value) {
		this.VideoAbandonedOver60 = value;
	}

	public void setVideoAnswered01To05(Double value) {
		this.VideoAnswered01To05 = value;
	}

	public void setVideoAnswered06To10(Double value) {
		this.VideoAnswered06To10 = value;
	}

	public void setVideoAnswered11To15(Double value) {
		this.VideoAnswered11To15 = value;
	}

	public void setVideoAnswered16To20(Double value) {
		this.VideoAnswered16To20 = value;
	}

	public void setVideoAnswered21To25(Double value) {
		this.VideoAnswered21To25 = value;
	}

	public void setVideoAnswered26To30(Double value) {
		this.VideoAnswered26To30 = value;
	}

	public void setVideoAnswered31To40(Double value) {
		this.VideoAnswered31To40 = value;
	}

	public void setVideoAnswered41To50(Double value) {
		this.VideoAnswered41To50 = value;
	}

	public void setVideoAnswered51To60(Double value) {
		this.VideoAnswered51To60 = value;
	}

	public void setVideoAnsweredOver60(Double value) {
		this.VideoAnsweredOver60 = value;
	}

	public void setVideoCallsAnswered(Double value) {
		this.VideoCallsAnswered = value;
	}

	/**
	 * Builds a single line by string concatenation in field declaration order, which differs from
	 * the alphabetical getter order. Null fields print as null, and DateStarting prints through
	 * Date.toString in the JVM default time zone. For a fresh object the text begins
	 * "SubjectChannelWiseSlimDTO: [Subject: null, DateStarting: null", and it ends with
	 * "ClosedConversations: null, [", then the superclass text, then "]]".
	 */
	@Override
	public String toString() {
		// Every field declared above is listed here once under its own name. A new field appears
		// in this text only if it is also added to this expression, since nothing reflects over
		// the fields automatically.
		return "SubjectChannelWiseSlimDTO: [Subject: " + this.Subject + ", DateStarting: " + this.DateStarting
				+ ", DateStartingString: " + this.DateStartingString + ", Time: " + this.Time + ", OfferedVideoCalls: "
				+ this.OfferedVideoCalls + ", OfferedAudioCalls: " + this.OfferedAudioCalls + ", OfferedChatCalls: "
				+ this.OfferedChatCalls + ", AbandonedVideoCalls: " + this.AbandonedVideoCalls
				+ ", AbandonedAudioCalls: " + this.AbandonedAudioCalls + ", AbandonedChatCalls: "
				+ this.AbandonedChatCalls + ", VideoCallsAnswered: " + this.VideoCallsAnswered
				+ ", AudioCallsAnswered: " + this.AudioCallsAnswered + ", ChatCallsAnswered: "
				+ this.ChatCallsAnswered + ", AvgVideoWaitTime: " + this.AvgVideoWaitTime + ", AvgAudioWaitTime: "
				+ this.AvgAudioWaitTime + ", AvgChatWaitTime: " + this.AvgChatWaitTime + ", AvgVideoTalkTime: "
				+ this.AvgVideoTalkTime + ", AvgAudioTalkTime: " + this.AvgAudioTalkTime + ", AvgChatTalkTime: "
				+ this.AvgChatTalkTime + ", AvgVideoHoldTime: " + this.AvgVideoHoldTime + ", AvgAudioHoldTime: "
				+ this.AvgAudioHoldTime + ", AvgChatHoldTime: " + this.AvgChatHoldTime + ", MaxVideoDelay: "
				+ this.MaxVideoDelay + ", MaxAudioDelay: " + this.MaxAudioDelay + ", MaxChatDelay: "
				+ this.MaxChatDelay + ", UpgradedVideoCalls: " + this.UpgradedVideoCalls
				+ ", UpgradedAudioCalls: " + this.UpgradedAudioCalls + ", UpgradedChatCalls: "
				+ this.UpgradedChatCalls + ", PercentageAnsweredVideoCalls: " + this.PercentageAnsweredVideoCalls
				+ ", PercentageAnsweredAudioCalls: " + this.PercentageAnsweredAudioCalls
				+ ", PercentageAnsweredChatCalls: " + this.PercentageAnsweredChatCalls
				+ ", OnlineOfflineRedirectionsChatCalls: " + this.OnlineOfflineRedirectionsChatCalls
				+ ", VideoAnswered01To05: " + this.VideoAnswered01To05 + ", VideoAnswered06To10: "
				+ this.VideoAnswered06To10 + ", VideoAnswered11To15: " + this.VideoAnswered11To15
				+ ", VideoAnswered16To20: " + this.VideoAnswered16To20 + ", VideoAnswered21To25: "
				+ this.VideoAnswered21To25 + ", VideoAnswered26To30: " + this.VideoAnswered26To30
				+ ", VideoAnswered31To40: " + this.VideoAnswered31To40 + ", VideoAnswered41To50: "
				+ this.VideoAnswered41To50 + ", VideoAnswered51To60: " + this.VideoAnswered51To60
				+ ", VideoAnsweredOver60: " + this.VideoAnsweredOver60 + ", VideoAbandoned01To05: "
				+ this.VideoAbandoned01To05 + ", VideoAbandoned06To10: " + this.VideoAbandoned06To10
				+ ", VideoAbandoned11To15: " + this.VideoAbandoned11To15 + ", VideoAbandoned16To20: "
				+ this.VideoAbandoned16To20 + ", VideoAbandoned21To25: " + this.VideoAbandoned21To25
				+ ", VideoAbandoned26To30: " + this.VideoAbandoned26To30 + ", VideoAbandoned31To40: "
				+ this.VideoAbandoned31To40 + ", VideoAbandoned41To50: " + this.VideoAbandoned41To50
				+ ", VideoAbandoned51To60: " + this.VideoAbandoned51To60 + ", VideoAbandonedOver60: "
				+ this.VideoAbandonedOver60 + ", AudioAnswered01To05: " + this.AudioAnswered01To05
				+ ", AudioAnswered06To10: " + this.AudioAnswered06To10 + ", AudioAnswered11To15: "
				+ this.AudioAnswered11To15 + ", AudioAnswered16To20: " + this.AudioAnswered16To20
				+ ", AudioAnswered21To25: " + this.AudioAnswered21To25 + ", AudioAnswered26To30: "
				+ this.AudioAnswered26To30 + ", AudioAnswered31To40: " + this.AudioAnswered31To40
				+ ", AudioAnswered41To50: " + this.AudioAnswered41To50 + ", AudioAnswered51To60: "
				+ this.AudioAnswered51To60 + ", AudioAnsweredOver60: " + this.AudioAnsweredOver60
				+ ", AudioAbandoned01To05: " + this.AudioAbandoned01To05 + ", AudioAbandoned06To10: "
				+ this.AudioAbandoned06To10 + ", AudioAbandoned11To15: " + this.AudioAbandoned11To15
				+ ", AudioAbandoned16To20: " + this.AudioAbandoned16To20 + ", AudioAbandoned21To25: "
				+ this.AudioAbandoned21To25 + ", AudioAbandoned26To30: " + this.AudioAbandoned26To30
				+ ", AudioAbandoned31To40: " + this.AudioAbandoned31To40 + ", AudioAbandoned41To50: "
				+ this.AudioAbandoned41To50 + ", AudioAbandoned51To60: " + this.AudioAbandoned51To60
				+ ", AudioAbandonedOver60: " + this.AudioAbandonedOver60 + ", ChatAnswered01To05: "
				+ this.ChatAnswered01To05 + ", ChatAnswered06To10: " + this.ChatAnswered06To10
				+ ", ChatAnswered11To15: " + this.ChatAnswered11To15 + ", ChatAnswered16To20: "
				+ this.ChatAnswered16To20 + ", ChatAnswered21To25: " + this.ChatAnswered21To25
				+ ", ChatAnswered26To30: " + this.ChatAnswered26To30 + ", ChatAnswered31To40: "
				+ this.ChatAnswered31To40 + ", ChatAnswered41To50: " + this.ChatAnswered41To50
				+ ", ChatAnswered51To60: " + this.ChatAnswered51To60 + ", ChatAnsweredOver60: "
				+ this.ChatAnsweredOver60 + ", ChatAbandoned01To05: " + this.ChatAbandoned01To05
				+ ", ChatAbandoned06To10: " + this.ChatAbandoned06To10 + ", ChatAbandoned11To15: "
				+ this.ChatAbandoned11To15 + ", ChatAbandoned16To20: " + this.ChatAbandoned16To20
				+ ", ChatAbandoned21To25: " + this.ChatAbandoned21To25 + ", ChatAbandoned26To30: "
				+ this.ChatAbandoned26To30 + ", ChatAbandoned31To40: " + this.ChatAbandoned31To40
				+ ", ChatAbandoned41To50: " + this.ChatAbandoned41To50 + ", ChatAbandoned51To60: "
				+ this.ChatAbandoned51To60 + ", ChatAbandonedOver60: " + this.ChatAbandonedOver60
				+ ", TalkTimeVideo: " + this.TalkTimeVideo + ", TalkTimeAudio: " + this.TalkTimeAudio
				+ ", TalkTimeChat: " + this.TalkTimeChat + ", HoldTimeVideo: " + this.HoldTimeVideo
				+ ", HoldTimeAudio: " + this.HoldTimeAudio + ", HoldTimeChat: " + this.HoldTimeChat
				+ ", TransferredVideo: " + this.TransferredVideo + ", TransferredAudio: "
				+ this.TransferredAudio + ", TransferredChat: " + this.TransferredChat
				+ ", AbandonedRateVideo: " + this.AbandonedRateVideo + ", AbandonedRateAudio: "
				+ this.AbandonedRateAudio + ", AbandonedRateChat: " + this.AbandonedRateChat
				+ ", PercentageWithinServiceLevelVideo: " + this.PercentageWithinServiceLevelVideo
				+ ", PercentageWithinServiceLevelAudio: " + this.PercentageWithinServiceLevelAudio
				+ ", PercentageWithinServiceLevelChat: " + this.PercentageWithinServiceLevelChat
				+ ", SecondsPeriod1: " + this.SecondsPeriod1 + ", SecondsPeriod2: " + this.SecondsPeriod2
				+ ", SecondsPeriod3: " + this.SecondsPeriod3 + ", SecondsPeriod4: " + this.SecondsPeriod4
				+ ", SecondsPeriod5: " + this.SecondsPeriod5 + ", SecondsPeriod6: " + this.SecondsPeriod6
				+ ", SecondsPeriod7: " + this.SecondsPeriod7 + ", SecondsPeriod8: " + this.SecondsPeriod8
				+ ", SecondsPeriod9: " + this.SecondsPeriod9 + ", ClosedConversations: "
				+ this.ClosedConversations + ", [" + super.toString() + "]]";
	}
}
