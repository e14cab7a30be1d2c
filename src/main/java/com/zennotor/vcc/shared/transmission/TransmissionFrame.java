/*
 * Length-prefixed frame: an int length that counts the header itself, then the content. A frame is
 * built from raw bytes, from content alone, or from a stream slice. With a stream slice the
 * content stays in contentBuffer and the content array is left null.
 */
package com.zennotor.vcc.shared.transmission;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class TransmissionFrame {
    public int length;
    public byte[] content;
    private ReadableStream contentBuffer;

    private TransmissionFrame() {
    }

    public static TransmissionFrame fromBytes(byte[] data) {
        TransmissionFrame result = new TransmissionFrame();

        result.length = LittleEndianBitConverter.toInt32(data, 0);
        // The stored length includes the header, so the content is length minus header bytes,
        // starting just after the header.
        result.content = ByteHelper.getPartOfArray(data, TransmissionFrame.getHeaderLength(), result.length - TransmissionFrame.getHeaderLength());

        return result;
    }

    public static TransmissionFrame fromContent(byte[] content) {
        TransmissionFrame result = new TransmissionFrame();
        result.content = content;
        // Six bytes of content give a length of the header size plus six.
        result.length = TransmissionFrame.getHeaderLength() + result.content.length;

        return result;
    }

    public static TransmissionFrame fromSerializationStream(ReadableStream data) {
        TransmissionFrame result = new TransmissionFrame();

        result.length = data.getInt();
        result.contentBuffer = data.slice();

        return result;
    }

    public static int getHeaderLength() {
        return TypeSize.INT.size;
    }

    /**
     * Writes only the length prefix; the caller writes the content after it. The reading side,
     * extractFrames, treats this value as including the header.
     */
    public static void serializeToStream(WritableStream data, int contentLenghth) {
        data.putInt(contentLenghth);
    }

    public ReadableStream getContentBuffer() {
        return contentBuffer;
    }

    /**
     * Relies on length being the header size plus the content size, as fromContent sets it.
     */
    public byte[] toBytes() {
        byte[] result = new byte[length];

        ByteHelper.appendBytes(0, result, LittleEndianBitConverter.getBytes(this.length));
        ByteHelper.appendBytes(TypeSize.INT.size, result, content);

        return result;
    }
}
