package com.zennotor.util.serializationstream;

/**
 * An object that writes itself to a stream.
 */
public interface ByteSerializable {
    /**
     * Writes this object to the stream and returns the number of bytes written.
     */
    int serialize(WritableStream stream);
}
