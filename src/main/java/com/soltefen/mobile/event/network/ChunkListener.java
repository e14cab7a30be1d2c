/*
 * Interface for receiving body data chunk by chunk, each with its offset and a last flag, plus the
 * status code.
 */
package com.soltefen.mobile.event.network;

import java.io.IOException;

public interface ChunkListener {
    void onChunk(byte[] chunk, long offset, boolean last) throws IOException;
    void onStatusCode(int statusCode) throws IOException;
}
