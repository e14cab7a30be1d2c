package com.zennotor.util.serializationstream;

import com.zennotor.util.Action1;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * Little-endian byte stream with separate read and write positions over a single byte buffer. It gets filled
 * by blocks and read with different data types. A growing stream reallocates its buffer when more space is needed.
 */
public class SerializationStream implements WritableStream, ReadableStream {

    /** Size of allocated heap memory. Used only for tracking purposes. */
    private static AtomicLong totalAllocationSize = new AtomicLong(0);

    /** Read position indicator. */
    int readPosition;
    /** Read limit indicator. */
    int readLimit;
    /** Write limit indicator. */
    int writeLimit;
    /** Internal byte buffer. */
    ByteBuffer internalBuffer;
    /** Read position marker. */
    int markedPosition;
    /** Flag indicating if stream is growing. */
    private boolean isGrowing;
    /** Stream name. Used for tracking purposes. */
    private String name;
    /** Maximum size of the stream in bytes. */
    private int maxSizeBytes;
    /** Incrementation size. */
    private int stepSizeBytes;

    protected SerializationStream() {
    }

    private SerializationStream(ByteBuffer buffer) {
        internalBuffer = buffer;
    }

    /**
     * Move read position indicator by the given value.
     *
     * @param bytes Bytes to move.
     */
    private void advanceReadPosition(int bytes) {
        // Bounds are checked against readLimit rather than the ByteBuffer, because setRead leaves
        // the buffer limit at capacity. Without this check, a read could return bytes past the
        // written data.
        if (readPosition + bytes <= readLimit) {
            readPosition += bytes;
        } else {
            throw new RuntimeException("Buffer underflow. Not enough bytes in buffer " + hashCode() + " to read " + bytes + " bytes. " + toString());
        }
    }

    /**
     * Move write limit indicator by the given value.
     *
     * @param bytes Bytes to move.
     */
    private void advanceWritePosition(int bytes) {
        // readLimit doubles as the write position: data is appended at readLimit and is readable
        // up to it, while writeLimit bounds how far writing may go. Growth happens before the
        // move, so a failed grow leaves both values unchanged.
        checkLimitAndGrow(bytes);
        readLimit += bytes;
    }

    /**
     * Allocates a new SerializationStream instance to prepare for data serialization.
     *
     * @param writeLimit SerializationStream size.
     * @param name       StreamName for tracking purposes.
     * @return Ready to read SerializationStream instance.
     */
    private static SerializationStream allocate(int writeLimit, String name) {
        ByteBuffer internalArray = prepareByteBuffer(writeLimit);
        SerializationStream result = new SerializationStream(internalArray);
        result.name = name;
        result.writeLimit = writeLimit;

        // The counter is shared by all streams and only tracks sizes. Nothing here subtracts from
        // it.
        long allocationSize = totalAllocationSize.addAndGet(writeLimit);
        Timber.d("SerializationStream %s. Allocated %s bytes. Total allocation: %s kB", name, writeLimit, allocationSize / 1024);

        return result;
    }

    /**
     * Allocates default growing buffer (1kB initial size, 2kB increment, 2MB maximum).
     *
     * @param name StreamName for tracking purposes.
     * @return Ready to read SerializationStream instance.
     */
    public static SerializationStream allocateDefault(String name) {
        // Growth logs a warning once capacity passes 1 MB, half the 2 MB maximum, and fails above
        // 2 MB.
        return allocateGrowing(1 * 1024, 2 * 1024, 2 * 1024 * 1024, name);
    }

    /**
     * Allocates a new SerializationStream instance. Compare with allocateGrowing.
     *
     * @param size SerializationStream size.
     * @param name StreamName for tracking purposes.
     * @return Ready to read SerializationStream instance.
     */
    public static SerializationStream allocateFixed(int size, String name) {
        return allocate(size, name);
    }

    /**
     * Allocates a new growing SerializationStream instance.
     *
     * @param size      SerializationStream size in bytes.
     * @param increment Buffer increment in bytes.
     * @param threshold Maximum size in bytes.
     * @param name      StreamName for tracking purposes.
     * @return Ready to read SerializationStream instance.
     */
    public static SerializationStream allocateGrowing(int size, int increment, int threshold, String name) {
        // Streams from allocateFixed and wrap keep isGrowing false, so running out of space throws
        // instead of reallocating.
        SerializationStream stream = allocate(size, name);
        stream.isGrowing = true;
        stream.maxSizeBytes = threshold;
        stream.stepSizeBytes = increment;
        return stream;
    }

