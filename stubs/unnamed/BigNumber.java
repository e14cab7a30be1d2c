/*
 * The lightweight crypto library's big integer under its renamed name (BouncyCastle's J2ME copy of
 * java.math.BigInteger): forwards to java.math.BigInteger, with only the members the RSA engine and the
 * OCRA token call. blind(m) is the reduction modulo m that the CRT step starts with.
 */
package unnamed;

import java.math.BigInteger;

public final class BigNumber {

    private final BigInteger value;

    private BigNumber(BigInteger value) {
        this.value = value;
    }

    public BigNumber(byte[] bytes) {
        this(new BigInteger(bytes));
    }

    public BigNumber(int signum, byte[] magnitude) {
        this(new BigInteger(signum, magnitude));
    }

    public BigNumber(String text, int radix) {
        this(new BigInteger(text, radix));
    }

    public static BigNumber valueOf(long value) {
        return new BigNumber(BigInteger.valueOf(value));
    }

    public byte[] toByteArray() {
        return value.toByteArray();
    }

    public long toLong() {
        return value.longValue();
    }

    public int bitLength() {
        return value.bitLength();
    }

    public int compareTo(BigNumber other) {
        return value.compareTo(other.value);
    }

    public BigNumber blind(BigNumber modulus) {
        return new BigNumber(value.remainder(modulus.value));
    }

    public BigNumber modPow(BigNumber exponent, BigNumber modulus) {
        return new BigNumber(value.modPow(exponent.value, modulus.value));
    }

    public BigNumber add(BigNumber other) {
        return new BigNumber(value.add(other.value));
    }

    public BigNumber subtract(BigNumber other) {
        return new BigNumber(value.subtract(other.value));
    }

    public BigNumber multiply(BigNumber other) {
        return new BigNumber(value.multiply(other.value));
    }

    public BigNumber divide(BigNumber other) {
        return new BigNumber(value.divide(other.value));
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
