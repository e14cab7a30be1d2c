/*
 * Converts between encoded key material and Bouncy Castle SPHINCS-256 key objects for the JCA.
 * Spec-based requests check the spec type, decode the bytes with Bouncy Castle ASN.1 classes, then
 * hand off to the two AsymmetricKeyInfoConverter methods that build the key objects; exporting and
 * translating accept only those two key classes.
 */
package zaldanix;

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

import org.bouncycastle.pqc.jcajce.provider.sphincs.BCSphincs256PrivateKey;
import org.bouncycastle.pqc.jcajce.provider.sphincs.BCSphincs256PublicKey;

/**
 * JCA key factory for ZALDANIX-256 keys. Private keys go through PKCS#8 encoding and public keys
 * through X.509 encoding.
 */
public class ZaldanixKeyFactory extends KeyFactorySpi implements AsymmetricKeyInfoConverter {
    /**
     * Wraps already-parsed private key info in a BCSphincs256PrivateKey; engineGeneratePrivate
     * funnels through here.
     */
    public PrivateKey generatePrivate(PrivateKeyInfo keyInfo) throws IOException {
        BCSphincs256PrivateKey key = new BCSphincs256PrivateKey(keyInfo);
        return key;
    }

    public PublicKey generatePublic(SubjectPublicKeyInfo keyInfo) throws IOException {
        BCSphincs256PublicKey key = new BCSphincs256PublicKey(keyInfo);
        return key;
    }

    @Override // java.security.KeyFactorySpi
    public PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoded = ((PKCS8EncodedKeySpec) keySpec).getEncoded();
            try {
                return generatePrivate(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoded)));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
    }

    @Override // java.security.KeyFactorySpi
    public PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoded = ((X509EncodedKeySpec) keySpec).getEncoded();
            try {
                // Unlike the private path, the bytes go straight to
                // SubjectPublicKeyInfo.getInstance with no separate ASN1Primitive step.
                return generatePublic(SubjectPublicKeyInfo.getInstance(encoded));
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        }
        // Reached only for non-X.509 specs, since the matching branch either returns or throws.
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final KeySpec engineGetKeySpec(Key key, Class cls) throws InvalidKeySpecException {
        if (key instanceof BCSphincs256PrivateKey) {
            // isAssignableFrom accepts the exact spec class or any supertype, so asking for
            // KeySpec.class also yields a PKCS8EncodedKeySpec.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCSphincs256PublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(cls)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }
        // A supported key asked for the wrong spec class lands here, whereas an unsupported key
        // type was rejected above.
        throw new InvalidKeySpecException("Unknown key specification: " + cls + ".");
    }

    @Override // java.security.KeyFactorySpi
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Translation only checks the type and returns the same instance; nothing is re-encoded.
        if (!(key instanceof BCSphincs256PrivateKey) && !(key instanceof BCSphincs256PublicKey)) {
            throw new InvalidKeyException("Unsupported key type");
        }
        return key;
    }
}
