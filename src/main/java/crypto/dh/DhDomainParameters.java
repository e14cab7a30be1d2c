/*
 * Holds a curve, a generator point, two BigIntegers p and q and an optional seed as one value
 * object. The key and key-generation classes in this package carry it. Equality and hashing cover
 * everything except the seed.
 */
package crypto.dh;

import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class DhDomainParameters implements ECConstants {
    private ECCurve field;
    private ECPoint generator;
    private BigInteger p;
    private BigInteger q;
    private byte[] seed;

    /**
     * The seed stays null here. Because equals and hashCode ignore the seed, this instance equals
     * a five-argument one with any seed.
     */
    public DhDomainParameters(ECCurve field, ECPoint aGenerator, BigInteger bigIntegerP, BigInteger bigIntegerQ) {
        this(field, aGenerator, bigIntegerP, bigIntegerQ, null);
    }

    public ECPoint getGenerator() {
        return generator;
    }

    public BigInteger getP() {
        return p;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o instanceof DhDomainParameters) {
            DhDomainParameters oDHParams = (DhDomainParameters)o;

            return this.field.equals(oDHParams.field) && this.generator.equals(oDHParams.generator) && this.p.equals(oDHParams.p) && this.q.equals(oDHParams.q);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = field.hashCode();
        // Each step computes (hash * 37) ^ next, because * binds before ^. With a field hash of 1
        // and a generator hash of 2, the running value becomes 37 ^ 2 = 39.
        hash = hash * 37 ^ generator.hashCode();
        hash = hash * 37 ^ p.hashCode();
        hash = hash * 37 ^ q.hashCode();

        return hash;
    }

    public DhDomainParameters(ECCurve field, ECPoint aGenerator, BigInteger bigIntegerP, BigInteger bigIntegerQ,
                              byte[] extraSeed) {
        this.field = field;
        // The normalized point is stored, so getGenerator returns that form and not the object
        // passed in.
        this.generator = aGenerator.normalize();
        this.p = bigIntegerP;
        this.q = bigIntegerQ;
        this.seed = extraSeed;
    }
}
