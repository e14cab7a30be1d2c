/*
 * Reads and writes the header shared by every video frame: a kind byte, then width and height as
 * shorts, followed by a kind-specific part. SerializeToStream writes the header and then calls the
 * subclass hook. DeserializeFromStream reads the header, picks IFrame or PFrame from the kind
 * byte, copies width and height into the new object, and lets the subclass read the rest of the
 * stream. Both directions must keep the same field order.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TypeSize;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class Frame {
    public FrameKinds FrameKind;
    public short Width;
    public short Height;

    /**
     * Looks only at the first byte of a serialized frame, which SerializeToStream fills with the
     * kind value, so the buffer must hold at least one byte.
     */
    public static boolean CheckIfIFrame(byte[] buffer) {
        return buffer[0] == FrameKinds.IFrame.getValue();
    }

    public Frame(FrameKinds frameKind) {
        FrameKind = frameKind;
    }

    public static Frame DeserializeFromStream(InputStream outputStream) {
        // when read from stream read first frame kind
        byte[] arrayTemp = new byte[TypeSize.BYTE.size + TypeSize.SHORT.size * 2];
        // Loops because a single read may return fewer bytes than asked for; end of stream before
        // the header is full raises EOFException, which is rethrown wrapped in a RuntimeException
        // like any other IOException.
        try {
            int offset = 0;
            while (offset < arrayTemp.length) {
                int count = outputStream.read(arrayTemp, offset, arrayTemp.length - offset);
                if (count < 0)
                    throw new EOFException();
                offset += count;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // An unknown kind byte throws IllegalArgumentException from fromByte before any subclass
        // data is read.
        FrameKinds frameKind = FrameKinds.fromByte(arrayTemp[0]);
        short width = LittleEndianBitConverter.toInt16(arrayTemp, 1);
        short height = LittleEndianBitConverter.toInt16(arrayTemp, 1 + TypeSize.SHORT.size);

        Frame result;
        if (frameKind.equals(FrameKinds.IFrame)) {
            result = new IFrame(FrameKinds.IFrame);
        } else if (frameKind.equals(FrameKinds.PFrame))
            result = new PFrame(FrameKinds.PFrame);
        else
            throw new IllegalArgumentException("Unsupported frame kind {0}" + frameKind);

        // The header values are set before the subclass reads its part, so subclass
        // deserialization can already see the frame size.
        result.Width = width;
        result.Height = height;

        // decode frame specific data
        result.DeserializeFromStreamSpecific(outputStream);

        return result;
    }

    /**
     * The header goes out in the order DeserializeFromStream reads it: kind, width, height, then
     * the subclass part.
     */
    public void SerializeToStream(OutputStream outputStream) {
        try {
            outputStream.write(FrameKind.getValue());
            outputStream.write(LittleEndianBitConverter.getBytes(Width));
            outputStream.write(LittleEndianBitConverter.getBytes(Height));
        } catch (IOException e) {
            e.printStackTrace();
        }

        SerializeToStreamFrameSpecific(outputStream);
    }

    protected abstract void SerializeToStreamFrameSpecific(OutputStream outputStream);

    protected abstract void DeserializeFromStreamSpecific(InputStream inputStream);

    @Override
    public String toString() {
        return "Frame{" +
                "FrameKind=" + FrameKind +
                ", Width=" + Width +
                ", Height=" + Height +
                '}';
    }

    public enum FrameKinds {
        IFrame((byte) 0x00),
        PFrame((byte) 0x01);

        private byte value;

        FrameKinds(int value) {
            this.value = (byte) value;
        }

        public byte getValue() {
            return value;
        }


        /**
         * Maps a wire byte back to a kind; any value other than the two defined ones throws
         * IllegalArgumentException.
         */
        public static FrameKinds fromByte(byte b) {
            if (b == PFrame.getValue()) {
                return PFrame;
            }

            if (b == IFrame.getValue()) {
                return IFrame;
            }
            throw new IllegalArgumentException("Unknown Frame kind: " + b);
        }

    }


}
