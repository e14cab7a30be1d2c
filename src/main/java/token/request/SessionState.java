/*
 * Keeps the session key, the challenge (also read and written as the nonce), the message counter
 * and the key version, and uses the key for payload encryption and decryption. getKey and
 * getSecretKey read one field, and getChallenge and getNonce read another. Calling setNonce or
 * initialize therefore changes the value that computeTag callers read through getChallenge.
 */
package token.request;

import com.evderex.mobile.DYMobileUtils;
import com.evderex.mobile.crypto.ErrorException;
import app.crypto5.AesGcmCipher;

import java.nio.ByteBuffer;

public class SessionState {
    public int counter;
    public int keyVersion;
    private byte[] key;
    private byte[] challenge;

    private void setChallenge(byte[] nonce) {
        this.challenge = nonce;
    }

    /**
     * Concatenates input bytes, nonce and user name bytes in that order, skipping the name when it
     * is null, and passes the buffer to b_2.b. For example, a 10-byte input, a 16-byte nonce and a
     * 5-byte name give a 31-byte buffer.
     */
    public byte[] computeTag(String username, byte[] nonce, String input) throws Throwable {
        boolean hasUserName = username != null;
        byte[] dataBytes = DYMobileUtils.d(input);
        byte[] userNameBytes = hasUserName ? DYMobileUtils.d(username) : null;

        int size = dataBytes.length +  nonce.length + (hasUserName ? userNameBytes.length: 0);
        ByteBuffer output = ByteBuffer.allocate(size);
        output.put(dataBytes).put(nonce);

        if (hasUserName) {
            output.put(userNameBytes);
        }

        return com.evderex.mobile.crypto.b_2.b(output.array());
    }

    /**
     * Both this method and encryptPayload use the current key, so initialize, setKey or
     * setSecretKey must run first.
     */
    public byte[][] decryptPayload(byte[] secret, byte[] input, byte[] nonce) throws ErrorException {
        return AesGcmCipher.wrapKeyAndData(getKey(), input, secret, nonce);
    }

    public byte[][] encryptPayload(byte[] data, byte[] nonce) throws Throwable {
        return AesGcmCipher.unwrapKeyBundle(getKey(), data, nonce);
    }

    public int getCounter() {
        return counter;
    }

    public byte[] getKey() {
        return key;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    public byte[] getSecretKey() {
        return key;
    }

    public byte[] getChallenge() {
        return challenge;
    }

    public byte[] getNonce() {
        return this.challenge;
    }

    public void incrementCounter() {
        ++this.counter;
    }

    public void incrementKeyVersion() {
        ++keyVersion;
    }

    public void initialize(byte[] secretKey, byte[] nonce) {
        setKey(secretKey);
        setChallenge(nonce);
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setKeyVersion(int keyVersion) {
        this.keyVersion = keyVersion;
    }

    public void setSecretKey(byte[] secretKey) {
        this.key = secretKey;
    }

    public void setNonce(byte[] nonce) {
        this.challenge = nonce;
    }
}
