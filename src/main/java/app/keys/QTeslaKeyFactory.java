/*
 * Key factory for qTESLA keys that turns PKCS#8 and X.509 encodings into Bouncy Castle qTESLA
 * private and public key objects and turns those keys back into encoded specs. It also builds keys
 * from already parsed key info structures. Each method accepts only its one spec or key type and
 * reports anything else as InvalidKeySpecException or InvalidKeyException.
 */
package app.keys;

import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jcajce.provider.util.AsymmetricKeyInfoConverter;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.pqc.jcajce.provider.qtesla.BCqTESLAPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.qtesla.BCqTESLAPublicKey;

public class QTeslaKeyFactory extends KeyFactorySpi implements AsymmetricKeyInfoConverter {
    /**
     * Serves both engineGeneratePrivate and callers of AsymmetricKeyInfoConverter that already
     * hold a parsed PrivateKeyInfo.
     */
    public PrivateKey generatePrivate(PrivateKeyInfo privateKeyInfo) throws IOException {
        return new BCqTESLAPrivateKey(privateKeyInfo);
    }

    public PublicKey generatePublic(SubjectPublicKeyInfo publicKeyInfo) throws IOException {
        return new BCqTESLAPublicKey(publicKeyInfo);
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        if ((key instanceof BCqTESLAPrivateKey) || (key instanceof BCqTESLAPublicKey)) {
            return key;
        }
        throw new InvalidKeyException("Unsupported key type");
    }

    @Override
    public PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                // The bytes are parsed as an ASN.1 object and then read as PrivateKeyInfo. Any
                // failure in parsing or key construction, checked or runtime, becomes
                // InvalidKeySpecException carrying the original exception's text.
                return generatePrivate(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoded)));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        // Any other spec, such as an X509EncodedKeySpec passed for a private key, is rejected by
        // class name; a null spec throws NullPointerException at getClass instead.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Unsupported key specification: ");
        stringBuilder.append(keySpec.getClass());
        stringBuilder.append(".");
        throw new InvalidKeySpecException(stringBuilder.toString());
    }

    @Override
    public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            try {
                // Unlike the private path, the raw bytes go straight to
                // SubjectPublicKeyInfo.getInstance, which parses the encoding itself.
                return generatePublic(SubjectPublicKeyInfo.getInstance(encoded));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Unknown key specification: ");
        // This message appends the spec object itself rather than its class.
        stringBuilder.append(keySpec);
        stringBuilder.append(".");
        throw new InvalidKeySpecException(stringBuilder.toString());
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        StringBuilder stringBuilder;
        if (key instanceof BCqTESLAPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCqTESLAPublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            // Keys of neither qTESLA class are rejected before any spec class is checked.
            stringBuilder = new StringBuilder();
            stringBuilder.append("Unsupported key type: ");
            stringBuilder.append(key.getClass());
            stringBuilder.append(".");
            throw new InvalidKeySpecException(stringBuilder.toString());
        }
        // Reached when the key type is supported but the requested class doesn't fit it, for
        // example a public key with PKCS8EncodedKeySpec.class.
        stringBuilder = new StringBuilder();
        stringBuilder.append("Unknown key specification: ");
        stringBuilder.append(cls);
        stringBuilder.append(".");
        throw new InvalidKeySpecException(stringBuilder.toString());
    }
}
