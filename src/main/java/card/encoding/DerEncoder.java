/*
 * Converts an ASN.1 object to its DER bytes, returning null if encoding throws anything.
 */
package card.encoding;

import org.bouncycastle.asn1.ASN1Object;

public class DerEncoder {

    public static byte[] toDerBytes(ASN1Object encodable) {
        try {
            return encodable.getEncoded("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
