/*
 * Hashes the given bytes with the algorithm named by a looked-up string and returns the hash as
 * Base64 text. If that algorithm is unavailable, it returns a fixed looked-up string instead.
 */
package play.service;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kdkj.strings.StringIndexer;

public final class DigestUtils {
    public static String digestBase64(byte[] digest) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance(StringIndexer._getString("6943"));
        } catch (NoSuchAlgorithmException e) {
            return StringIndexer._getString("6944");
        }
        md.update(digest);
        return Base64.encodeToString(md.digest(), 11);
    }
}
