/*
 * Seals and opens messages laid out as a 16-byte random IV, then the ciphertext, then a 32-byte
 * keyed hash computed over the IV and ciphertext together. encryptAndHash writes that layout to an
 * output stream. verifyHashAndDecrypt checks the length, recomputes the hash over everything
 * before the trailing 32 bytes, compares the two, and only then decrypts. The hash function and
 * the random generator are shared by all calls, each used under its own lock. With hashOnly set,
 * the cipher objects are null, so only the hashing methods can be used.
 */
package com.zennotor.vcc.shared.security;

import com.zennotor.util.crypto.AESDecrypt;
import com.zennotor.util.crypto.AESEncrypt;
import com.zennotor.util.crypto.HMACSHA256;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.rest.EncryptionIntializationInfo;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class EncryptionHandler implements IEncryptionHandler {
    private final Object secureRandomLock = new Object();
    private final Object hmacFunctionLock = new Object();
    private final HMACSHA256 hmacFunction;
    private final SecureRandom rngCryptoServiceProvider;
    private final AESDecrypt decryptManager;
    private final AESEncrypt encryptManager;
    private byte[] ivBuffer = new byte[16];
    private byte[] hashBuffer = new byte[32];
    private byte[] encryptionHash = new byte[32];

    public EncryptionHandler(EncryptionIntializationInfo encryptionIntializationInfo, boolean hashOnly) {
        synchronized (hmacFunctionLock) {
            hmacFunction = new HMACSHA256(encryptionIntializationInfo.getHmacKey());
        }
        try {
            synchronized (secureRandomLock) {
                rngCryptoServiceProvider = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new VccSystemException("No AES cryptographic algorithm found.", e);
        }
        if (!hashOnly) {
            decryptManager = new AESDecrypt(encryptionIntializationInfo.getSymmetricKey());
            encryptManager = new AESEncrypt(encryptionIntializationInfo.getSymmetricKey());
        } else {
            decryptManager = null;
            encryptManager = null;
        }
    }

    private void decrypt(ReadableStream encryptedData, WritableStream decryptedData) {
        // the first 16 bytes carry the IV
        encryptedData.getToArray(ivBuffer, 0, 16);

        // The IV has already been read off the stream, so the cipher reads only the ciphertext
        // after it.
        decryptManager.decrypt(ivBuffer, encryptedData, decryptedData);
    }

    private void encrypt(ReadableStream dataToEncrypt, WritableStream encryptedData) throws VccSecurityException {
        // A fresh random IV per message is written in the clear ahead of the ciphertext, so
        // decrypt can read it back from the first 16 bytes.
        byte[] iVbuffer = new byte[16];
        synchronized (secureRandomLock) {
            rngCryptoServiceProvider.nextBytes(iVbuffer);
        }
        encryptedData.put(iVbuffer, 0, 16);
        encryptManager.encrypt(iVbuffer, dataToEncrypt, encryptedData);
    }

    private void hash(ReadableStream byteRange, byte[] destination) {
        synchronized (hmacFunctionLock) {
            hmacFunction.computeHash(byteRange, destination);
        }
    }

    private void verifyProperLength(ReadableStream encryptedData) {
        // payload length without the 32-byte HMAC and the 16-byte IV
        int dataLength = encryptedData.remaining() - 32 - 16;
        // Example: 80 bytes remaining leaves 32 payload bytes and passes. 60 leaves 12 and fails
        // the one-block minimum. 72 leaves 24 and fails the block-size check. Both messages report
        // the total remaining, not the payload length.
        if (dataLength < 16) {
            throw new VccSecurityException("Data too short for decryption. Length: " + encryptedData.remaining());
        }
        if (dataLength % 16 != 0) {
            throw new VccSecurityException("Encrypted data is not multiple of block size: " + encryptedData.remaining());
        }
    }

    public boolean VerifyHmac(ReadableStream data, ReadableStream hash) {
        hash(data, hashBuffer);
        ByteArrayView hashArrayView = hash.getInternalArrayView();
        byte[] hashArray = hashArrayView.getArray();
        int hashOffset = hashArrayView.getOffset();
        // Every byte difference is OR-ed in with no early exit, so all 32 steps run wherever the
        // first mismatch is; the result is true only if every byte matches.
        int difference = 0;
        for (int i = 0; i < 32; i++) {
            difference |= hashArray[hashOffset + i] ^ hashBuffer[i];
        }
        return difference == 0;
    }

    @Override
    public void encryptAndHash(ReadableStream dataToEncrypt, WritableStream encryptedDataWithHash) throws VccSecurityException {
        // Recording where this message starts lets the hash below cover exactly the IV and
        // ciphertext just written, even if the stream already held earlier data.
        int encryptedBlockBeginPosition = encryptedDataWithHash.getWritePosition();

        encrypt(dataToEncrypt, encryptedDataWithHash);

        ReadableStream encryptedData = encryptedDataWithHash.readFromMarkedPosition(encryptedBlockBeginPosition);

        hash(encryptedData, encryptionHash);
        encryptedDataWithHash.put(encryptionHash, 0, encryptionHash.length);
    }

    @Override
    public void verifyHashAndDecrypt(ReadableStream encryptedDataWithHash, WritableStream decryptedData) throws VccSecurityException {
        int dataLength = encryptedDataWithHash.remaining();
        verifyProperLength(encryptedDataWithHash);

        encryptedDataWithHash.mark();
        // The trailing 32 bytes become the received hash; for an 80-byte message this skips 48
        // bytes.
        encryptedDataWithHash.skip(dataLength - 32);
        ReadableStream incomingHash = encryptedDataWithHash.slice();

        encryptedDataWithHash.reset();
        // After rewinding, the IV plus ciphertext becomes its own stream, marked so it can be
        // rewound once hashing has read it.
        ReadableStream encryptedData = encryptedDataWithHash.slice(dataLength - 32);
        encryptedData.mark();

        if (!VerifyHmac(encryptedData, incomingHash)) {
            throw new VccSecurityException("Hash values don't match - original");
        }
        // Hashing consumed the stream, so it is rewound for decryption to start again at the IV.
        encryptedData.reset();

        decrypt(encryptedData, decryptedData);

        encryptedDataWithHash.skip(encryptedDataWithHash.remaining());
    }

    @Override
    public void hash(ReadableStream input, WritableStream output) {
        synchronized (hmacFunctionLock) {
            // Computing and writing happen under one lock so another call cannot overwrite the
            // shared buffer in between.
            hmacFunction.computeHash(input, encryptionHash);
            output.put(encryptionHash, 0, encryptionHash.length);
        }
    }
}
