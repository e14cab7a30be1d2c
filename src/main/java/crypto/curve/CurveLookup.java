package crypto.curve;

import curveregistry.CurveRegistry;
import curveregistry.EcParameters;
import curvetable.CurveTable;

import com.ts.org.bouncycastle.asn1.i_2;

import paramspec.LabeledDomainParamSpec;

public class CurveLookup {
    /**
     * Tries CurveTable by name, then CurveTable by OID, then CurveRegistry by name, then
     * CurveRegistry by OID. The first hit wins, and null means no match.
     */
    public static LabeledDomainParamSpec lookupCurve(String str) {
        EcParameters params = CurveTable.findByName(str);
        if (params == null) {
            try {
                // An IllegalArgumentException from building an OID out of str counts as no match.
                params = CurveTable.findByOid(new i_2(str));
            } catch (IllegalArgumentException ignored) {
            }
            if (params == null) {
                params = CurveRegistry.findByName(str);
                if (params == null) {
                    try {
                        params = CurveRegistry.findByOid(new i_2(str));
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
        if (params == null) {
            return null;
        }
        // The spec is labeled with str exactly as given, name or OID.
        return new LabeledDomainParamSpec(str, params.getCurve(), params.getGenerator(), params.getOrder(), params.getCofactor(), params.getSeed());
    }
}
