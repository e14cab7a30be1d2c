/*
 * Holds a full frame: an identifier that later P-frames refer to, and an encoded image buffer with
 * its length. After the common Frame header, the frame-specific part on the stream is the id
 * short, the length int and then exactly that many image bytes. Reading and writing follow that
 * same order.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TypeSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IFrame extends Frame {
    public short IFrameId;
    public int EncodedImageDataLength;
    public byte[] EncodedImageBuffer;

    public IFrame(FrameKinds frameKind) {
        super(frameKind);
    }

    @Override
    protected void DeserializeFromStreamSpecific(InputStream outputStream) {
        // The fixed part is the IFrameId short followed by the length int; the image bytes follow
        // and their count is that length.
        byte[] arrayTemp = new byte[TypeSize.SHORT.size + TypeSize.INT.size];

        try {
            arrayTemp = readBytes(outputStream, arrayTemp.length);

            IFrameId = LittleEndianBitConverter.toInt16(arrayTemp, 0);
            EncodedImageDataLength = LittleEndianBitConverter.toInt32(arrayTemp, TypeSize.SHORT.size);


            EncodedImageBuffer = readBytes(outputStream, EncodedImageDataLength);

        } catch (IOException e) {
            throw new RuntimeException("Unable to read data from stream", e);
        }
    }

    /**
     * Reads exactly len bytes, growing the result chunk by chunk, never by more than 8192 bytes at
     * a time; a negative len or an early end of stream throws IOException. For example, a declared
     * length of 1,000,000 on a stream that ends after 10 bytes fails after filling one chunk,
     * without allocating the whole million up front.
     */
    private static byte[] readBytes(InputStream inputStream, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid data length: " + len);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(len, 8192));
        byte[] chunk = new byte[Math.min(len, 8192)];
        int remaining = len;
        while (remaining > 0) {
            int read = inputStream.read(chunk, 0, Math.min(chunk.length, remaining));
            if (read < 0) {
                throw new IOException("Unexpected end of stream");
            }
            out.write(chunk, 0, read);
            remaining -= read;
        }
        return out.toByteArray();
    }

    @Override
    protected void SerializeToStreamFrameSpecific(OutputStream outputStream) {
        try {
            outputStream.write(LittleEndianBitConverter.getBytes(IFrameId));
            outputStream.write(LittleEndianBitConverter.getBytes(EncodedImageDataLength));
            // Only the first EncodedImageDataLength bytes are written, so the buffer must be at
            // least that long and must match the length field written just before it.
            outputStream.write(EncodedImageBuffer, 0, EncodedImageDataLength);
        } catch (IOException e) {
            throw new RuntimeException("Unable to write data to stream.", e);
        }
    }

    @Override
    public String toString() {
        return "IFrame{" +
                "IFrameId=" + IFrameId +
                ", EncodedImageDataLength=" + EncodedImageDataLength +
                "} " + super.toString();
    }
}
