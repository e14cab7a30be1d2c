/*
 * Collects every byte of an InputStream into one array, reading 8 KB at a time; closing the stream
 * is left to the caller.
 */
package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a stream to its end.
 */
public final class StreamHelper {
    private StreamHelper() {
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            // Only the n bytes this read filled are copied.
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
