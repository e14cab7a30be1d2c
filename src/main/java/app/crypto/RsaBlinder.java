/*
 * Holds a random blind for an RsaBlindingKey and later folds it into that key's private exponent.
 * createBlinding must run first, or serialize must fill negative and nonce, because unblind passes
 * both fields with the response bytes to RsaBlindingKey.applyBlinding; until then nonce is null.
 */
package app.crypto;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.a_2;

import java.security.SecureRandom;

import app.serialization.ByteSerializable2;

/**
 * Random blinding of the key's private exponent
 */
public class RsaBlinder implements ByteSerializable2 {

    /** use secure random */
    private SecureRandom random = new SecureRandom();

    /** rsa blinding key */
    private RsaBlindingKey key;

    /** is negative */
    private boolean negative;

    /** blind data*/
    private byte[] nonce;


    /**
     * Blinder class
     */
    public RsaBlinder(RsaBlindingKey key){
        this.key = key;
    }

    @Override
    public void serialize(a_2 bc) throws ErrorException {
        int marker = bc.a();
        bc.n((byte)0);
        negative = bc.k(negative);
        nonce = bc.m(nonce);
        bc.o(marker);
    }

    /**
     * Unblinding request
     */
    public static class UnblindRequest implements ByteSerializable2 {
        /** blinded response */
        byte[] response;

        /**
         * Unblinding request constructor
         */
        public UnblindRequest() {
        }

        @Override
        public void serialize(a_2 bc) throws ErrorException {
            int marker = bc.a();
            bc.n((byte)0);
            response = bc.m(response);
            bc.o(marker);
        }
    }

    /**
     * Remove the blinding
     */
    public void unblind(UnblindRequest request) throws ErrorException {
        // applyBlinding adds the derived blind to the signed private exponent when negative is
        // true and subtracts it when false, then re-derives the key's own sign from the result.
        key.applyBlinding(negative, nonce, request.response);
    }

    public static class BlindingState implements ByteSerializable2 {

        boolean negative; // if the operation is add or sub
        byte[] nonce;  // the blinding nonce

        protected BlindingState(boolean negative, byte[] blind){
            this.negative = negative;
            this.nonce = blind;
        }

        @Override
        public void serialize(a_2 bc) throws ErrorException {
            int marker = bc.a();
            bc.n((byte)0);
            negative = bc.k(negative);
            nonce = bc.m(nonce);
            bc.o(marker);
        }
    }

    /**
     * create the blinding structure
     */
    public BlindingState createBlinding() throws ErrorException {
        // A fresh 32-byte nonce and sign replace any earlier pair, so an unblind after this call
        // uses only the newest one.
        nonce = new byte[32];
        random.nextBytes(nonce);
        negative = random.nextBoolean();
        // The returned state holds the same nonce array as this blinder, not a copy.
        return new BlindingState(negative, nonce);
    }
}
