package app.crypto;

import com.evderex.mobile.crypto.a_2;

import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.X509Certificate;

/**
 * Utility method for signature and key management
 */
public class RsaSignatureUtil {

    /**
     * Decode the response and remove the blinding from the key
     */
    public static final void applyBlindingResponse(RsaBlinder blinder, byte[] challengeResponse
            ) throws Throwable {
        // The blinder must be the instance that made the blinding in serializeBlinding, because
        // unblind reuses the nonce and sign stored there.
        RsaBlinder.UnblindRequest request = new RsaBlinder.UnblindRequest();
        a_2.j(request, challengeResponse);
        blinder.unblind(request);
    }

    /**
     * Create a new blinding and encode it
     */
    public static final byte[] serializeBlinding(RsaBlinder blinder2) throws Throwable {
        return a_2.l(blinder2.createBlinding());
    }

    /**
     * Decode the signature response and remove the blinding from the key
     */
    public static final void applySignatureResponse(RsaSignatureBlinder blinder,
            byte[] blindedSignature) throws Throwable {
        // Pair with the blinder whose createBlindedRequest produced the request; its stored nonce
        // and sign are reused.
        RsaSignatureBlinder.UnblindInput u = new RsaSignatureBlinder.UnblindInput();
        a_2.j(u, blindedSignature);
        blinder.unblind(u);
    }

    /**
     * Hash the data and encode a blinded signing request
     */
    public static final byte[] blindDigest(byte[] rawData, String digestName,
            RsaSignatureBlinder rsaSignatureBlinder) throws Throwable {
        // An unknown digest name throws here. The same name goes to the blinder so the padding
        // prefix matches this digest.
        MessageDigest digest = MessageDigest.getInstance(digestName);
        byte[] digestValue = digest.digest(rawData);

        RsaSignatureBlinder.BlindedRequest blinded = rsaSignatureBlinder.createBlindedRequest(digestValue, digestName);
        return a_2.l(blinded);
    }

    /**
     * Verify a SHA1 signature
     */
    public static final boolean verifySha1RsaSignature(X509Certificate issuerCert,byte[] document, byte[] rsaSignature){
        // Any failure, including a null certificate, a non-RSA key or a malformed signature,
        // returns false, the same as a mismatch.
        try{
            Signature signatureCheck = Signature.getInstance("SHA1withRSA");
            signatureCheck.initVerify(issuerCert.getPublicKey());
            signatureCheck.update(document);
            return signatureCheck.verify(rsaSignature);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Verify the SHA256 signature
     */
    public static final boolean verifySha256RsaSignature(X509Certificate issuerCert,byte[] document, byte[] rsaSignature){
        try{
            Signature signatureCheck = Signature.getInstance("SHA256withRSA");
            signatureCheck.initVerify(issuerCert.getPublicKey());
            signatureCheck.update(document);
            return signatureCheck.verify(rsaSignature);
        } catch (Exception e) {
            return false;
        }
    }

}
