/*
 * Reuses wrapper objects around input streams. obtain takes one from a shared static queue, or
 * makes a new one, and points it at the given stream; release clears it and returns it to the
 * queue. All calls forward to the wrapped stream, and the read and skip methods also record any
 * IOException they throw so callers can inspect it later with getException.
 */
package app.cache2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

import com.bumptech.glide.util.Util;

/** Pooled stream wrapper that remembers the last IOException thrown by the wrapped stream. */
public final class PooledInputStream extends InputStream {
    /**
     * The queue is shared by all threads; every poll and offer synchronizes on the queue itself.
     */
    private static final Queue<PooledInputStream> POOL = Util.createQueue(0);
    private IOException exception;

    private InputStream stream;

    PooledInputStream() {
    }

    @Override // java.io.InputStream
    public int available() throws IOException {
        return this.stream.available();
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // Closing only closes the wrapped stream; the wrapper still has to be returned with
        // release.
        this.stream.close();
    }

    public IOException getException() {
        return this.exception;
    }

    @Override // java.io.InputStream
    public void mark(int readLimit) {
        this.stream.mark(readLimit);
    }

    @Override // java.io.InputStream
    public boolean markSupported() {
        return this.stream.markSupported();
    }

    public static PooledInputStream obtain(InputStream toWrap) {
        PooledInputStream aqIs;
        Queue<PooledInputStream> queue = POOL;
        synchronized (queue) {
            aqIs = queue.poll();
        }
        // An empty pool yields null, so a fresh wrapper is built.
        if (aqIs == null) {
            aqIs = new PooledInputStream();
        }
        aqIs.setStream(toWrap);
        return aqIs;
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        try {
            return this.stream.read();
        } catch (IOException e) {
            // The exception is stored before rethrowing, so it stays readable after the caller
            // catches it, until release clears it.
            this.exception = e;
            throw e;
        }
    }

    public void release() {
        // Both fields are cleared so a pooled wrapper holds no old stream or error. Any forwarding
        // call after release would dereference the null stream, so a wrapper must not be used
        // until obtain hands it out again.
        this.exception = null;
        this.stream = null;
        Queue<PooledInputStream> queue = POOL;
        synchronized (queue) {
            queue.offer(this);
        }
    }

    @Override // java.io.InputStream
    public synchronized void reset() throws IOException {
        this.stream.reset();
    }

    @Override // java.io.InputStream
    public long skip(long byteCount) throws IOException {
        try {
            return this.stream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    void setStream(InputStream toWrap) {
        this.stream = toWrap;
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer) throws IOException {
        try {
            return this.stream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    @Override // java.io.InputStream
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return this.stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
