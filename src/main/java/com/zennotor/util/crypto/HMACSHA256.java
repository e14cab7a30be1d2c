/*
 * Computes an HMAC-SHA256 over all remaining bytes of a readable stream, using a key fixed at
 * construction. computeHash feeds the stream's internal buffer into the Mac, then writes the
 * 32-byte result into the caller's array.
 */
package com.zennotor.util.crypto;

import com.zennotor.util.Action1;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.android.VccSystemException;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

public final class HMACSHA256{

    final Mac sha256_HMAC;
    private final static String HMAC_SHA_ALGORITHM = "HmacSHA256";

    public HMACSHA256(byte[] securityKey){
        try {
            sha256_HMAC = Mac.getInstance(HMAC_SHA_ALGORITHM);
            // Key problems surface here as a VccSystemException, not later during hashing.
            sha256_HMAC.init(new SecretKeySpec(securityKey, HMAC_SHA_ALGORITHM));
        } catch (NoSuchAlgorithmException e) {
            throw new VccSystemException("No crypto algorithm.", e);
        } catch (InvalidKeyException e) {
            throw new VccSystemException("Invalid crypto key.", e);
        }
    }

    public void computeHash(ReadableStream inputStream, final byte[] outArray) {
        inputStream.onInternalByteBufferForReading(new Action1<ByteBuffer>() {
            @Override
            public void call(ByteBuffer t) {
                sha256_HMAC.update(t);
            }
        }, inputStream.remaining());

        try {
            // Writes 32 bytes starting at offset 0, so outArray needs at least 32 elements or the
            // ShortBufferException is wrapped and rethrown. doFinal also resets the Mac, so the
            // same instance can hash again.
            sha256_HMAC.doFinal(outArray, 0);
        } catch (ShortBufferException e) {
            throw new VccSystemException("Error occured while computing hash", e);
        }
    }
}
