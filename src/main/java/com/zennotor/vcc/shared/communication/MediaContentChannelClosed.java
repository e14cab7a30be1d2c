/*
 * Recognises the control frame that marks a media channel as closed: the content type must be
 * Control and its remaining bytes must be exactly CHANNEL_CLOSED_SEQUENCE, length included.
 */
package com.zennotor.vcc.shared.communication;

import com.zennotor.vcc.shared.transmission.ByteHelper;
import com.zennotor.vcc.shared.transmission.MediaContent;

public class MediaContentChannelClosed
{
	private static final byte[] CHANNEL_CLOSED_SEQUENCE = new byte[]{
			9,8,7,6
	};
	private static final int SEQUENCE_LENGTH = CHANNEL_CLOSED_SEQUENCE.length;

	public static boolean isChannelClosed(MediaContent content)
	{
		byte[] bytes = content.contentBuffer.getRemaining();

		boolean result = content.type == MediaContent.MediaContentTypes.Control
				&& bytes.length == SEQUENCE_LENGTH
				&& ByteHelper.AreArraysEqual(CHANNEL_CLOSED_SEQUENCE, bytes, CHANNEL_CLOSED_SEQUENCE.length);
		return result;
	}


}
