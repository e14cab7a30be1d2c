/*
 * Decrypts AES/CBC data from a readable stream straight into a writable stream, using the key and
 * cipher inherited from AESBase. Each call first initialises the cipher with the caller's IV. It
 * then asks the input stream for its internal read buffer, and inside that callback asks the
 * output stream for a write buffer. A single doFinal runs between the two buffers.
 */
package com.zennotor.util.crypto;

import com.zennotor.util.Action1;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.security.VccSecurityException;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class AESDecrypt extends AESBase {

    public AESDecrypt(byte[] encryptionKey){
        super(encryptionKey);
    }

    public void decrypt(final byte[] initValue, ReadableStream inputStream, final WritableStream outputStream) {

        final IvParameterSpec iv = new IvParameterSpec(initValue);

        try {
            // The cipher is instance state that is reinitialised here on every call, so decrypt
            // calls on one instance must not overlap.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        } catch (Exception ex) {
            throw new VccSecurityException("Unable to create AESManager", ex);
        }

        inputStream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
            @Override
            public void call(final ByteBuffer buffer) {
                outputStream.onInternalByteBufferForWriting(new Action1<ByteBuffer>() {
                    @Override
                    public void call(ByteBuffer outBuffer) {
                        try {
                            // doFinal consumes the whole input buffer and writes the plaintext,
                            // with padding stripped, into outBuffer. That buffer was requested at
                            // getOutputSize bytes, an upper bound. Any failure is rethrown as
                            // VccSecurityException.
                            cipher.doFinal(buffer, outBuffer);
                        } catch (Exception e) {
                            throw new VccSecurityException("Unable to create AESManager", e);
                        }
                    }
                }, cipher.getOutputSize(buffer.remaining()));
            }
        }, inputStream.remaining());
    }
}
