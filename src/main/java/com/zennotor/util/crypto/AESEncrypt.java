/*
 * Encrypts a stream's remaining bytes with the cipher and key held by AESBase. It initializes the
 * cipher with the IV and borrows the input stream's internal buffer. It then asks the output
 * stream for a buffer of the cipher's predicted output size and runs a single doFinal from one
 * buffer into the other.
 */
package com.zennotor.util.crypto;

import com.zennotor.util.Action1;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.security.VccSecurityException;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

public class AESEncrypt extends AESBase {

    public AESEncrypt(byte[] encryptionKey) {
        super(encryptionKey);
    }

    /**
     * Encrypts all remaining input in a single doFinal call with the given 16-byte IV, writing the
     * ciphertext to the output stream; the counterpart of AESDecrypt.decrypt.
     */
    public void encrypt(final byte[] initValue, ReadableStream inputStream, final WritableStream outputStream) {

        final IvParameterSpec iv = new IvParameterSpec(initValue);

        try {
            // Cipher.init resets any earlier state, so the shared cipher starts fresh for each
            // call; failures are rethrown as VccSecurityException.
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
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
                            // doFinal needs an output buffer of at least getOutputSize bytes,
                            // which is why that size is requested. Action1.call declares no
                            // checked exceptions, so failures are wrapped in the unchecked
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