    /**
     * If the amount given bytes can be written.
     *
     * @param bytes Bytes to write.
     * @return boolean
     */
    private boolean canWriteBytes(int bytes) {
        return readLimit + bytes <= writeLimit;
    }

    /**
     * Recalculate write and read limits if necessary.
     *
     * @param bytesExpected Bytes expected to fit in the stream.
     */
    private void checkLimitAndGrow(int bytesExpected) {
        if (!canWriteBytes(bytesExpected)) {
            if (isGrowing) {
                // A zero or negative request never reallocates, even when the stream has no space
                // left.
                if (bytesExpected > 0) {
                    reallocateBufferToAtLeast(readLimit + bytesExpected);
                    // Reallocation swaps in a new ByteBuffer, so its position is set again here.
                    // Callers have already positioned the old buffer and go on writing at
                    // readLimit.
                    writeLimit = getInternalBuffer().capacity();
                    setWrite();
                }
            } else {
                throw new RuntimeException("Buffer overflow. Not enough space in buffer " + hashCode() + " to write " + bytesExpected + " bytes." + toString());
            }
        }
    }

    /**
     * Prepares byte buffer to be used. This is a single location where is created byte buffer.
     *
     * @param length allocate length
     * @return prepared byte buffer
     */
    private static ByteBuffer prepareByteBuffer(int length) {
        ByteBuffer b = ByteBuffer.allocate(length);
        // Every buffer created here is little-endian.
        b.order(ByteOrder.LITTLE_ENDIAN);

        return b;
    }

    /**
     * Replaces the internal buffer with a larger copy.
     *
     * @param newCapacity Minimal capacity.
     */
    private void reallocateBufferToAtLeast(int newCapacity) {
        // check new capacity
        int capacity = getInternalBuffer().capacity();
        // Capacity grows in whole steps. For example, capacity 1024 with step 2048 and 1500 bytes
        // needed gives 3072.
        while (capacity < newCapacity) {
            capacity += stepSizeBytes;
        }

        // if we track some unexpected buffer size
        int tresholdWarning = maxSizeBytes / 2;
        if (capacity > tresholdWarning) {
            Timber.w("Buffer " + hashCode() + " overflow. Required capacity " + capacity + "B exceeds the maximum of " + tresholdWarning + "B");
        }

        // The check uses the rounded capacity, so a request under the maximum can still fail if
        // the next step passes it.
        if (capacity > maxSizeBytes) {
            throw new RuntimeException("Buffer " + hashCode() + " overflow. Required capacity " + capacity + "B exceeds the maximum of " + maxSizeBytes + "B");
        }

        // create and copy to
        ByteBuffer newBuffer = prepareByteBuffer(capacity);
        // The whole old array is copied, including bytes already read, so readPosition, readLimit
        // and markedPosition stay valid.
        System.arraycopy(getInternalBuffer().array(), 0, newBuffer.array(), 0, getInternalBuffer().capacity());

        long allocationSize = totalAllocationSize.addAndGet(newBuffer.capacity() - getInternalBuffer().capacity());
        Timber.d("SerializationStream %s reallocation. Total allocation: %s kB", name, allocationSize / 1024);

        Buffer oldBufferToLog = getInternalBuffer();
        // Only this instance switches buffers. Streams made earlier by slice or
        // readFromMarkedPosition keep the old buffer.
        internalBuffer = newBuffer;
        Timber.d("Buffer %s(%s) grown from %sB to %sB. %s", name, hashCode(), oldBufferToLog.capacity(), getInternalBuffer().capacity(), toString());
    }

    /**
     * Prepare for reading by setting limit to buffer capacity, and position to readPosition.
     */
    private void setRead() {
        ByteBuffer buffer = getInternalBuffer();
        buffer.limit(buffer.capacity());
        buffer.position(readPosition);
    }

    /**
     * Prepare for writing by setting limit to buffer capacity, and position to readLimit.
     */
    private void setWrite() {
        ByteBuffer buffer = getInternalBuffer();
        buffer.limit(buffer.capacity());
        buffer.position(readLimit);
    }

