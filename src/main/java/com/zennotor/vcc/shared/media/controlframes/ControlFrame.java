/*
 * Converts a stream control message to and from bytes: one type byte, then the message's
 * serialized text as ASCII bytes. The read constructor reads the type byte and looks up the
 * matching DTO class in the static table. It then has the given serializer build the message. The
 * write path starts from a DTO, finds its type by searching the same table for its class, and
 * serialize writes the type byte followed by the text. The table and the enum must list the same
 * five types for both directions to resolve.
 */
package com.zennotor.vcc.shared.media.controlframes;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.BaseDTOControlFrame;
import com.zennotor.vcc.android.rest.EncodingParamsChangedDTO;
import com.zennotor.vcc.android.rest.EndOfStreamDTO;
import com.zennotor.vcc.android.rest.InsufficientBandwidthAvailableDTO;
import com.zennotor.vcc.android.rest.StartOfStreamDTO;
import com.zennotor.vcc.android.rest.StreamStateChangedDTO;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.transmission.ByteHelper;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class ControlFrame implements ByteSerializable
{

    /**
     * Wire codes for control messages; each constant's value becomes the first byte of a
     * serialized frame.
     */
    public enum MessageTypes
    {
        StartOfStream(0x00),
        EncodingParamsChanged(0x01),
        StreamStateChanged(0x02),
        EndOfStream(0x03),
        InsufficientBandwidthAvailable(0x04);

        public byte value;

        MessageTypes(int msgType)
        {
            this.value = (byte) msgType;
        }

        /**
         * Searches every constant in turn; a byte with no matching code, such as 0x05, throws
         * IllegalArgumentException instead of returning null.
         */
        public static MessageTypes fromByte(byte b) {
            for (MessageTypes messageTypes : MessageTypes.values()) {
                if (messageTypes.value == b) {
                    return messageTypes;
                }
            }

            throw new IllegalArgumentException("No type for byte: " + b);
        }
    }

    /**
     * Maps each message type to the DTO class the serializer builds on read, and is searched in
     * reverse by class on write; it is filled once by the static block below.
     */
    private static final Map<MessageTypes, Class<? extends BaseDTOControlFrame>> messageTypesMap = new HashMap<>();

    static {
        messageTypesMap.put(MessageTypes.StartOfStream, StartOfStreamDTO.class);
        messageTypesMap.put(MessageTypes.EndOfStream, EndOfStreamDTO.class);
        messageTypesMap.put(MessageTypes.StreamStateChanged, StreamStateChangedDTO.class);
        messageTypesMap.put(MessageTypes.EncodingParamsChanged, EncodingParamsChangedDTO.class);
        messageTypesMap.put(MessageTypes.InsufficientBandwidthAvailable, InsufficientBandwidthAvailableDTO.class);
    }

    public MessageTypes type;

    private BaseDTOControlFrame message;
    private DataContractSerializer dataSerializer;


    /**
     * Reads one type byte, then passes the rest of the stream to the serializer as an ASCII
     * string. Any failure, including an unknown type byte, is logged and swallowed, so the frame
     * can be left with a null type or message; the finally block logs whatever state was reached.
     */
    public ControlFrame(ReadableStream stream, DataContractSerializer dataSerializer)
    {
        try {
            this.type = MessageTypes.fromByte(stream.getByte());
            String messageBinaryData = ByteHelper.bytesToAsciiString(stream);
            this.message = dataSerializer.deserialize(messageBinaryData, messageTypesMap.get(this.type));
        }
        catch (Exception e) {
            Timber.e("ControlFrame constructor error:%s", e);
        }
        finally {
           Timber.d("ControlFrame constructor values:%s",this.toString());
        }
    }

    /**
     * Returns the stored message cast to the caller's type; the class argument is not compared
     * with the frame's type.
     */
    public <T extends BaseDTOControlFrame> T GetMessage(Class<T> clazz)
    {
        //TODO: verify, check type?
        return (T) this.message;
    }

    /**
     * Writes the type byte, then the message text as ASCII bytes, using the serializer given to
     * the DTO constructor; the count is the text length plus one for the type byte, so a
     * 40-character text returns 41.
     */
    @Override
    public int serialize(WritableStream stream) {

        String serial = dataSerializer.serialize(this.message);

        TraceLog.trace("ControlFrame XML as string: %s", serial);

        byte[] messageBytes = ByteHelper.asciiStringToBytes(serial);
        stream.putByte(type.value);
        stream.put(messageBytes, 0, messageBytes.length);

        return (messageBytes.length + 1);
    }

    /**
     * Finds the type by exact class equality, so a subclass or a class missing from the table
     * matches no entry and leaves type null.
     */
    public ControlFrame(BaseDTOControlFrame message, DataContractSerializer dataSerializer)
    {
        this.dataSerializer=dataSerializer;
        for (java.util.Map.Entry<MessageTypes, Class<? extends BaseDTOControlFrame>> entry : messageTypesMap.entrySet())
        {
            if(message.getClass().equals(entry.getValue()))
            {
                this.type=entry.getKey();
                break;
            }
        }
        this.message=message;
    }

    @Override
    public String toString() {
        return "ControlFrame{" +
                "type=" + type +
                ", message=" + message +
                '}';
    }
}
