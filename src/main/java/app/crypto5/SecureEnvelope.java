package app.crypto5;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.a_2;
import com.evderex.mobile.crypto.b_2;

import serialization.ByteSerializable2;

import java.security.SecureRandom;

/**
 * Wraps and unwraps payloads with a rolling AES-GCM master key
 *
 */
public class SecureEnvelope {

    // Additional data, master key and random key
    private byte[] aad = null, masterKey, randomKey;
    /**
     * IVs and random keys come from this generator, one fresh pair per wrap.
     */
    private SecureRandom random = new SecureRandom();

    /**
     * Get MasterKey
     *
     * @return MasterKey
     */
    public byte[] getMasterKey() {
        return masterKey;
    }

    /**
     * Get RandomKey
     *
     * @return RandomKey
     */
    public byte[] getRandomKey() {
        return randomKey;
    }

    /**
     * Unwrap data from server
     *
     * @param payload PayloadReader object
     * @return Output Data
     * @throws ErrorException If there is an error
     */
    public byte[] unwrap(PayloadReader payload) throws ErrorException {
        // Incoming envelopes must carry empty aad; the AAD actually checked is the one given to
        // setAad.
        if (payload.aad.length != 0) throw new ErrorException(-5);
        // data must hold at least the trailing 32-byte key; exactly 32 bytes gives an empty
        // plaintext.
        if (payload.data.length < 32) throw new ErrorException(-5);

        // Layout of data: plaintext, then the 32-byte encrypted next key. For example, 132 bytes
        // gives 100 bytes of output.
        byte[] result = new byte[payload.data.length - 32];
        byte[] newKey = new byte[32];
        AesGcmCipher aesCipher = new AesGcmCipher(false, masterKey, payload.iv, aad == null ? null : aad);

        // Decrypt data and new AES key
        aesCipher.processData(payload.data, 0, result, 0, payload.data.length - 32);
        // Both parts go through one cipher in order, so the tag covers them as a single stream.
        aesCipher.processData(payload.data, payload.data.length - 32, newKey, 0, 32);

        // [~] If decrypt failed
        if (!aesCipher.verifyTag(payload.tag)) throw new ErrorException(-4);

        // On the JCE path the plaintext tail comes from doFinal in verifyTag
        byte[] tail = aesCipher.finalPlain;
        if (tail != null) {
            int start = payload.data.length - tail.length;
            if (start < result.length) System.arraycopy(tail, 0, result, start, result.length - start);
            int keyStart = Math.max(start, result.length);
            System.arraycopy(tail, keyStart - start, newKey, keyStart - result.length, payload.data.length - keyStart);
        }

        // Reached only after the tag verifies; on failure the old master key stays. Requires
        // setRandomKey first. The next key depends on the random key and the received key.
        masterKey = b_2.d(randomKey, newKey, 32);

        return result;
    }

    /**
     * Set Additional data
     *
     * @param value Additional data
     */
    public void setAad(byte[] value) {
        this.aad = value;
    }

    /**
     * Set MasterKey
     *
     * @param masterKey MasterKey
     */
    public void setMasterKey(byte[] masterKey) {
        this.masterKey = masterKey;
    }

    /**
     * Set RandomKey
     *
     * @param randomKey RandomKey
     */
    public void setRandomKey(byte[] randomKey) {
        this.randomKey = randomKey;
    }

    /**
     * Wrap data for server
     *
     * @param data Input Data
     * @return WrappedPayload
     * @throws ErrorException If there is an error
     */
    public WrappedPayload wrap(byte[] data) throws ErrorException {

        // Generate initial vector
        byte[] iv = new byte[12];
        // A new IV and random key on every call, so no IV repeats under one master key.
        random.nextBytes(iv);

        // Generate RandomKey
        randomKey = new byte[32];
        random.nextBytes(randomKey);

        AesGcmCipher aesCipher = new AesGcmCipher(true, masterKey, iv, aad == null ? null : aad);
        // Output is the data plus 32 encrypted key bytes; for example, 100 bytes becomes 132.
        byte[] result = new byte[data.length + 32];
        int resultOfs = 0;

        // Encrypt payload
        aesCipher.processBytes(data, 0, result, resultOfs, data.length);
        resultOfs += data.length;

        // The random key goes last, matching unwrap, which reads the key from the final 32 bytes.
        aesCipher.processBytes(randomKey, 0, result, resultOfs, randomKey.length);
        resultOfs += randomKey.length;

        byte[] tag = aesCipher.finalizeTag(12);

        // The outgoing aad field is always empty; AAD is bound through the cipher instead.
        return new WrappedPayload(result, iv, tag, new byte[0]);
    }

    /**
     * Wrapped data
     *
     */
    public static class WrappedPayload implements ByteSerializable2 {
        // Encrypted data, aad, iv, tag
        protected byte[] data, aad, iv, tag;

        /**
         * Constructor
         *
         * @param data Encrypted data
         * @param iv   Init vector
         * @param tag  Auth tag
         * @param aad  Aad
         */
        protected WrappedPayload(byte[] data, byte[] iv, byte[] tag, byte[] aad) {
            this.data = data;
            this.iv = iv;
            this.tag = tag;
            this.aad = aad;
        }

        @Override
        public void serialize(a_2 codec) throws ErrorException {
            // This method both writes and reads: fields are reassigned from the codec's return
            // values. The order data, iv, tag, aad must match PayloadReader.
            int ofs = codec.a();
            codec.n((byte) 0);
            data = codec.m(data);
            iv = codec.m(iv);
            tag = codec.m(tag);
            aad = codec.m(aad);
            codec.o(ofs);
        }
    }

    /**
     * Incoming wrapped payload
     *
     */
    public static class PayloadReader implements ByteSerializable2 {
        // Encrypted data, aad, iv, tag
        byte[] data, aad, iv, tag;

        @Override
        public void serialize(a_2 codec) throws ErrorException {
            // Must keep the same field order as WrappedPayload.serialize, or parsed fields land in
            // the wrong places.
            int ofs = codec.a();
            codec.n((byte) 0);
            data = codec.m(data);
            iv = codec.m(iv);
            tag = codec.m(tag);
            aad = codec.m(aad);
            codec.o(ofs);
        }
    }

}
