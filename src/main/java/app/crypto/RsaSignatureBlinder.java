/*
 * Builds a PKCS#1 v1.5 type 1 block around a digest, raises it to the key's private exponent and
 * packages the result with a fresh random nonce and sign. Later, unblind passes that same nonce
 * and sign, with the returned signature bytes, to RsaBlindingKey.applyBlinding, which changes the
 * key's private exponent. The negative and nonce fields link the two calls, so
 * createBlindedRequest or serialize must set them before unblind.
 */
package app.crypto;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.a_2;
import com.evderex.mobile.crypto.b_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import app.serialization.ByteSerializable2;

/**
 * Blind rsa signature
 */
public class RsaSignatureBlinder implements ByteSerializable2 {

    /**
     * Input
     */
    public static class UnblindInput implements ByteSerializable2 {

        /**
         * blinded response
         */
        byte[] blindedResponse;

        /**
         * raw signature without blinding
         */
        byte[] signature;

        public UnblindInput() {
        }

        @Override
        public void serialize(a_2 bc) throws ErrorException {
            int sectionEnd = bc.a();
            bc.n((byte)0);
            blindedResponse = bc.m(blindedResponse);
            signature = bc.m(signature);
            bc.o(sectionEnd);

        }
    }

    /**
     * Blinded request
     */
    public static class BlindedRequest implements ByteSerializable2 {

        int hashAlgorithmId;       // digest method id
        byte[] message;            // the message
        byte[] blinded;            // the value signed with the key
        boolean negative;          // use positive or negative
        byte[] nonce;              // blinded nonce

        protected BlindedRequest(int hashAlgorithmId, byte[] message, byte[] blinded, boolean negative, byte[] nonce){
            this.hashAlgorithmId = hashAlgorithmId;
            this.message = message;
            this.blinded = blinded;
            this.negative = negative;
            this.nonce = nonce;
        }

        @Override
        public void serialize(a_2 bc) throws ErrorException {
            int sectionEnd = bc.a();
            bc.n((byte)0);
            hashAlgorithmId = bc.f(hashAlgorithmId);
            message = bc.m(message);
            blinded = bc.m(blinded);
            negative = bc.k(negative);
            nonce = bc.m(nonce);
            bc.o(sectionEnd);
        }
    }

    /** object SecureRandom */
    private SecureRandom random = new SecureRandom();

    /** blinding key */
    private RsaBlindingKey key;

    /** add or subtract the blind */
    private boolean negative;

    /** blinding nonce */
    private byte[] nonce;


    /**
     * constructor
     */
    public RsaSignatureBlinder(RsaBlindingKey key){
        this.key = key;
    }

    @Override
    public void serialize(a_2 bc) throws ErrorException {
        int sectionEnd = bc.a();
        bc.n((byte)0);
        negative = bc.k(negative);
        nonce = bc.m(nonce);
        bc.o(sectionEnd);
    }

    /**
     * Remove the blinding
     */
    public void unblind(UnblindInput u) throws ErrorException {
        // Only the signature bytes reach the key; blindedResponse is filled by serialize but not
        // read here.
        key.applyBlinding(negative, nonce, u.signature);
    }

    /**
     * Create blinded request
     */
    public BlindedRequest createBlindedRequest(byte[] rawMessage, String hashAlgorithm) throws ErrorException {

        int digestID = b_2.f(hashAlgorithm);

        // Each request overwrites the previous nonce and sign, so only the newest request can be
        // unblinded.
        nonce = new byte[32];
        random.nextBytes(nonce);
        negative = random.nextBoolean();

        // Construct PKCS#1 v1.5 type 1 padding:
        int keySize = key.getByteLength();

        // create the pkcs1 v1.5 data type 1 padded
        byte[] pkcs1Padded = Pkcs1Padding.padPkcs1Type1(rawMessage, digestID, keySize);

        // padPkcs1Type1 throws ErrorException(-5) when fewer than 11 bytes are left for padding;
        // with a 256-byte key and a 32-byte digest, the digest prefix may be at most 213 bytes.
        // The padded block is read as an unsigned integer.
        BigInteger retValue = new BigInteger(1, pkcs1Padded);
        // If the key is negative, the input is first inverted modulo the modulus; an input not
        // below the modulus gives ErrorException(-4).
        retValue = key.modPowPrivate( retValue);
        // The result is forced to exactly keySize bytes: a leading sign byte is dropped, and
        // shorter values are left-padded with zeros.
        byte[] x = RsaBlindingKey.toFixedLengthBytes(retValue, keySize);

        return new BlindedRequest(digestID, rawMessage, x, negative, nonce);
    }

}
