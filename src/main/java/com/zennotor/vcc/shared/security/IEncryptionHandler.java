/*
 * Contract for protecting channel data. encryptAndHash writes the encrypted form with its hash,
 * verifyHashAndDecrypt checks that hash before writing plain data, and hash only hashes.
 */
package com.zennotor.vcc.shared.security;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

/**
 * Encrypts and signs channel data, and checks and decrypts it.
 */
public interface IEncryptionHandler {
    void encryptAndHash(ReadableStream dataToEncrypt, WritableStream encryptedDataWithHash) throws VccSecurityException;

    void verifyHashAndDecrypt(ReadableStream encryptedDataWithHash, WritableStream decryptedData) throws VccSecurityException;

    void hash(ReadableStream input, WritableStream output);
}