    /**
     * Wraps the given buffer in a new SerializationStream instance.
     *
     * @param buffer Byte buffer filled with data.
     * @return Prepared to read SerializationStream instance.
     */
    public static SerializationStream wrap(ByteBuffer buffer) {
        // Reading starts at the buffer's position and stops at its limit. Writes append at the
        // limit up to capacity, and the buffer's own byte order is kept. Wrapped buffers are not
        // counted in the allocation total.
        SerializationStream result = new SerializationStream(buffer);
        result.readPosition = buffer.position();
        result.readLimit = buffer.limit();
        result.writeLimit = buffer.capacity();
        return result;
    }

    @Override
    public boolean any() {
        return readLimit - readPosition > 0;
    }

    public void clear() {
        // Capacity is kept, so a reused stream stays as large as it ever grew. markedPosition is
        // not reset.
        readPosition = 0;
        readLimit = 0;
        writeLimit = getInternalBuffer().capacity();
    }

    public void compact() {
        ByteBuffer buf = getInternalBuffer();
        buf.limit(readLimit);
        buf.position(readPosition);
        // ByteBuffer.compact moves the unread bytes to index 0. For example, readPosition 10 and
        // readLimit 30 move 20 bytes and leave readLimit at 20. markedPosition is not shifted.
        buf.compact();
        readLimit -= readPosition;
        readPosition = 0;
    }

    @Override
    public byte[] getArray(int size) {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        byte[] result = new byte[size];
        // The check throws before get, so an underflowing read leaves the stream's positions
        // unchanged.
        advanceReadPosition(size);
        buffer.get(result, 0, size);
        return result;
    }

    @Override
    public byte getByte() {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        advanceReadPosition(1);
        return buffer.get();
    }

    @Override
    public int getCountFromMarkedPosition(int markedPosition) {
        // This counts bytes written since the given position, not bytes left to read.
        return readLimit - markedPosition;
    }

    @Override
    public float getFloat() {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        advanceReadPosition(4);
        return buffer.getFloat();
    }


    @Override
    public int getInt() {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        advanceReadPosition(4);
        return buffer.getInt();
    }

    @Override
    public ByteArrayView getInternalArrayView() {
        // The view covers the unread bytes. arrayOffset is added for buffers that start inside a
        // larger array.
        return new ByteArrayView(getInternalBuffer().array(), getInternalBuffer().arrayOffset() + readPosition, remaining());
    }

    protected ByteBuffer getInternalBuffer() {
        return internalBuffer;
    }

    @Override
    public long getLong() {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        advanceReadPosition(8);
        return buffer.getLong();
    }

    @Override
    public byte[] getRemaining() {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        // remaining() is taken before the read position moves, since afterwards it would be zero.
        byte[] result = new byte[remaining()];
        advanceReadPosition(remaining());
        buffer.get(result);
        return result;
    }

    @Override
    public short getShort() {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        advanceReadPosition(2);
        return buffer.getShort();
    }

    @Override
    public void getToArray(byte[] output, int offset, int count) {
        ByteBuffer buffer = getInternalBuffer();
        setRead();

        advanceReadPosition(count);
        buffer.get(output, offset, count);
    }

    @Override
    public int getWritePosition() {
        return readLimit;
    }

    /**
     * Mark read position, so you can return to it afterwards.
     */
    @Override
    public void mark() {
        markedPosition = readPosition;
    }

    @Override
    public void onInternalByteBufferForReading(Action1<ByteBuffer> supplyCallback, int size) {
        setRead();
        int startPosition = getInternalBuffer().position();
        // The limit caps the callback at the unread bytes or at size, whichever is smaller. The
        // read position then advances by exactly what the callback consumed.
        getInternalBuffer().limit(Math.min(remaining(), size) + startPosition);

        supplyCallback.call(getInternalBuffer());

        advanceReadPosition(getInternalBuffer().position() - startPosition);
    }

    @Override
    public void onInternalByteBufferForWriting(Action1<ByteBuffer> supplyCallback, int size) {
        setWrite();

        // Space for size bytes is ensured before the callback writes straight into the buffer. The
        // write position then advances only by what was actually written.
        checkLimitAndGrow(size);

        int startPosition = getInternalBuffer().position();

        supplyCallback.call(getInternalBuffer());

        advanceWritePosition(getInternalBuffer().position() - startPosition);
    }

