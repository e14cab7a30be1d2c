package com.renvetro.mobile.pt3.util;

import android.util.Base64;

import java.io.IOException;

/**
 * Decodes the Base64 text of documents handed over by the web layer (PDFs to show or save).
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String base64) throws IOException {
        try {
            return Base64.decode(base64, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException("not Base64 text", e);
        }
    }
}
