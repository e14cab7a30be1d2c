package crypto.dh;

import curve.Point;

public class DhPublicKey extends DhKeyParameters {
    private final Point publicValue;

    public DhPublicKey(Point aPublicValue, DhDomainParameters domainParameters) {
        super(false, domainParameters);

        // The point is stored as given, unlike the domain generator, which is normalized.
        this.publicValue = aPublicValue;
    }

    public Point getPublicValue() {
        return publicValue;
    }
}
