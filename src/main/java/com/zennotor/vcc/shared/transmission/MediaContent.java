/*
 * Media payload that follows the base header: a short type code, then the media bytes. A sending
 * instance keeps a ByteSerializable, and serializeContent writes it after the type. A receiving
 * instance is built from a stream: it reads the header and keeps the rest of the stream as
 * contentBuffer.
 */
package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.media.video.VideoFrame;

import timber.log.Timber;

public class MediaContent extends TransmissionContentBase {
	private static final int additionalBytesLength =
		TypeSize.INT.size + TypeSize.BYTE.size + TypeSize.BYTE.size + 40 + 40;

	public MediaContentTypes type;

	private ByteSerializable contentToSerialize;
	private SerializationStream sendTempStream;

	// Deserialized content
	public ReadableStream contentBuffer;

	/**
	 * Calls the base class reader, which reads the header and then calls fromAdditionalBytes.
	 */
	public MediaContent(ReadableStream data) {
		fromSerializationStream(data);
	}

	public MediaContent(MediaContentTypes type, int sequenceNumber, long ticksSinceZeroHour, ByteSerializable contentToSerialize) {
		super(sequenceNumber, ticksSinceZeroHour);
		this.type = type;
		this.contentToSerialize = contentToSerialize;
	}

	@Override
	protected void fromAdditionalBytes(ReadableStream data) {
		// Reads the type as a short, matching putShort in serializeContent, then slices the rest
		// of the stream as the content.
		this.type = MediaContentTypes.fromByte(data.getShort());
		contentBuffer = data.slice();
	}

	@Override
	protected byte[] getAdditionalBytes() {
		return null;
	}

	@Override
	protected void serializeContent(WritableStream data) {
		data.putShort(this.type.value);
		contentToSerialize.serialize(data);
	}

	@Override
	public String toString() {
		return "MediaContent{"
			+ super.toString() + ", type:" + type;
	}

	public enum MediaContentTypes {
		Control((short)0),
		Content((short)1),
		Callback((short)2);

		public short value;

		MediaContentTypes(short value) {
			this.value = value;
		}

		/**
		 * Searches the constants one by one; an unknown code is logged and rejected with
		 * IllegalArgumentException.
		 */
		public static MediaContentTypes fromByte(short val) {
			for (MediaContentTypes mediaMessagesTypes : values()) {
				if (mediaMessagesTypes.value == val) {
					return mediaMessagesTypes;
				}
			}
			Timber.e("Unknown Channel Context: %s", val);
			throw new IllegalArgumentException("Unknown Channel Context: " + val);
		}
	}

	/**
	 * Returns the object given to the sending constructor. On an instance read from a stream it is
	 * null, and an object that is not a VideoFrame throws ClassCastException.
	 */
	public VideoFrame toVideoFrame() {
		return (VideoFrame)contentToSerialize;
	}
}
