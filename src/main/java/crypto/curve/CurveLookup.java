/*
 * Resolves an elliptic-curve name or OID string to Bouncy Castle domain parameters labelled with
 * the given string. The lookups run in order: custom curves by name, custom curves by OID, the
 * general named-curve table by name, then that table by OID. The first hit wins, and null is
 * returned when none match.
 */
package crypto.curve;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x9.ECNamedCurveTable;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.ec.CustomNamedCurves;

import paramspec.LabeledDomainParamSpec;

public class CurveLookup {
    public static LabeledDomainParamSpec lookupCurve(String str) {
        X9ECParameters params = CustomNamedCurves.getByName(str);
        if (params == null) {
            try {
                // A string that is not a valid OID makes ASN1ObjectIdentifier throw
                // IllegalArgumentException, which only moves the search on to the next step.
                params = CustomNamedCurves.getByOID(new ASN1ObjectIdentifier(str));
            } catch (IllegalArgumentException ignored) {
            }
            if (params == null) {
                params = ECNamedCurveTable.getByName(str);
                if (params == null) {
                    try {
                        params = ECNamedCurveTable.getByOID(new ASN1ObjectIdentifier(str));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
        if (params == null) {
            return null;
        }
        return new LabeledDomainParamSpec(str, params.getCurve(), params.getG(), params.getN(), params.getH(), params.getSeed());
    }
}
