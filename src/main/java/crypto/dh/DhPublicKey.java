/*
 * A public key: a final EC point plus its domain parameters, marked not private (false) in the
 * base class.
 */
package crypto.dh;

import org.bouncycastle.math.ec.ECPoint;

public class DhPublicKey extends DhKeyParameters {
    private final ECPoint publicValue;

    public DhPublicKey(ECPoint aPublicValue, DhDomainParameters domainParameters) {
        super(false, domainParameters);

        this.publicValue = aPublicValue;
    }

    public ECPoint getPublicValue() {
        return publicValue;
    }
}
