package org.bouncycastle.asn1;

import java.io.IOException;

/**
 * The renamed Bouncy Castle {@link ASN1Primitive} parser: {@code C} is {@code fromByteArray}.
 */
public final class t_2 {

    private t_2() {
    }

    public static ASN1Primitive C(byte[] data) throws IOException {
        return ASN1Primitive.fromByteArray(data);
    }
}
