// Stand-in for the libvpx Java binding (com.google.libvpx): exact fraction arithmetic for the
// encoder timebase, as Vp8VideoEncoder uses it.
package com.google.libvpx;

import java.math.BigInteger;

/** An immutable num/den fraction, kept reduced. */
public final class Rational {
    private final BigInteger num;
    private final BigInteger den;

    public Rational(long num, long den) {
        this(BigInteger.valueOf(num), BigInteger.valueOf(den));
    }

    private Rational(BigInteger num, BigInteger den) {
        if (den.signum() == 0) throw new ArithmeticException("zero denominator");
        if (den.signum() < 0) {
            num = num.negate();
            den = den.negate();
        }
        BigInteger g = num.gcd(den);
        if (g.signum() != 0 && !g.equals(BigInteger.ONE)) {
            num = num.divide(g);
            den = den.divide(g);
        }
        this.num = num;
        this.den = den;
    }

    public Rational multiply(long factor) {
        return new Rational(num.multiply(BigInteger.valueOf(factor)), den);
    }

    public Rational multiply(Rational other) {
        return new Rational(num.multiply(other.num), den.multiply(other.den));
    }

    public Rational reciprocal() {
        return new Rational(den, num);
    }

    /**
     * Truncates toward zero: 7/2 gives 3 and -7/2 gives -3.
     */
    public long toLong() {
        return num.divide(den).longValue();
    }

    public long num() {
        return num.longValue();
    }

    public long den() {
        return den.longValue();
    }

    @Override
    public String toString() {
        return num + "/" + den;
    }
}
