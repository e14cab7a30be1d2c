/*
 * Holds a difference frame: the id of the I-frame it applies to, the sequence numbers of the
 * changed blocks, and an encoded image holding those blocks. After the common Frame header, the
 * stream carries the reference id, the block count, the block numbers, the data length and then
 * the data. Serialization writes the same fields in the same order.
 */
package com.zennotor.vcc.android.encoding.jpeg.common;

import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.shared.transmission.LittleEndianBitConverter;
import com.zennotor.vcc.shared.transmission.TypeSize;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PFrame extends Frame {
    /**
     * Matched against the id of the last decoded I-frame; the video decoder drops a P-frame whose
     * reference differs.
     */
    public short IFrameReferenceId;

    public int EncodedDiffImageDataLength;
    public byte[] EncodedDiffImageBuffer;

    /**
     * Indices into the block division of the image, in the same order as the blocks appear in the
     * encoded diff image.
     */
    public short[] ChangedBlocksSequentialNumbers;

    public PFrame(FrameKinds frameKinds) {
        super(frameKinds);
    }

    /**
     * Reads exactly len bytes in chunks of at most 8192, like IFrame.readBytes: a negative length
     * or an early end of stream throws IOException, and memory grows only as data arrives.
     */
    private byte[] getByte(InputStream inputStream, int len) throws IOException {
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
    protected void DeserializeFromStreamSpecific(InputStream inputStream) {
        int requiredReadSize = TypeSize.SHORT.size + TypeSize.SHORT.size;

        try {
            byte[] arrayTemp = getByte(inputStream, requiredReadSize);
            int position = 0;
            IFrameReferenceId = LittleEndianBitConverter.toInt16(arrayTemp, position);
            position = TypeSize.SHORT.size;

            short changedBlockCount = LittleEndianBitConverter.toInt16(arrayTemp, position);

            // A negative count makes this size negative, so the next getByte throws and the frame
            // fails as a RuntimeException.
            int changedBlockSize = changedBlockCount * TypeSize.SHORT.size;

            arrayTemp = getByte(inputStream, changedBlockSize);
            position = 0;

            ChangedBlocksSequentialNumbers = new short[changedBlockCount];
            for (int i = 0; i < ChangedBlocksSequentialNumbers.length; i++) {
                ChangedBlocksSequentialNumbers[i] = LittleEndianBitConverter.toInt16(arrayTemp, position);
                position += (TypeSize.SHORT.size);
            }

            arrayTemp = getByte(inputStream, TypeSize.INT.size);
            position = 0;

            EncodedDiffImageDataLength = LittleEndianBitConverter.toInt32(arrayTemp, position);
            TraceLog.trace("PFrame: EncodedDiffImageDataLength: {}", EncodedDiffImageDataLength);

            // A zero or negative length reads nothing and leaves EncodedDiffImageBuffer unset,
            // which is null on a newly built frame; the serializer likewise writes no bytes for
            // zero.
            if (EncodedDiffImageDataLength > 0) {
                EncodedDiffImageBuffer = getByte(inputStream, EncodedDiffImageDataLength);
            }
        } catch (IOException e) {
            throw new RuntimeException("Unable to read data from stream", e);
        }
    }

    @Override
    protected void SerializeToStreamFrameSpecific(OutputStream outputStream) {
        try {
            outputStream.write((LittleEndianBitConverter.getBytes(IFrameReferenceId)));

            // The count goes out as the array length cast to short, so
            // ChangedBlocksSequentialNumbers must not be null.
            outputStream.write((LittleEndianBitConverter.getBytes((short) ChangedBlocksSequentialNumbers.length)));

            for (short changedBlocksSequentialNumber : ChangedBlocksSequentialNumbers) {
                outputStream.write((LittleEndianBitConverter.getBytes(changedBlocksSequentialNumber)));
            }

            outputStream.write((LittleEndianBitConverter.getBytes(EncodedDiffImageDataLength)));

            if (EncodedDiffImageDataLength > 0) {
                outputStream.write(EncodedDiffImageBuffer, 0, EncodedDiffImageDataLength);
            }

        } catch (IOException e) {
            throw new RuntimeException("Unable to write data to stream.", e);
        }

    }

    @Override
    public String toString() {
        return "PFrame{" +
                "IFrameReferenceId=" + IFrameReferenceId +
                ", EncodedDiffImageDataLength=" + EncodedDiffImageDataLength +
                ", EncodedDiffImageBuffer=" + EncodedDiffImageBuffer +
                ", ChangedBlocksSequentialNumbers=" + ChangedBlocksSequentialNumbers +
                "} " + super.toString();
    }
}
