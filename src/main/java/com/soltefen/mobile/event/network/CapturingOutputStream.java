package com.soltefen.mobile.event.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;

/**
 * Passes every write to the delegate first, then copies bytes into an in-memory buffer, up to
 * maxCaptureSize, via CaptureUtils.
 */
public class CapturingOutputStream extends OutputStream {

     public static final Logger2 LOG = LoggerFactory.getLogger(CapturingOutputStream.class);
     public final OutputStream delegate;
     public final ByteArrayOutputStream buffer;
     public final int maxCaptureSize;
     public boolean captureComplete = false;
     public long bytesWritten;

     /**
      * Create new OutputStream instance
      *
      * @param delegate the outputstream to call during the write operations
      * @throws NullPointerException if specified InputStream is null
      */
     public CapturingOutputStream(OutputStream delegate, int maxCaptureSize) {
          if (delegate == null) {
               throw new NullPointerException("Internal InputStream can't be null");
          }
          this.maxCaptureSize = maxCaptureSize;
          this.delegate = delegate;
          buffer = new ByteArrayOutputStream();
     }

     public final void captureBytes(byte[] b, int off, int len) {
          // Counts every byte, including those written after capture has stopped, so this can
          // exceed the captured size.
          bytesWritten += len;
          // Once CaptureUtils reports completion, later array writes are no longer copied.
          if (!captureComplete){
               captureComplete = CaptureUtils.capture(b, off, len, maxCaptureSize, buffer, LOG);
          }
     }

     public byte[] getCapturedBytes(){
          return CaptureUtils.toByteArray(buffer, captureComplete);
     }

     public long getBytesWritten(){
          return bytesWritten;
     }

     /**
      * closes resources of this OutputStream.
      *
      * @throws IOException if an error occurs.
      */
     @Override
     public void close() throws IOException {
          try {
               // A failure here is only logged, so the delegate is still closed.
               buffer.close();
          } catch (Exception e){
               LOG.logException('e', "Failed closing stream", e);
          }

          delegate.close();
     }

     public boolean isCaptureComplete() {
          return captureComplete;
     }

     @Override
     public boolean equals(Object obj) {
          // Equality, hash and text come from the delegate, so this wrapper compares equal to
          // whatever its delegate does.
          return delegate.equals(obj);
     }

     /**
      * Flushes this stream by writing all buffered output to the underlying stream.
      *
      * @throws IOException if an error occurs.
      */
     @Override
     public void flush() throws IOException {
          delegate.flush();
     }


     @Override
     public int hashCode() {
          return delegate.hashCode();
     }

     @Override
     public String toString() {
          return delegate.toString();
     }

     /**
      * Writes a single byte to this stream. Only the least significant byte of
      * the integer {@code oneByte} is written to the stream.
      *
      * @param oneByte the byte to be written as the lower eight bits of an integer.
      * @throws IOException if an error occurs.
      */
     @Override
     public void write(int oneByte) throws IOException {
          // Unlike the array writes, this calls CaptureUtils on every byte and overwrites
          // captureComplete with its result.
          delegate.write(oneByte);
          bytesWritten++;
          captureComplete = CaptureUtils.captureByte(oneByte, maxCaptureSize, buffer, LOG);
     }

     /**
      * Writes an array of bytes. Equivalent to write(b, 0, b.length).
      *
      * @param buffer the buffer to write data from.
      * @throws IOException if an error occurs.
      * @see #write(byte[], int, int)
      */
     @Override
     public void write(byte[] buffer) throws IOException {
          delegate.write(buffer);
          captureBytes(buffer, 0, buffer.length);
     }

     /**
      * Writes {@code count} bytes from the byte array {@code buffer} starting at
      * position {@code offset} to this stream.
      *
      * @param buffer the buffer to write from.
      * @param offset the index of the first byte in {@code buffer} to write.
      * @param count  the number of bytes to write.
      * @throws IOException if an error occurs.
      */
     @Override
     public void write(byte[] buffer, int offset, int count) throws IOException {
          delegate.write(buffer, offset, count);
          captureBytes(buffer, offset, count);
     }
}
