package Lm;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Object;

/**
 * The renamed Bouncy Castle {@link ASN1Object}: {@code l} is {@code getEncoded(String)}.
 */
public abstract class b_2 extends ASN1Object {

    public byte[] l(String encoding) throws IOException {
        return getEncoded(encoding);
    }
}
