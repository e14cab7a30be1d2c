/*
 * Base for transmission payloads: a header of an int sequence number and a long tick count,
 * followed by subclass bytes. Subclasses write their part through serializeContent or
 * getAdditionalBytes and read it through fromAdditionalBytes. The base handles the header first in
 * each direction.
 */
package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public abstract class TransmissionContentBase implements ByteSerializable {
    protected final static int baseHeaderLength = TypeSize.getTotalSizeForElements(TypeSize.INT, TypeSize.LONG);
    public int sequenceNo;
    public long ticksSinceZeroHour;

    /**
     * Used by subclasses that fill their fields from a stream afterwards.
     */
    TransmissionContentBase() {
    }

    protected TransmissionContentBase(int sequenceNo, long ticksSinceZeroHour) {
        this.sequenceNo = sequenceNo;
        this.ticksSinceZeroHour = ticksSinceZeroHour;
    }

    protected abstract void fromAdditionalBytes(ReadableStream data);

    protected abstract byte[] getAdditionalBytes();

    /**
     * The header is read in the order it is written, sequence number then ticks, before the
     * subclass reads its part.
     */
    protected void fromSerializationStream(ReadableStream data) {
        this.sequenceNo = data.getInt();
        this.ticksSinceZeroHour = data.getLong();
        fromAdditionalBytes(data);
    }

    @Override
    public int serialize(WritableStream data) {
        int startPos = data.getWritePosition();

        putBytesToSerializationStream(data);

        // Returns the number of bytes this call wrote, counted from the position before the
        // header.
        return data.getCountFromMarkedPosition(startPos);
    }

    public byte[] toBytes() {
        byte[] additionalBytes = getAdditionalBytes();

        // The header is converted by the little-endian converter; getAdditionalBytes must not
        // return null here.
        byte[] result = new byte[baseHeaderLength + additionalBytes.length];
        int ptr = 0;

        ptr = ByteHelper.appendBytes(ptr, result, LittleEndianBitConverter.getBytes(this.sequenceNo));
        ptr = ByteHelper.appendBytes(ptr, result, LittleEndianBitConverter.getBytes(this.ticksSinceZeroHour));
        ptr = ByteHelper.appendBytes(ptr, result, additionalBytes);

        return result;
    }

    private void putBytesToSerializationStream(WritableStream data) {
        data.putInt(this.sequenceNo);
        data.putLong(this.ticksSinceZeroHour);
        serializeContent(data);
    }

    protected abstract void serializeContent(WritableStream data);


    @Override
    public String toString() {
        return "TransmissionContentBase{" +
                "sequenceNo=" + sequenceNo +
                ", ticksSinceZeroHour=" + ticksSinceZeroHour +
                '}';
    }
}
