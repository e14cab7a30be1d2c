/*
 * Copies and reads byte streams through a fixed-size buffer.
 */
package app.stream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    private static int BUFFER_SIZE = 4096;

    public static void copy(InputStream input, OutputStream out) throws IOException {
        copyBuffered(input, out, BUFFER_SIZE);
    }

    /**
     * bufferSize must be positive; neither stream is closed here.
     */
    public static void copyBuffered(InputStream input, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        int offset;

        // Copies until read returns -1; a read of 0 bytes just loops again.
        while ((offset = input.read(buffer, 0, bufferSize)) >= 0) {
            out.write(buffer, 0, offset);
        }
    }

    public static byte[] readBytes(InputStream input) throws IOException {
        var out = new ByteArrayOutputStream();

        copy(input, out);

        return out.toByteArray();
    }

    /**
     * Reads into buffer from index sp until amountToRead bytes arrive or the stream ends, and
     * returns the count: asking for 10 from a stream holding 6 gives 6.
     */
    public static int readFully(InputStream input, byte[] buffer, int sp, int amountToRead) throws IOException {
        int count = 0;

        while (count < amountToRead) {
            int readAmount = input.read(buffer, sp + count, amountToRead - count);

            if (readAmount < 0) {
                break;
            }

            count += readAmount;
        }

        return count;
    }
}
