package crypto.keyagreement;

import crypto.dh.DhDomainParameters;
import crypto.dh.DhKeyGenParams;
import crypto.dh.DhPrivateKey;
import crypto.dh.DhPublicKey;

import arithmetic.BigIntegerUtil;
import arithmetic.Constants;
import arithmetic.DefaultMultiplier;
import arithmetic.ElementMultiplier;
import arithmetic.GroupElement;

import keys.AsymmetricKeyPair;

import state.ConnectionState;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Builds Diffie-Hellman key pairs from the domain parameters stored by initialize. initialize must
 * run first, or generateKeyPair has no parameters to read.
 */
public class DhKeyPairGenerator
    implements Constants
{
    DhDomainParameters domainParams;
    SecureRandom random;

    protected ElementMultiplier createAgreement()
    {
        return new DefaultMultiplier();
    }

    public AsymmetricKeyPair generateKeyPair()
    {
        BigInteger p = domainParams.getP();
        int size = p.bitLength();
        // The drawn value must reach a quarter of the modulus bit length in getWeight. For
        // example, a 2048-bit p needs a weight of at least 512.
        int minWeight = size >>> 2;

        BigInteger x;

        // Each draw is taken over the full bit length of p. A draw is kept only if it lies in
        // [LOWER_BOUND, p) and meets minWeight; otherwise it is drawn again.
        for (;;)
        {
            x = new BigInteger(size, random);

            if (x.compareTo(Constants.LOWER_BOUND) < 0 || x.compareTo(p) >= 0)
                continue;

            if (BigIntegerUtil.getWeight(x) >= minWeight)
                break;
        }

        ElementMultiplier agreement = createAgreement();
        // Subclasses can override createAgreement to supply a different multiplier.
        GroupElement y = agreement.multiply(domainParams.getGenerator(), x);

        return new AsymmetricKeyPair(
            new DhPublicKey(y, domainParams),
            new DhPrivateKey(x, domainParams));
    }

    public void initialize(ConnectionState parameters)
    {
        // Throws ClassCastException when the parameters are not DhKeyGenParams.
        DhKeyGenParams p = (DhKeyGenParams)parameters;
        random = p.getRandom();
        domainParams = p.getParams();

        if (random == null)
        {
            random = new SecureRandom();
        }
    }
}
