/*
 * Payload of an initial frame: after the base header it holds a version, a channel context, a
 * content type and two 40-byte communication ids. It is written either as a byte array by
 * getAdditionalBytes, for toBytes, or into a WritableStream by serializeContent, and read back by
 * fromAdditionalBytes; all three keep the same field order. A reconnect frame is an ordinary
 * initial frame with the reconnect prefix, padded to 40 characters, in one id slot, and
 * isReconnectFrame tests that slot.
 */
package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.StringUtils;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

import timber.log.Timber;

public class InitialFrameContent extends TransmissionContentBase {
    public final static int length;
    public final static int totalLength;

    private static final int additionalBytesLength;
    private static String reconnectPrefix;

    /**
     * Default for frames built here; fromAdditionalBytes overwrites it with the value read.
     */
    public int version = 2;

    public ChannelContexts channelContext;
    public TransmissionContentTypes transmissionContentType;
    public String partyCommunicationId;
    public String sessionCommunicationId;

    static {
        // Sizes of the version int, the two one-byte enum codes and the two 40-byte ids.
        // totalLength adds the base header of sequence number and tick count.
        length = TypeSize.getTotalSizeForElements(TypeSize.INT, TypeSize.BYTE, TypeSize.BYTE) + 40 + 40;
        totalLength = length + baseHeaderLength;
        additionalBytesLength = TypeSize.INT.size + TypeSize.BYTE.size + TypeSize.BYTE.size + 40 + 40;
        reconnectPrefix = "RECONNECT";
    }


    public InitialFrameContent(int sequenceNumber, long ticksSinceZeroHour,
                               TransmissionContentTypes TransmissionContentType, String partyCommunicationId,
                               String sessionCommunicationId) {
        super(sequenceNumber, ticksSinceZeroHour);

        // A frame with no party id belongs to the session. Any party id, even an empty one, makes
        // it an interaction frame.
        this.channelContext = partyCommunicationId == null ? ChannelContexts.Session : ChannelContexts.Interaction;

        this.transmissionContentType = TransmissionContentType;
        this.partyCommunicationId = partyCommunicationId;
        this.sessionCommunicationId = sessionCommunicationId;
    }

    @Override
    protected void fromAdditionalBytes(ReadableStream data) {
        // Read order must match serializeContent. Each id is read as exactly 40 bytes, so an id
        // written as zeros comes back as 40 NUL characters, not null.
        this.version = data.getInt();
        this.channelContext = ChannelContexts.fromByte(data.getByte());
        this.transmissionContentType = TransmissionContentTypes.fromByte(data.getByte());
        this.partyCommunicationId = ByteHelper.bytesToAsciiString(data, 40);
        this.sessionCommunicationId = ByteHelper.bytesToAsciiString(data, 40);
    }

    @Override
    protected byte[] getAdditionalBytes() {
        byte[] result;

        result = new byte[additionalBytesLength];
        int ptr = 0;

        ptr = ByteHelper.appendBytes(ptr, result, LittleEndianBitConverter.getBytes(this.version));
        ptr = ByteHelper.appendBytes(ptr, result, new byte[]{channelContext.getAsByte()});
        ptr = ByteHelper.appendBytes(ptr, result, new byte[]{transmissionContentType.getAsByte()});
        // Null and empty ids both become 40 zero bytes here, while serializeContent checks only
        // for null.
        ptr = ByteHelper.appendBytes(ptr, result,
                StringUtils.isNullOrEmpty(partyCommunicationId) ?
                        new byte[40] : ByteHelper.asciiStringToBytes(partyCommunicationId));
        ptr = ByteHelper.appendBytes(ptr, result,
                StringUtils.isNullOrEmpty(sessionCommunicationId) ?
                        new byte[40] : ByteHelper.asciiStringToBytes(sessionCommunicationId));

        return result;
    }

    public static InitialFrameContent getReconnectFrame(int sequenceNumber, long ticksSinceZeroHour,
                                                        TransmissionContentTypes contentType, String partyCommunicationId,
                                                        String sessionCommunicationId) {
        // With no party id, the party slot takes the reconnect marker and the session id is
        // dropped, so the constructor sees a party id and picks the Interaction context. With a
        // party id, the party id is kept and the session slot takes the marker.
        if (partyCommunicationId == null) {
            partyCommunicationId = StringUtils.padRight(reconnectPrefix, 40, '-');
            sessionCommunicationId = null;
        } else {
            sessionCommunicationId = StringUtils.padRight(reconnectPrefix, 40, '-');
        }
        InitialFrameContent result = new InitialFrameContent(sequenceNumber, ticksSinceZeroHour, contentType,
                partyCommunicationId, sessionCommunicationId);
        Timber.d("Getting reconnect frame:%s", result);

        return result;
    }

    /**
     * Checks the slot for the frame's context: the session id for interaction frames, the party id
     * otherwise. A null id in the checked slot throws NullPointerException.
     */
    public boolean isReconnectFrame() {
        if (channelContext == ChannelContexts.Interaction) {
            return sessionCommunicationId.startsWith(reconnectPrefix);
        } else {
            return partyCommunicationId.startsWith(reconnectPrefix);
        }
    }

    @Override
    protected void serializeContent(WritableStream data) {
        data.putInt(version);
        data.putByte(channelContext.getAsByte());
        data.putByte(transmissionContentType.getAsByte());
        data.put(partyCommunicationId == null ?
                new byte[40] : ByteHelper.asciiStringToBytes(partyCommunicationId), 0, 40);
        data.put(sessionCommunicationId == null ?
                new byte[40] : ByteHelper.asciiStringToBytes(sessionCommunicationId), 0, 40);
    }

    @Override
    public String toString() {
        return "InitialFrameContent{" +
                "version=" + version +
                ", channelContext=" + channelContext +
                ", TransmissionContentType=" + transmissionContentType +
                ", partyCommunicationId='" + partyCommunicationId + '\'' +
                ", sessionCommunicationId='" + sessionCommunicationId + '\'' +
                "} " + super.toString();
    }
}
