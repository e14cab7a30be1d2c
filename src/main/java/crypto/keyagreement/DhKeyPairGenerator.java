/*
 * Generates a key pair whose private part is a random integer x with 1 <= x < p and whose public
 * part is the point y = G·x on the domain parameters' generator. initialize must run first, to set
 * the domain parameters and the random source. Candidates whose NAF weight is below a quarter of
 * p's bit length are drawn again, so very sparse scalars are never used.
 */
package crypto.keyagreement;

import crypto.dh.DhDomainParameters;
import crypto.dh.DhKeyGenParams;
import crypto.dh.DhPrivateKey;
import crypto.dh.DhPublicKey;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.math.ec.ECConstants;
import org.bouncycastle.math.ec.ECMultiplier;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.math.ec.FixedPointCombMultiplier;
import org.bouncycastle.math.ec.WNafUtil;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DhKeyPairGenerator
    implements ECConstants
{
    DhDomainParameters domainParams;
    SecureRandom random;

    /**
     * Protected so a subclass can supply a different point multiplier.
     */
    protected ECMultiplier createAgreement()
    {
        return new FixedPointCombMultiplier();
    }

    public AsymmetricCipherKeyPair generateKeyPair()
    {
        BigInteger p = domainParams.getP();
        int size = p.bitLength();
        // For example, a 256-bit p gives minWeight 64.
        int minWeight = size >>> 2;

        BigInteger x;

        for (;;)
        {
            x = new BigInteger(size, random);

            // Values below 1 or not below p are rejected and drawn again.
            if (x.compareTo(ECConstants.ONE) < 0 || x.compareTo(p) >= 0)
                continue;

            if (WNafUtil.getNafWeight(x) >= minWeight)
                break;
        }

        ECMultiplier agreement = createAgreement();
        ECPoint y = agreement.multiply(domainParams.getGenerator(), x);

        return new AsymmetricCipherKeyPair(
            new DhPublicKey(y, domainParams),
            new DhPrivateKey(x, domainParams));
    }

    public void initialize(KeyGenerationParameters parameters)
    {
        // Any other KeyGenerationParameters type fails this cast.
        DhKeyGenParams p = (DhKeyGenParams)parameters;
        random = p.getRandom();
        domainParams = p.getParams();

        // A null random from the parameters falls back to a new SecureRandom.
        if (random == null)
        {
            random = new SecureRandom();
        }
    }
}
