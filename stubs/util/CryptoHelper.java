// Stand-in for the eKYC liveness SDK's capture encryption (util.CryptoHelper; the vendor's liveness SDK, its key
// certificates and its attribute format are not available). Called members only, as the card SDK's stand-in
// (com.telletro.utils.CapturedDataHelper) does: nothing is encrypted and an attribute is stored under its own name.
package util;

import android.content.res.AssetManager;

import com.telletro.selfie.utils.SystemErrorException;

public final class CryptoHelper {

    private CryptoHelper() {
    }

    /** The name a captured attribute is stored under; without the vendor's format it is the attribute's own name. */
    public static String buildAttribute(String attribute, String suffix) {
        return attribute;
    }

    /** Captured data under the given key alias; without the vendor's cipher the bytes are kept as they are. */
    public static byte[] encrypt(AssetManager assets, byte[] data, String keyAlias) throws SystemErrorException {
        return data;
    }
}
