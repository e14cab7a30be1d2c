package com.telletro.utils;

import android.content.res.AssetManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Stand-in for the eKYC capture library's captured-data packer (its certificate-based encryption
 * and file format are not available): packs the card data, the file content and the image data
 * into one length-prefixed record, Base64-encoded when asked. Nothing is encrypted.
 */
public final class CapturedDataHelper {

    private CapturedDataHelper() {
    }

    public static byte[] buildCapturedData(AssetManager assets, byte[] content, byte[] imageData,
                                           String cardData, boolean base64, String certificateName)
            throws IOException, SystemErrorException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(cardData == null ? "" : cardData);
        out.writeInt(content == null ? 0 : content.length);
        if (content != null) {
            out.write(content);
        }
        out.writeInt(imageData == null ? 0 : imageData.length);
        if (imageData != null) {
            out.write(imageData);
        }
        out.flush();
        byte[] packed = bytes.toByteArray();
        return base64 ? Base64.encode(packed, Base64.NO_WRAP) : packed;
    }
}
