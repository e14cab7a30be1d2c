package card.encoding;

import Lm.b_2;

public class DerEncoder {

    /**
     * Any exception during encoding yields null, so callers must check for null.
     */
    public static byte[] toDerBytes(b_2 encodable) {
        try {
            return encodable.l("DER");
        } catch (Exception e) {
            return null;
        }
    }
}
