/*
 * Provides static cryptographic utilities: AES encryption and decryption, RSA PKCS#1 encryption,
 * HMAC digests, hex conversion and random bytes or strings. The AES cipher is chosen by
 * EncryptionAlgorithmProvider.isGCMEncryptionEnabled(): either GCM with a 128-bit tag, or a
 * provider-chosen algorithm requested from "BC". The RSA methods take their certificate either
 * from CertConfig's cache, parsed by processEncodedCert, or from a bundled asset. They hex-encode
 * the ciphertext with byteArrayToHexString and report failures through logData, which forwards
 * only once setLoggerManager has supplied the shared LoggerSink. encryptData and decryptInitData
 * are inverses when given the same key, IV and GCM setting.
 */
package com.renvetro.mobile.framework.security.encryption.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvetro.mobile.framework.common.error.ApplicationException;
import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.context2.LoggerSink;

import app.logging2.Logger2;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import org.bouncycastle.util.encoders.Hex;
import codec.TextCodec;

public class EncryptionHelper {
    /**
     * Algorithm name given to each AES SecretKeySpec built in this class; the HMAC methods pass
     * their own algorithm names instead.
     */
    private static final String AES_KEY = "AES";


    private static final String ENCRYPTION_AES_GCM_NO_PADDING = "AES/GCM/NoPadding";

    /**
     * Decrypts ciphertext obtained from TextCodec.decode of the input's UTF-8 bytes,
     * authenticating aad along with it. A wrong key, IV or AAD makes doFinal throw, and that
     * exception reaches the caller.
     */
    public static String decryptAESGCMNoPaddingData(String strDataToDecrypt, byte[] skey, byte[] ivParmas,
                                                    byte[] aad) throws Exception {

        // Registering on every call adds nothing after the first time, because
        // Security.addProvider returns -1 when a provider of the same name is already installed.
        Security.addProvider(new BouncyCastleProvider());

        byte[] byte_ect_encdata = TextCodec.decode(strDataToDecrypt.getBytes(CHAR_SET_UTF8));
        Cipher cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(skey, AES_KEY), new IvParameterSpec(ivParmas));
        // AAD must be supplied before doFinal, and it must match the bytes used at encryption or
        // the tag check fails.
        cipher.updateAAD(aad);

        byte[] byteDecrypted = cipher.doFinal(byte_ect_encdata);

