/*
 * Pairs the domain parameters with a random source for key generation. The strength given to the
 * superclass is the bit length of p, so params must not be null.
 */
package crypto.dh;

import java.security.SecureRandom;

public class DhKeyGenParams extends org.bouncycastle.crypto.KeyGenerationParameters {
    private DhDomainParameters params;

    public DhKeyGenParams(DhDomainParameters params, SecureRandom random) {
        super(random, params.getP().bitLength());

        this.params = params;
    }

    public DhDomainParameters getParams() {
        return params;
    }
}
