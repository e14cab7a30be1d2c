/*
 * RSA-encrypts short values with the public key of an X.509 certificate and returns hex text. Each
 * public method picks a certificate in the same pattern: the Base64 certificate cached in
 * CertConfig when its conditions hold, otherwise a certificate file bundled in the app assets; it
 * then runs RSA with PKCS#1 padding over the prepared bytes. encryptWithE2ECert prefixes the
 * ciphertext with a caller-supplied time value, encryptApiProxyKey pads a key to sixteen
 * characters first, and encryptApiPayload builds its input with buildPaddedPayload. Any failure,
 * including a missing cached certificate, is caught, and the method returns an empty string.
 */
package security4;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionAES256Helper;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;

public class CertEncryptionUtil {
    @SuppressLint("TrulyRandom")
    public static String encryptWithE2ECert(Context context, String timeInHex, byte[] encodingData, CertConfig certConfig, boolean isDeviceBindingRequired) {
        String encodedData = "";
        try {
            PublicKey publicKey;
           if(certConfig.isEncryptionCertificateEnabled() && isDeviceBindingRequired) {
                Logger2.debug("cert service | getting e2e cert from db");
                if (certConfig.getE2ECertConfig().getE2ECertFromCache() == null) {
                    Logger2.error("E2E cerificate to encypt not available in CertConfig");
                    // Thrown only to reach the catch below, so the caller gets an empty string
                    // rather than an exception.
                    throw  new ApplicationException("E2E cerificate to encypt not available in CertConfig");
                }
                String certIS =certConfig.getE2ECertConfig().getE2ECertFromCache();
                // parseCertificate returns null for bad Base64 or certificate data, and
                // getPublicKey then throws into the same catch.
                Certificate cert = parseCertificate(certIS);
                publicKey = cert.getPublicKey();
            }else {
               Logger2.debug("cert service | getting e2e cert from bundle");
               AssetManager assetManager=context.getAssets();
               InputStream inputStream = assetManager.open("www/cert/e2e_cert.cer");
               BufferedInputStream caInput = new BufferedInputStream(inputStream);
               CertificateFactory cf2 = CertificateFactory.getInstance("X.509");
               Certificate certificate = cf2.generateCertificate(caInput);
               publicKey = certificate.getPublicKey();
               caInput.close();
               inputStream.close();
           }
            Cipher encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // PKCS#1 v1.5 padding limits the input to the key's modulus length minus 11 bytes;
            // longer encodingData makes doFinal throw, and the method then returns an empty
            // string.
            byte[] encryptedBytes = encryptCipher.doFinal(encodingData);
            encodedData = EncryptionAES256Helper.hexEncode(encryptedBytes);
        } catch (Exception e) {
            Logger2.error("Exception while encrypRSA" + e);
            return "";
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append(timeInHex).append(encodedData);
        encodedData = buffer.toString();
        return encodedData;
    }

    @SuppressLint("TrulyRandom")
    public static String encryptApiProxyKey(Context context, String key, CertConfig certConfig, boolean isDeviceBindingRequired) {
        String encodedData = "";
        try {
            PublicKey publicKey;
            if (certConfig.isEncryptionCertificateEnabled() && isDeviceBindingRequired) {
                Logger2.error("encryptApiProxy :::: API cerificate");
                if (certConfig.getApiCertConfig().getApiCertFromCache() == null) {
                    Logger2.error("API cerificate to encypt not available in CertConfig");
                    throw  new ApplicationException("API cerificate to encypt not available in CertConfig");
                }
                String certIS = certConfig.getApiCertConfig().getApiCertFromCache();
                Certificate cert = parseCertificate(certIS);
                publicKey = cert.getPublicKey();
            } else {
                AssetManager assetManager = context.getAssets();
                InputStream inputStream = assetManager.open("www/cert/ApiProxy.der");
                BufferedInputStream caInput = new BufferedInputStream(inputStream);
                CertificateFactory cf2 = CertificateFactory.getInstance("X.509");
                Certificate certificate = cf2.generateCertificate(caInput);
                publicKey = certificate.getPublicKey();
            }

            Cipher encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Left-justifies key in 16 characters and turns every space into F before reading the
            // string as hex: key "1234" becomes "1234FFFFFFFFFFFF". A key of 16 or more characters
            // is not truncated, and spaces inside the key also become F.
            byte[] encodedKey = RSAPlugin.hexToBytes(String.format("%1$-16s", key).replace(' ', 'F'));
            byte[] encryptedBytes = encryptCipher.doFinal(encodedKey);
            encodedData = RSAPlugin.toHexString(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedData;
    }

    @SuppressLint("TrulyRandom")
    public static String encryptApiPayload(Context context, String payload, CertConfig certConfig) {
        String encodedData = "";
        try {
            PublicKey publicKey;
            if (certConfig.isEncryptionCertificateEnabled()) {
                if(certConfig.isEnabledInRule() && certConfig.isEnabledInWebConfig()) {
                    Logger2.error("Cert service :::: API cerificate");
                    if (certConfig.getApiCertConfig().getApiCertFromCache() == null) {
                        Logger2.error("API cerificate to encypt not available in CertConfig");
                        throw  new ApplicationException("API cerificate to encypt not available in CertConfig");
                    }
                    String certIS = certConfig.getApiCertConfig().getApiCertFromCache();
                    Certificate cert = parseCertificate(certIS);
                    publicKey = cert.getPublicKey();
                }
                else{
                    AssetManager assetManager = context.getAssets();
                    InputStream inputStream = assetManager.open("www/cert/ApiProxy.der");
                    BufferedInputStream caInput = new BufferedInputStream(inputStream);
                    CertificateFactory cf2 = CertificateFactory.getInstance("X.509");
                    Certificate certificate = cf2.generateCertificate(caInput);
                    publicKey = certificate.getPublicKey();
                }
            } else {
                AssetManager assetManager = context.getAssets();
                InputStream inputStream = assetManager.open("www/cert/ApiProxy.der");
                BufferedInputStream caInput = new BufferedInputStream(inputStream);
                CertificateFactory cf2 = CertificateFactory.getInstance("X.509");
                Certificate certificate = cf2.generateCertificate(caInput);
                publicKey = certificate.getPublicKey();
            }

            Cipher encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The padding is built here, so its time part comes from the clock at the moment of
            // encryption.
            byte[] encodedKey = RSAPlugin.hexToBytes(buildPaddedPayload(payload));
            byte[] encryptedBytes = encryptCipher.doFinal(encodedKey);
            encodedData = RSAPlugin.toHexString(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedData;
    }

    // "1" + length + payload, filled up to 16 chars with the start of the current time in hex
    public static String buildPaddedPayload(String payload) {
        String timeStamp = Long.toHexString(System.currentTimeMillis());
        String data = "1" + payload.length() + payload;
        return data + timeStamp.substring(0, 16 - data.length());
    }
    /**
     * Decodes Base64 text and builds an X.509 certificate from the bytes; any failure is logged
     * and null is returned, so callers get null rather than an exception.
     */
    private static Certificate parseCertificate(String cert) {
        byte[] decoded = Base64.decode(cert, Base64.DEFAULT);
        try ( ByteArrayInputStream bais = new ByteArrayInputStream(decoded) ){
            return CertificateFactory.getInstance("X.509").generateCertificate(bais);
        } catch (Exception e) {
            Logger2.error("Exception while processEncodedCert");
        }
        return null;
    }
}