        // Decodes with the platform default charset, while decryptInitData uses UTF-8. trim() then
        // strips leading and trailing characters up to U+0020, so trailing spaces in the plaintext
        // are lost.
        return new String(byteDecrypted).trim();
    }

    /**
     * Reverses encryptData. The branch below is picked by the current global GCM flag, not by
     * anything in the data, so the caller must use the same key, IV and flag that produced the
     * ciphertext.
     */
    public static String decryptInitData(String strDataToDecrypt, byte[] skey, byte[] ivParmas) throws Exception {

        Security.addProvider(new BouncyCastleProvider());


        byte[] byte_ect_encdata = TextCodec.decode(strDataToDecrypt.getBytes(CHAR_SET_UTF8));
        Cipher cipher = null;
        SecretKeySpec key = new SecretKeySpec(skey, AES_KEY);

        if (EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
            // GCMParameterSpec takes the authentication tag length in bits as its first argument,
            // so 128 means a 16-byte tag at the end of the ciphertext.
            int GCM_IV_LENGTH = 128;
            cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
            GCMParameterSpec spec = new GCMParameterSpec(GCM_IV_LENGTH, ivParmas);
            cipher.init(Cipher.DECRYPT_MODE, key, spec);
        } else {
            // The non-GCM cipher name comes from EncryptionAlgorithmProvider and is requested from
            // the "BC" provider by name, which is why the provider is registered at the start.
            cipher = Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding1.INSTANCE), "BC");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivParmas));
        }

        byte[] byteDecrypted = cipher.doFinal(byte_ect_encdata);

        return new String(byteDecrypted, CHAR_SET_UTF8).trim();
    }


    /**
     * Returns 16 fresh random bytes, the IV size RSAHelperOld.dynamicAESEncryption relies on; a
     * new SecureRandom is created per call.
     */
    public static byte[] generateRandomNum(){
        byte bytes[] = new byte[16]; // 16 bytes = 128 bits
        SecureRandom rand = new SecureRandom();
        rand.nextBytes(bytes);
        return bytes;
    }


    /**
     * Used before this declaration, which compiles because a static final String initialised with
     * a literal is a compile-time constant.
     */
    private static final String CHAR_SET_UTF8 = "UTF-8";

    /**
     * RSA-encrypts raw bytes and returns uppercase hex. On any failure it returns an empty string,
     * because every exception is caught, logged via logData and Logger2, and not rethrown.
     */
    @SuppressLint("TrulyRandom")
    public static String encryptApiProxy(Context context, byte[] valueToEncrypt,
                                         CertConfig certConfig, boolean isEraseAllowed) {

        String encryptedData = "";

        try {

            PublicKey pubKey;

            // The cached certificate is used only when certificate encryption is enabled and the
            // caller passes isEraseAllowed. Otherwise the DER certificate bundled in the app's
            // assets is read.
            if(certConfig.isEncryptionCertificateEnabled() && isEraseAllowed){

                Logger2.error("encryptApiProxy :::: API cerificate");

                // A missing cached certificate throws ApplicationException, which the catch turns
                // into the empty result rather than a fallback to the bundled asset.
                if(certConfig.getApiCertConfig().getApiCertFromCache() == null ) {
                    Logger2.error("API cerificate to encypt not available in CertConfig");
                    throw (new ApplicationException("API cerificate to encypt not available in CertConfig"));
                }
                // processEncodedCert returns null when parsing fails. getPublicKey then throws
                // NullPointerException, which also ends in the empty result.
                Certificate certificate = processEncodedCert(certConfig.getApiCertConfig().getApiCertFromCache());
                pubKey = certificate.getPublicKey();

            }else{
                InputStream assetStream = context.getAssets().open("www/cert/ApiProxy.der");
                BufferedInputStream bufferedInputStream = new BufferedInputStream(assetStream);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Certificate certificate = certificateFactory
                        .generateCertificate(bufferedInputStream);

                pubKey = certificate.getPublicKey();
            }


            // PKCS#1 v1.5 padding limits input to the modulus size minus 11 bytes, e.g. 245 bytes
            // for a 2048-bit key; longer input makes doFinal throw.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            encryptedData = byteArrayToHexString(cipher.doFinal(valueToEncrypt));
        } catch (Exception e) {
            logData("RSA Encryption_API", android.util.Log.getStackTraceString(e));
            Logger2.error("Exception in encryptApiProxy (byte[]): " + e.getMessage(), e);
        }
        return encryptedData;
    }

    /**
     * Certificate selection and error handling match the byte[] overload, but here the input is
     * hex text that is padded and decoded before encryption.
     */
    @SuppressLint("TrulyRandom")
    public static String encryptApiProxy(Context context, String valueToEncrypt,
                                         CertConfig certConfig, boolean isEraseAllowed) {

        String encryptedData = "";

        try {
            PublicKey pubKey;

            if(certConfig.isEncryptionCertificateEnabled() && isEraseAllowed){

                Logger2.error("encryptApiProxy :::: API cerificate");

                if(certConfig.getApiCertConfig().getApiCertFromCache() == null ) {
                    Logger2.error("API cerificate to encypt not available in CertConfig");
                    throw (new ApplicationException("API cerificate to encypt not available in CertConfig"));
                }
                Certificate certificate = processEncodedCert(certConfig.getApiCertConfig().getApiCertFromCache());
                pubKey = certificate.getPublicKey();

            }else{
                InputStream assetStream = context.getAssets().open("www/cert/ApiProxy.der");
                BufferedInputStream bufferedInputStream = new BufferedInputStream(assetStream);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Certificate certificate = certificateFactory
                        .generateCertificate(bufferedInputStream);

                pubKey = certificate.getPublicKey();
            }


            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            // The value is left-justified to at least 16 characters with spaces, every space
            // becomes 'F', and the result is hex-decoded. For example, "1234" becomes
            // "1234FFFFFFFFFFFF", i.e. 8 bytes. Longer values are not truncated, and an odd length
            // makes hexStringToByteArray throw, giving the empty result.
            encryptedData = byteArrayToHexString(cipher.doFinal(hexStringToByteArray(String.format("%1$-16s",
                    valueToEncrypt).replace(' ', 'F'))));
        } catch (Exception e) {
            logData("RSA Encryption_API", android.util.Log.getStackTraceString(e));
            Logger2.error("Exception in encryptApiProxy (String): " + e.getMessage(), e);

        }
        return encryptedData;
    }

    /**
     * On failure the result is empty, without plainText.
     */
    @SuppressLint("TrulyRandom")
    public static String encrypRSA(Context context, String plainText, byte[] valueToEncrypt,
                                   CertConfig certConfig, boolean isEraseAllowed) {

        // Uses the E2E certificate, cached or bundled, under the same isEraseAllowed rule as
        // encryptApiProxy. On success it prefixes the uppercase hex ciphertext with plainText
        // unchanged.
        String encryptedData = "";
        try {


            PublicKey pubKey;

            if(certConfig.isEncryptionCertificateEnabled() && isEraseAllowed){

                Logger2.debug("cert service | getting e2e cert from db");

                // A missing cached E2E certificate throws here and ends in the empty result, with
                // no fallback to the bundled file.
                if(certConfig.getE2ECertConfig().getE2ECertFromCache() == null ) {
                    Logger2.error("E2E cerificate to encypt not available in CertConfig");
                    throw (new ApplicationException("E2E cerificate to encypt not available in CertConfig"));
                }
                Certificate certificate = processEncodedCert(certConfig.getE2ECertConfig().getE2ECertFromCache());
                pubKey = certificate.getPublicKey();

            }else{
                Logger2.debug("cert service | getting e2e cert from bundle");
                InputStream assetStream = context.getAssets().open("www/cert/e2e_cert.cer");
                BufferedInputStream bufferedInputStream = new BufferedInputStream(assetStream);
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                Certificate certificate = certificateFactory
                        .generateCertificate(bufferedInputStream);

                pubKey = certificate.getPublicKey();
            }


            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            encryptedData = byteArrayToHexString(cipher.doFinal(valueToEncrypt));
        } catch (Exception e) {
            logData("RSA Encryption_E2E", android.util.Log.getStackTraceString(e));
            Logger2.error("Exception while encrypRSA" +e);
            return "";
        }
        return plainText + encryptedData;
    }

    /**
     * Returns noOfBytes random bytes; zero gives an empty array and a negative count throws
     * NegativeArraySizeException.
     */
    public static byte[] generateRandomNum(int noOfBytes){
        byte bytes[] = new byte[noOfBytes];
        SecureRandom rand = new SecureRandom();
        rand.nextBytes(bytes);
        return bytes;
    }

    /**
     * Encrypts raw bytes with AES and returns the ciphertext passed through TextCodec.encode as a
     * UTF-8 string, the form decryptInitData reads back. Exceptions reach the caller.
     */
    public static String encryptData(byte[] strDataToEncrypt, byte[] skey, byte[] ivParmas)
            throws Exception {

        Security.addProvider(new BouncyCastleProvider());
        Cipher cipher = null;
        SecretKeySpec key = new SecretKeySpec(skey, AES_KEY);

        // The flag is read at call time, so the encrypting and decrypting sides must see the same
        // setting to pick matching ciphers.
        if (EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
            int GCM_IV_LENGTH = 128;
            cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
            GCMParameterSpec spec = new GCMParameterSpec(GCM_IV_LENGTH, ivParmas);
            cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        } else {
            cipher = Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding1.INSTANCE), "BC");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivParmas));

        }


        byte[] byte_ect_encdata = cipher.doFinal(strDataToEncrypt);

        return  new String(TextCodec.encode(byte_ect_encdata), CHAR_SET_UTF8);
    }

    /**
     * Turns each pair of hex digits into one byte, accepting either case through Character.digit:
     * "1F" gives (1 << 4) + 15 = 31. An odd-length string throws StringIndexOutOfBoundsException
     * when the last pair's second digit is read.
     */
    public static byte[] hexStringToByteArray(String s) {

        int len = s.length();

        byte[] b = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {

            b[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));

        }

        return b;
    }

    /**
     * Shared sink for logData; it stays null, and logging is skipped, until setLoggerManager is
     * called.
     */
    private static LoggerSink loggerManager;

    /**
     * Parses a decimal expiry value, shortens it through the int overload and returns it as text.
     * Null or empty input is returned as given.
     */
    public static String optimiseServerExpiryTime(String serverExpiryTime) {
        String modifiedExpTime = serverExpiryTime;
        try {
            if (!TextUtils.isEmpty(serverExpiryTime)) {
                modifiedExpTime = String.valueOf(optimiseServerExpiryTime(Integer.parseInt(serverExpiryTime)));
            }
        } catch (Exception e) {

            // Keep the original value when it is not a number.
        }
        return modifiedExpTime;
    }

    /**
     * Subtracts 60 from values above 60 and leaves the rest unchanged: 300 gives 240, 61 gives 1,
     * and 60 or less, including negatives, is returned as is.
     */
    public static int optimiseServerExpiryTime(int serverExpiryTime) {
        int modifiedExpTime = serverExpiryTime;
        if (serverExpiryTime > 60) {
            modifiedExpTime = serverExpiryTime - 60;
        }
        return modifiedExpTime;
    }

    /**
     * Passes "Prelogin" and both values to CommonUtils.addPerfLoggerWithTimeStamp and then to the
     * sink. This happens only when a sink is set and at least one value is non-empty. Any
     * exception from logging is swallowed so it cannot disturb the calling method.
     */
    public static void logData(String eventID, String eventData) {
        try {
            if (loggerManager != null && (!TextUtils.isEmpty(eventID) || !TextUtils.isEmpty(eventData))) {
                loggerManager.logPerf(CommonUtils.addPerfLoggerWithTimeStamp("Prelogin", eventID, eventData));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Decodes Base64 text and parses it as an X.509 certificate, returning null if parsing fails.
     * The Base64 step sits outside the try, so malformed Base64 throws IllegalArgumentException to
     * the caller.
     */
    public static Certificate processEncodedCert(String certificateContent) {

        byte[] certificateData = Base64.decode(certificateContent, Base64.DEFAULT);
        try {

            try (ByteArrayInputStream inStream = new ByteArrayInputStream(certificateData)) {

                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                return certificateFactory
                        .generateCertificate(inStream);
            }

        }catch (Exception e){
            Logger2.error("Exception while processEncodedCert");
            return null;
        }
    }


    public static void setLoggerManager(LoggerSink loggerManager) {
        EncryptionHelper.loggerManager = loggerManager;
    }


    /**
     * Uppercase digit characters indexed by nibble value 0 to 15.
     */
    private static final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Each byte becomes two uppercase hex digits, high nibble first. Masking with 0xFF turns
     * negative bytes positive, so (byte) -1 gives 255 and "FF". 0x3C gives '3' from 60 >>> 4 and
     * 'C' from 60 & 0x0F = 12.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Computes the HMAC of the data keyed by the hex-decoded secret, using the variant named by
     * EncryptionAlgorithmProvider, as lowercase hex from Bouncy Castle's Hex. Errors inside the
     * try return null. An odd-length key throws from hexStringToByteArray before the try.
     */
    public static String getHMACHash(byte[] datatToBeHashed, String secretKey) {
        byte[] keySecretBytes = hexStringToByteArray(secretKey);
        try {
            Mac hmac = Mac.getInstance(EncryptionAlgorithmProvider.getHmacShaVariant());
            SecretKeySpec keySpec = new SecretKeySpec(keySecretBytes, EncryptionAlgorithmProvider.getHmacShaVariant());
            hmac.init(keySpec);
            byte[] encoded = hmac.doFinal(datatToBeHashed);
            return new String(Hex.encode(encoded));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds stringLength characters, each taken from the 62-character table at the index
     * getRandomNumber returns; zero or a negative length gives an empty string.
     */
    public static String generateRandomString(int stringLength) {

        char[] chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < stringLength; i++) {
            char c = chars[getRandomNumber()];
            stringBuffer.append(c);
        }

        return stringBuffer.toString();
    }

    /**
     * Same as getHMACHash but fixed to HmacSHA256, giving 32 bytes, i.e. 64 hex characters.
     */
    public static String getHMAC256Hash(byte[] datatToBeHashed, String secretKey) {
        byte[] keySecretBytes = hexStringToByteArray(secretKey);
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            SecretKeySpec keySpec = new SecretKeySpec(keySecretBytes,"HmacSHA256");
            hmac.init(keySpec);
            byte[] encoded = hmac.doFinal(datatToBeHashed);
            return new String(Hex.encode(encoded));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * nextInt(62) yields 0 to 61. After subtracting 1 and lifting -1 back to 0, the result lies in
     * 0 to 60, and 0 comes from both 0 and 1, so generateRandomString indexes positions 0 to 60
     * only.
     */
    public static int getRandomNumber() {

        int randomInt = 0;
        SecureRandom random = new SecureRandom();

        randomInt = random.nextInt(62);

        /*
         * to prevent the case when randomInt can be 0 and array index is -1
         * */
        randomInt = randomInt - 1;

        if (randomInt == -1) {
            randomInt = randomInt + 1;
        }

        return randomInt;
    }


    /**
     * Keys HMAC-SHA256 with the key text's bytes in the platform default charset, not hex-decoded
     * as in getHMAC256Hash. An empty key makes SecretKeySpec throw, which returns null.
     */
    public static String getSHA256Checksum(byte[] datatToBeHashed, String key) {
        byte[] data = key.getBytes();
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            SecretKeySpec keySpec = new SecretKeySpec(data, "HmacSHA256");
            hmac.init(keySpec);
            byte[] encoded = hmac.doFinal(datatToBeHashed);
            return new String(Hex.encode(encoded));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like hexStringToByteArray but maps any non-hex character to 0 through hexToChar. An
     * odd-length string still throws when the missing second digit of the last pair is read.
     */
    public static byte[] hexDecode(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0, j = 0; j < hex.length(); i++) {
            out[i] = (byte) ((hexToChar(hex.charAt(j++)) << 4) | hexToChar(hex.charAt(j++)));
        }
        return out;
    }

    /**
     * Returns a hex digit's value in either case, e.g. 'c' gives 99 - 97 + 10 = 12, and 0 for any
     * other character.
     */
    private static int hexToChar(int ch) {
        if ('0' <= ch && ch <= '9') {
            return ch - '0';
        }
        if ('a' <= ch && ch <= 'f') {
            return ch - 'a' + 10;
        }
        if ('A' <= ch && ch <= 'F') {
            return ch - 'A' + 10;
        }
        return 0;
    }
}