    @Override
    public void put(byte[] buffer, int offset, int count) {
        setWrite();

        advanceWritePosition(count);
        getInternalBuffer().put(buffer, offset, count);
    }

    @Override
    public void putBoolean(boolean value) {
        // booleans are serialized as a single byte
        putByte((byte) (value ? 1 : 0));
    }


    @Override
    public void putByte(byte value) {
        setWrite();
        advanceWritePosition(1);
        getInternalBuffer().put(value);


    }

    @Override
    public void putFloat(float value) {
        setWrite();

        advanceWritePosition(4);
        getInternalBuffer().putFloat(value);


    }

    @Override
    public void putInt(int value) {
        setWrite();
        advanceWritePosition(4);
        getInternalBuffer().putInt(value);
    }

    @Override
    public void putLong(long value) {
        setWrite();

        advanceWritePosition(8);
        getInternalBuffer().putLong(value);
    }

    @Override
    public WritableStream putPlaceHolder(int size) {
        setWrite();

        SerializationStream result = new SerializationStreamPart(this);
        result.readPosition = readPosition;
        result.readLimit = readPosition;
        // Reserving may grow this stream, and the reserved bytes count as written.
        advanceWritePosition(size);
        result.writeLimit = readLimit;
        return result;
    }

    @Override
    public void putShort(short value) {
        setWrite();

        advanceWritePosition(2);
        getInternalBuffer().putShort(value);
    }


    /**
     * ! The same InternalBuffer is used !. Position is moved to markedPosition.
     *
     * @param markedPosition Read position of the returned stream.
     * @return The same InternalBuffer is used.
     */
    @Override
    public ReadableStream readFromMarkedPosition(int markedPosition) {
        // The returned stream shares this buffer, never grows, and has a null name.
        SerializationStream result = new SerializationStream(getInternalBuffer());
        result.readPosition = markedPosition;
        result.readLimit = readLimit;
        result.writeLimit = writeLimit;
        return result;
    }

    @Override
    public int remaining() {
        return readLimit - readPosition;
    }

    /**
     * Return to marked position.
     */
    @Override
    public void reset() {
        readPosition = markedPosition;
    }

    @Override
    public void skip(int bytes) {
        advanceReadPosition(bytes);
    }

    /**
     * Slices.
     *
     * @param length Read length. Should be <= remaining().
     * @return SerializationStream sliced at readPosition. The same InternalBuffer is used.
     */
    @Override
    public ReadableStream slice(int length) {
        SerializationStream result = new SerializationStream(getInternalBuffer());
        result.readPosition = readPosition;
        // The slice shares this buffer and keeps a writeLimit of 0, so any write to it throws.
        // length is not checked against remaining(), and reads are bounded only by the slice's own
        // readLimit.
        result.readLimit = readPosition + length;
        return result;
    }

    /**
     * Gets string representation of current instance.
     *
     * @return String representation of current instance
     */
    @Override
    public String toString() {
        return "Buffer " + hashCode()
                + " name: " + name
                + " state [Capacity: " + getInternalBuffer().capacity()
                + ", ReadPosition: " + readPosition
                + ", ReadLimit: " + readLimit
                + ", WriteLimit: " + writeLimit
                + ", Internal buffer id: " + System.identityHashCode(getInternalBuffer()) + "]";
    }

    @Override
    public void put(ReadableStream readableStream) {
        if (isGrowing) {
            // Growing first lets bytesAllowed cover the whole source. A fixed stream copies only
            // what fits and leaves the rest unread in the source.
            checkLimitAndGrow(readableStream.remaining());
        }

        int bytesAllowed = writeLimit - readLimit;
        setWrite();

        int internalStartPosition = getInternalBuffer().position();
        readableStream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
            @Override
            public void call(ByteBuffer readableStreamBuffer) {
                getInternalBuffer().put(readableStreamBuffer);
            }
        }, bytesAllowed);

        // The write position advances by the bytes actually copied, not by the source's remaining
        // count.
        int movedCount = getInternalBuffer().position() - internalStartPosition;
        advanceWritePosition(movedCount);
    }

    @Override
    public ReadableStream slice() {
        return slice(remaining());
    }
}
