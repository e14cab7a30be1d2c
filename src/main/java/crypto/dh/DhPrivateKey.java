/*
 * A private key: a BigInteger private value plus its domain parameters, marked private (true) in
 * the base class.
 */
package crypto.dh;

import java.math.BigInteger;

public class DhPrivateKey extends DhKeyParameters {
    BigInteger privateValue;

    public DhPrivateKey(BigInteger innerPrivateValue, DhDomainParameters domainParameters) {
        super(true, domainParameters);

        this.privateValue = innerPrivateValue;
    }

    public BigInteger getPrivateValue() {
        return privateValue;
    }
}
