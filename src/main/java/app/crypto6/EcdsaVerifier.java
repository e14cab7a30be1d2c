package app.crypto6;

import com.evderex.mobile.crypto.NativeCrypto;

import logging.AppLog;

import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

public class EcdsaVerifier {

    private static final String TAG = "a";

    private static ECParameterSpec curveParams;

    static {
        // The secp256r1 parameters are taken from a freshly generated key pair, and the key itself
        // is discarded. If this fails, curveParams stays null and every verifyNativeSignature call
        // returns false.
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("EC"); //$NON-NLS-1$
            g.initialize(new ECGenParameterSpec("secp256r1")); //$NON-NLS-1$
            ECPublicKey pubKey = (ECPublicKey) g.generateKeyPair().getPublic();
            curveParams = pubKey.getParams();
        }
        catch ( Exception e ) {
            AppLog.error(TAG, "faield to create ECParameterSpec", e);
        }
    }

    /**
     * Verifies a SHA256withECDSA signature with the certificate's public key.
     *
     * @param certificate the certificate
     * @param data        the data
     * @param signature   the signature
     * @return whether the signature is valid; false on any error
     */
    public static final boolean verifySignature( X509Certificate certificate, byte[] data,
                                                 byte[] signature ) {
        // Any failure, such as an unsupported algorithm, a wrong key type or a malformed
        // signature, is caught and returned as false without logging.
        try {
            Signature sig = Signature.getInstance("SHA256withECDSA"); //$NON-NLS-1$
            sig.initVerify(certificate.getPublicKey());
            sig.update(data);
            return sig.verify(signature);
        }
        catch ( Exception e ) {
            return false;
        }
    }

    /**
     * Verifies a SHA256withECDSA signature with a public key given as native point bytes.
     *
     * @param publicKeyData the public key data
     * @param data          the data
     * @param signature     the signature
     * @return whether the signature is valid; false on any error
     */
    public static final boolean verifyNativeSignature( byte[] publicKeyData, byte[] data,
                                                       byte[] signature ) {
        try {
            ECPoint ecPoint = NativeCrypto.Point.fromBytes(NativeCrypto.getP256Curve(), publicKeyData).toEcPoint();
            // The key is always built on the secp256r1 parameters from the static block. If those
            // are null, ECPublicKeySpec throws and false is returned.
            ECPublicKeySpec pub = new ECPublicKeySpec(ecPoint, curveParams);
            KeyFactory keyFactory = KeyFactory.getInstance("EC"); //$NON-NLS-1$
            ECPublicKey certificatePublicKey = (ECPublicKey) keyFactory.generatePublic(pub);
            Signature sig = Signature.getInstance("SHA256withECDSA");
                sig.initVerify(certificatePublicKey);
                sig.update(data);
                return sig.verify(signature);
        }
        catch ( Exception e ) {
            // Unlike verifySignature, a failure here is logged before false is returned.
            AppLog.warn(TAG, "failed to validateSHA256withECDSA ", e);
            return false;
        }
    }
}
