/*
 * Encodes and recognises receiver reports, which are control frames made of a fixed four-byte
 * prefix followed by one int holding the highest sequence number received on a channel. One
 * constructor builds a report to send with toBytes(); the other parses an incoming payload.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.util.StringUtils;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.ByteBuilder;
import com.zennotor.vcc.shared.transmission.ByteDeserializer;
import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.MediaContent;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;
import com.zennotor.vcc.shared.transmission.TypeSize;

import timber.log.Timber;

public class MediaContentReceiverReport
{
	private static byte[] receiverReportPrefix = new byte[]{(byte)0x01, (byte)0x11, (byte)0x1f, (byte)0x43};

	public int highestReceivedSeqNo;
	public TransmissionContentTypes contentType;

	public MediaContentReceiverReport(int highestReceivedSeqNo, TransmissionContentTypes channel)
	{
		this.highestReceivedSeqNo = highestReceivedSeqNo;
		this.contentType = channel;
		Timber.d("Setting highestReceivedSeqNo to:%s on channel:%s", highestReceivedSeqNo, channel);
	}

	/**
	 * Prefix length plus the size of one int; this is both the exact frame size checked on receipt
	 * and the buffer size used by toBytes.
	 */
	private static int getLength()
	{
		return MediaContentReceiverReport.receiverReportPrefix.length + TypeSize.INT.size;
	}

	public static boolean isReceiverReport(MediaContent content, TransmissionContentTypes channel)
	{
		// The mark and reset around getRemaining restore the buffer position, so a caller can
		// still read the frame after this check.
		content.contentBuffer.mark();

		byte[] bytes = content.contentBuffer.getRemaining();
		TraceLog.trace("channel %s,  Incoming frame on media: %s, SeqNo: %s, remaining: %s", channel, content.type, content.sequenceNo, bytes);
		boolean result = content.type == MediaContent.MediaContentTypes.Control
				&& bytes.length == MediaContentReceiverReport.getLength()
				&& ByteHelper.AreArraysEqual(MediaContentReceiverReport.receiverReportPrefix, bytes, MediaContentReceiverReport.receiverReportPrefix.length);
		content.contentBuffer.reset();
		TraceLog.trace("Checking media content is receiver report:%s[type:%s]", result, content.type);


		return result;
	}

	public byte[] toBytes()
	{
		ByteBuilder bb = new ByteBuilder(getLength());
		bb.Append(receiverReportPrefix)
			.Append(this.highestReceivedSeqNo);

		return bb.GetBytes();
	}

	@Override
	public String toString()
	{
		return StringUtils.format("Highest received seq no:{0}",highestReceivedSeqNo);
	}

	/**
	 * The prefix is skipped without being checked. contentType is assigned only after GetInt
	 * succeeds, so if parsing throws, the error is logged and the report keeps sequence number 0
	 * and a null contentType.
	 */
	public MediaContentReceiverReport(byte[] payload, TransmissionContentTypes channel)
	{
		this.highestReceivedSeqNo = 0;
		try
		{
			ByteDeserializer bd = new ByteDeserializer(payload, 0);
			bd.SkipBytes(MediaContentReceiverReport.receiverReportPrefix.length);
			this.highestReceivedSeqNo = bd.GetInt();
			this.contentType = channel;
			Timber.d("Setting highestReceivedSeqNo to:%s on channel:%s", this.highestReceivedSeqNo, channel);

		}
		catch (Exception ex)
		{
			Timber.e(ex,"MediaContentReceiverReport constructor error");
		}
	}

}
