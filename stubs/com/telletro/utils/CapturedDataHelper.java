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

    /** A captured image with its average colour, packed like buildCapturedData (no file content). */
    public static byte[] encryptImage(AssetManager assets, byte[] imageData, String averageRgb, boolean base64)
            throws IOException, SystemErrorException {
        return buildCapturedData(assets, null, imageData, averageRgb, base64, null);
    }

    /** Captured text under the given key; without the vendor's cipher the bytes are kept as they are. */
    public static byte[] encryptText(AssetManager assets, byte[] content, String key) throws SystemErrorException {
        return content;
    }

    /** Captured data under the given key alias; without the vendor's cipher the bytes are kept as they are. */
    public static byte[] encryptData(AssetManager assets, byte[] data, String keyAlias) throws SystemErrorException {
        return data;
    }

    /** The name a captured attribute is stored under; without the vendor's format it is the attribute's own name. */
    public static String attributeName(String attribute, String prefix, String suffix) {
        return attribute;
    }
}
