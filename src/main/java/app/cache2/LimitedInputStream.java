/*
 * Wraps a stream so that, after mark(n), at most n more bytes can be read or skipped before reads
 * report end of stream; reset lifts the cap again. limit clamps each request to the bytes left,
 * and consume subtracts what was actually transferred. UNSET means no cap is active.
 */
package app.cache2;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stream that, once marked, does not read past the mark's read limit. */
public class LimitedInputStream extends FilterInputStream {
    private static final int UNSET = Integer.MIN_VALUE;
    private int remaining = UNSET;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    private long limit(long toRead) {
        int i = this.remaining;
        // The budget is used up: callers turn -1 into end of stream (read) or zero bytes skipped
        // (skip).
        if (i == 0) {
            return -1L;
        }
        if (i != UNSET && toRead > ((long) i)) {
            return (long) i;
        }
        return toRead;
    }

    private void consume(long readCount) {
        int i = this.remaining;
        // A count of -1 means the wrapped stream hit its end, so nothing is subtracted.
        if (i != UNSET && readCount != -1) {
            this.remaining = (int) (((long) i) - readCount);
        }
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int available() throws IOException {
        int i = this.remaining;
        if (i == UNSET) {
            return super.available();
        }
        return Math.min(i, super.available());
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.remaining = readLimit;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read() throws IOException {
        if (limit(1) == -1) {
            return -1;
        }
        int result = super.read();
        consume(1L);
        return result;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public synchronized void reset() throws IOException {
        super.reset();
        // Clearing the cap matches reset returning to the mark; a new mark sets a fresh budget.
        this.remaining = UNSET;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public long skip(long byteCount) throws IOException {
        long limit = limit(byteCount);
        if (limit == -1) {
            return 0;
        }
        long skipped = super.skip(limit);
        consume(skipped);
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // Example: after mark(5), a request for 8 bytes is clamped to 5; if all 5 arrive,
        // remaining becomes 0 and the next call returns -1.
        int maxRead = (int) limit(byteCount);
        if (maxRead == -1) {
            return -1;
        }
        int read = super.read(buffer, byteOffset, maxRead);
        consume(read);
        return read;
    }
}
