package app.crypto;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.a_2;
import com.evderex.mobile.crypto.b_2;

import java.math.BigInteger;

import app.serialization.ByteSerializable2;

/**
 * Keeps the private exponent as a non-negative magnitude plus a sign flag; setValue maintains this
 * split.
 */
public class RsaBlindingKey implements ByteSerializable2 {
    /** the modulus */
    private BigInteger modulus;

    /** the public exponent */
    private BigInteger publicExponent;

    /** the private exponent */
    private BigInteger privateExponent;

    /** if to use positive or negative private key */
    private boolean negative;

    /**
     * number of bytes needed for the value
     */
    private static int byteLengthOf(BigInteger value){
        // num-bytes = (num-bits + 7)/8;
        return (value.bitLength() + 7) >> 3;
    }

    /**
     * generate fixed length big-endian bytes
     */
    protected static byte[] toFixedLengthBytes(BigInteger value, int length){
        // toByteArray is two's complement and may carry an extra leading 0x00. A 256-byte modulus
        // with its top bit set yields 257 bytes, and the zero is dropped. Shorter values are
        // left-padded with zeros. The value must fit in length bytes.
        byte[] p = value.toByteArray();
        int len = p.length;
        if(len == length)
            return p;
        byte[] q = new byte[length];
        if((len == length + 1) && p[0] == 0){
            System.arraycopy(p, 1, q, 0, length);
        }else{
            System.arraycopy(p, 0, q, length - len, len);
        }
        return q;
    }

    @Override
    public void serialize(a_2 bc) throws ErrorException {
        // The call order fixes the encoded layout of the fields.
        int marker = bc.a();
        bc.n((byte)0);
        modulus = bc.h(modulus);
        publicExponent = bc.h(publicExponent);
        privateExponent = bc.h(privateExponent);
        negative = bc.k(negative);
        bc.o(marker);
    }

    /**
     * raise the input to the private exponent, inverting it first if negative
     */
    protected BigInteger modPowPrivate(BigInteger input) throws ErrorException {
        // A negative exponent is applied by inverting first, so input^(-d) mod n. modInverse
        // throws if the input shares a factor with the modulus.
        if(negative){
            input = input.modInverse(this.modulus);
        }
        if(input.compareTo(this.modulus) >= 0){
            throw new ErrorException(-4);
        }
        return input.modPow(this.privateExponent, this.modulus);
    }

    /**
     * the private exponent with its sign
     */
    public BigInteger getSignedValue(){
        return negative? privateExponent.negate() : privateExponent;
    }

    /**
     * the modulus length in bytes
     */
    public int getByteLength(){
        return byteLengthOf(this.modulus);
    }

    /**
     * apply blind
     */
    void applyBlinding(boolean addBlind, byte[] nonce, byte[] unblindKey) throws ErrorException {
        // The blind is as long as the modulus in bytes and read as unsigned. Adding or subtracting
        // it may flip the sign. For example, 5 - 8 is stored as 3 with negative set.
        byte[] blind = b_2.d( nonce, unblindKey, getByteLength());
        BigInteger bigBlind = new BigInteger(1, blind);
        BigInteger sign = getSignedValue();
        setValue(addBlind? sign.add(bigBlind) : sign.subtract(bigBlind));
    }

    /**
     * set integer value
     */
    protected void setValue(BigInteger value){
        negative = value.signum() < 0;
        privateExponent = negative? value.negate() : value;
    }

    /**
     * public and private keys
     */
    public void setKey(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent){
        // No consistency checks are made between the three values.
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        setValue(privateExponent);
    }
}
