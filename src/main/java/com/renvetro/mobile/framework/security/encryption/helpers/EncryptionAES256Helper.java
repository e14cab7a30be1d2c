/*
 * Provides AES encryption and decryption of strings with a key and IV supplied by the caller, RSA
 * encryption of data with the public key of an X.509 certificate, HMAC hashing, hex and byte
 * helpers, random value generators and a server expiry adjustment. Every AES method reads
 * EncryptionAlgorithmProvider.isGCMEncryptionEnabled() on each call and then uses either
 * AES/GCM/NoPadding with a 128-bit tag or the transformation that the provider builds. The RSA
 * methods take the certificate from the Base64 cache in CertConfig when certificates are enabled
 * and the caller asks for the cache, and otherwise from a bundled asset. Failure logging goes
 * through a static LoggerSink, which must be set with setLoggerManager before logData records
 * anything.
 */
package com.renvetro.mobile.framework.security.encryption.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.context2.LoggerSink;
import logging.Logger;
import app.session2.SessionState;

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
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import org.bouncycastle.util.encoders.Hex;
import codec.TextCodec;

/**
 ***********************************************
 * Class responsible to perform AES256 Encryption and Decryption
 * End to End Certificate is used at this level
 ***********************************************
 */
public class EncryptionAES256Helper {
    /**
     * Charset name passed to getBytes and new String wherever the code needs UTF-8 instead of the
     * platform default.
     */
    private static final String CHAR_SET_UTF8 = "UTF-8";

    /**
     * Upper-case lookup table used by byteArrayToHexString, where index n gives the hex digit for
     * the value n.
     */
    private static final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private static final String ENCRYPTION_AES_GCM_NO_PADDING = "AES/GCM/NoPadding";
    /**
     * Shared by every caller in the process and stays null until setLoggerManager runs, so until
     * then logData does nothing.
     */
    private static LoggerSink loggerManager;
    public static String byteArrayToHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into 0..255, so -1 becomes 255 and is
            // written as "FF" rather than indexing outside the table.
            int v = bytes[j] & 0xFF;
            // The high nibble goes first, so 0x3C gives '3' and then 'C', and every byte always
            // gives exactly two characters.
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


    public static byte[] clone(byte[] in) {

        // A null input stays null, which concatenate relies on when both of its arguments are
        // null.
        if (in == null)
            return null;

        byte[] out = new byte[in.length];

        System.arraycopy(in, 0, out, 0, in.length);

        return out;
    }

    public static byte[] concatenate(byte[] arr1, byte[] arr2) {

        // If only one array is null, the result is a copy of the other. If both are null, the
        // result is null, because clone(null) returns null.
        if (arr1 == null || arr2 == null)
            return arr2 == null ? clone(arr1) : clone(arr2);

        byte[] out = new byte[arr1.length + arr2.length];

        System.arraycopy(arr1, 0, out, 0, arr1.length);

        System.arraycopy(arr2, 0, out, arr1.length, arr2.length);

        return out;
    }

    /**
     * Takes hex ciphertext and decodes the plaintext with the platform default charset. Unlike
     * decryptString, the non-GCM branch here does not name the "BC" provider.
     */
    public static String decryptData(String encValue, byte[] staticKey, byte[] dynamicIV) throws Exception {
        // Registering the provider is repeated on each call, and the JCA ignores a provider that
        // is already installed. This keeps "BC" lookups working even if this method runs first.
        Security.addProvider(new BouncyCastleProvider());
        byte[] encVal = hexDecode(encValue);

        SecretKeySpec skeySpec = null;
        Cipher cipher = null;

        skeySpec = new SecretKeySpec(staticKey, "AES");
        if(EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
            cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
            // dynamicIV is used as the GCM nonce, and 128 is the tag length in bits. doFinal
            // throws if the tag at the end of the ciphertext does not verify.
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, dynamicIV);

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, gcmSpec);
            byte[] decValue = cipher.doFinal(encVal);
            // trim() removes leading and trailing characters up to the space, so any zero-byte
            // padding added by getNullPaddedString before encryption is dropped here as well.
            return new String(decValue).trim();
        } else {
            cipher = Cipher.getInstance(
                    EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE, EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding2.INSTANCE));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(dynamicIV));
            byte[] decValue = cipher.doFinal(encVal);
            return new String(decValue).trim();
        }

    }

    /**
     * The counterpart of encryptData: the input is TextCodec text rather than hex, and the
     * plaintext is decoded as UTF-8.
     */
    public static String decryptInitData( String encValue, byte[] staticKey, byte[] dynamicIV) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        byte[] encVal = TextCodec.decode(encValue.getBytes(CHAR_SET_UTF8));

        SecretKeySpec skeySpec = null;
        Cipher cipher = null;

        skeySpec = new SecretKeySpec(staticKey, "AES");
        if(EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
            cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, dynamicIV);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, gcmSpec);
            byte[] decValue = cipher.doFinal(encVal);
            return new String(decValue, CHAR_SET_UTF8).trim();
        } else {
            cipher = Cipher.getInstance(
                    EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE, EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding2.INSTANCE), "BC");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(dynamicIV));
            byte[] decValue = cipher.doFinal(encVal);
            return new String(decValue, CHAR_SET_UTF8).trim();
        }
    }

    /**
     * The same as decryptData, except that the non-GCM cipher is requested explicitly from the
     * "BC" provider.
     */
    public static String decryptString(String encValue, byte[] staticKey, byte[] dynamicIV) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        byte[] encVal = hexDecode(encValue);

        SecretKeySpec skeySpec = null;
        Cipher cipher = null;

        skeySpec = new SecretKeySpec(staticKey, "AES");
        if(EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
            cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, dynamicIV);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, gcmSpec);
            byte[] decValue = cipher.doFinal(encVal);
            return new String(decValue).trim();
        } else {
            cipher = Cipher.getInstance(
                    EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE, EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding2.INSTANCE), "BC");

            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(dynamicIV));
            byte[] decValue = cipher.doFinal(encVal);
            return new String(decValue).trim();
        }

    }

    @SuppressLint("TrulyRandom")
    public static String encrypRSA(Context context, String prefixText, byte[] data, final CertConfig certConfig, boolean needToUseCache) {
        PublicKey pubKey = null;
        java.security.cert.CertificateFactory certificateFactory = null;
        java.security.cert.Certificate certificate = null;
        Cipher cpr = null;
        byte[] cipherData = null;
        String rsaEncString = "";
        try {
            // The cached certificate is used only when certificates are enabled and the caller
            // asks for the cache. In every other case the certificate is read from the bundled
            // asset.
            if (certConfig.isEncryptionCertificateEnabled() && needToUseCache) {
                Logger.debug("cert service | getting e2e cert from db");
                if (certConfig.getE2ECertConfig().getE2ECertFromCache() == null) {
                    Logger.error("E2E cerificate to encypt not available in CertConfig");
                    throw new ApplicationException("E2E cerificate to encypt not available in CertConfig");
                }
                // processEncodedCert returns null when the cache text does not parse, so
                // getPublicKey then throws and the catch block returns an empty string.
                certificate = processEncodedCert(certConfig.getE2ECertConfig().getE2ECertFromCache());
                pubKey = certificate.getPublicKey();
            } else {
                Logger.debug("cert service | getting e2e cert from bundle");
                String fileName = "www/cert/e2e_cert.cer";
                InputStream inputStream = context.getAssets().open(fileName);
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                certificateFactory = CertificateFactory.getInstance("X.509");
                certificate = certificateFactory.generateCertificate(bis);
                pubKey = certificate.getPublicKey();
                bis.close();
                inputStream.close();
            }

            // With PKCS#1 v1.5 padding the input must be at least 11 bytes shorter than the RSA
            // modulus, or doFinal throws and the method returns an empty string.
            cpr = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cpr.init(Cipher.ENCRYPT_MODE, pubKey);
            cipherData = cpr.doFinal(data);
            
            rsaEncString = hexEncode(cipherData);
        } catch (Exception e) {
            logData("RSA Encryption_E2E_256", Log.getStackTraceString(e));
            Logger.error("Exception while encrypRSA" + e);
            return "";
        }
        return prefixText + rsaEncString;
    }


    @SuppressLint("TrulyRandom")
    public static String encryptApiProxy(Context context, String randomKey, final CertConfig certConfig, boolean needToUseCache) {
        String cipherDataStr = "";
        try {
            PublicKey pubKey = null;
            CertificateFactory certificateFactory = null;
            Certificate certificate = null;
            if (certConfig.isEncryptionCertificateEnabled() && needToUseCache) {
                Logger.error("encryptApiProxy :::: API cerificate");
                if (certConfig.getApiCertConfig().getApiCertFromCache() == null) {
                    Logger.error("API cerificate to encypt not available in CertConfig");
                    throw new ApplicationException("API cerificate to encypt not available in CertConfig");
                }
                certificate = processEncodedCert(certConfig.getApiCertConfig().getApiCertFromCache());
                pubKey = certificate.getPublicKey();

            } else {
                InputStream inputStream = context.getAssets().open("www/cert/ApiProxy.der");
                BufferedInputStream bis = new BufferedInputStream(inputStream);
                certificateFactory = java.security.cert.CertificateFactory.getInstance("X.509");
                certificate = certificateFactory.generateCertificate(bis);
                pubKey = certificate.getPublicKey();
            }
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            // Right-pad the key to 16 characters with 'F' before hex decoding
            String paddedAESKey = String.format("%1$-16s", randomKey);
            // Every space becomes 'F', including spaces already in randomKey. For example "A1B2"
            // becomes "A1B2FFFFFFFFFFFF", which decodes to 8 bytes. A key longer than 16
            // characters is not shortened.
            paddedAESKey = paddedAESKey.replace(' ', 'F');
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            byte[] kk = cipher.doFinal(hexStringToByteArray(paddedAESKey));
            cipherDataStr = byteArrayToHexString(kk);
        } catch (Exception e) {
            logData("RSA Encryption_API_256",  Log.getStackTraceString(e));
            Logger.errorWithCause("Exception in AES256Helper encryptApiProxy: " + e.getMessage(), e);
        }
        return cipherDataStr;
    }


    /**
     * Returns the ciphertext encoded by TextCodec, as a UTF-8 string. decryptInitData reverses it
     * when given the same key and IV.
     */
    public static String encryptData(byte[] data, byte[] staticKey, byte[] dynamicIV)
            throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        SecretKeySpec skeySpec = null;
        Cipher cipher = null;
        if (EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
            skeySpec = new SecretKeySpec(staticKey, "AES");
            cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, dynamicIV);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, gcmSpec);
            byte[] encVal = cipher.doFinal(data);
            byte[] encryptedText =  TextCodec.encode(encVal);
            return new String(encryptedText, "UTF-8");
        } else {
            skeySpec = new SecretKeySpec(staticKey, "AES");
            cipher = Cipher.getInstance(
                    EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE, EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding2.INSTANCE), "BC");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(dynamicIV));
            byte[] encVal = cipher.doFinal(data);
            byte[] encryptedText =  TextCodec.encode(encVal);
            return new String(encryptedText, "UTF-8");
        }


    }


    /**
     * Returns 16 random bytes, which is the size of an AES block and of the IV this helper's
     * callers pass in.
     */
    public static byte[] generateRandomNum() {

        byte[] randombytes = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(randombytes);
        return randombytes;
    }

    /**
     * A length of zero gives an empty array, and a negative length throws
     * NegativeArraySizeException.
     */
    public static byte[] generateRandomNum(int length) {

        byte[] randombytes = new byte[length];
        SecureRandom random = new SecureRandom();
        random.nextBytes(randombytes);
        return randombytes;
    }

    public static String generateRandomString(int length) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Each character is chosen separately by indexing the 62-character alphabet with
            // getRandomNumber.
            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(getRandomNumber()));
        }
        return sb.toString();
    }

    /**
     * Encrypts data in its default-charset bytes and returns the hex IV, then the hex HMAC, then
     * the hex ciphertext, all joined with no separator.
     */
    public static String getCCPEncryptedString(String data, byte[] staticKey,
                                               byte[] dynamicIV) throws Exception {
        Security.addProvider(new BouncyCastleProvider());
        byte[] plainSrc = data.getBytes();
        SecretKeySpec skeySpec = null;
        Cipher cipher = null;
        if(EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
            skeySpec = new SecretKeySpec(staticKey, "AES");
            cipher = Cipher.getInstance(ENCRYPTION_AES_GCM_NO_PADDING);
            GCMParameterSpec gcmSpec = new GCMParameterSpec(128, dynamicIV);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, gcmSpec);
        } else {
            skeySpec = new SecretKeySpec(staticKey, "AES");
            cipher = Cipher.getInstance(
                    EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE, EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding2.INSTANCE), "BC");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(dynamicIV));
        }
        byte[] rawData = cipher.doFinal(plainSrc);
        String encData = hexEncode(rawData);

        // The HMAC is computed over the plaintext, not the ciphertext, and the AES key is reused
        // as the MAC key.
        String calculatedHmac = getHashCode(skeySpec, data);
        Logger.debug("calculatedHmac - " + calculatedHmac);

        // Result layout: hex IV, then HMAC, then hex ciphertext
        String encryptedData = hexEncode(dynamicIV) + calculatedHmac + encData;
        Logger.debug("encryptedData - " + encryptedData);
        return encryptedData;
    }

    /**
     * masterKey must be hex, because it is decoded into the raw key. The result is lower-case hex
     * from Hex.encode, or null if the Mac cannot be created or initialised.
     */
    public static String getHMAC256Hash(byte[] encdata, String masterKey)
    {
        String HmacSHA256 = null;
        String result = "";
        byte[] keyAsByteArray = hexStringToByteArray(masterKey);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec signingKey = new SecretKeySpec(keyAsByteArray, "HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(encdata);

            byte[] ascii = Hex.encode(rawHmac);
            result = new String(ascii);
            HmacSHA256 = result;

        } catch (Exception e) {
        }

        return HmacSHA256;
    }

    /**
     * Works like getHMAC256Hash, but the algorithm comes from
     * EncryptionAlgorithmProvider.getHmacShaVariant(), and prefix is hex-decoded into the key.
     */
    public static String getHMACHash(byte[] digest, String prefix)
    {
        String hashStr = null;
        String result = "";
        byte[] keyAsByteArray = hexStringToByteArray(prefix);
        try
        {
            Mac mac = Mac.getInstance(EncryptionAlgorithmProvider.getHmacShaVariant());
            SecretKeySpec signingKey = new SecretKeySpec(keyAsByteArray, EncryptionAlgorithmProvider.getHmacShaVariant());
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(digest);
            byte[] ascii = Hex.encode(rawHmac);
            result = new String(ascii);
            hashStr = result;
        } catch (Exception e) {
        }
        return hashStr;
    }

    /**
     * Unlike the two methods above, this returns upper-case hex through hexEncode. It returns null
     * if the Mac fails, after logging the error.
     */
    public static String getHashCode(SecretKey key, String data) {

        String hexString = null;
        try {
            Mac mac = Mac.getInstance(EncryptionAlgorithmProvider.getHmacShaVariant());
            mac.init(key);
            byte[] result = mac.doFinal(data.getBytes());
            hexString = hexEncode(result);
        } catch (Exception e) {
            Logger.error("getHashcode : " + e.toString());
        }
        return hexString;
    }

    /**
     * Appends zero bytes until the string is padding bytes long in the default charset. For
     * example, "abc" with padding 8 gains 5 zero bytes, and an input already longer is returned
     * unchanged.
     */
    public static String getNullPaddedString(String withoutPadding,
                                             int padding) {
        int padLength = withoutPadding.getBytes().length;
        if (padLength > padding) {
            return withoutPadding;
        }
        byte[] padsrc = new byte[padding - padLength];
        byte[] final1 = concatenate(withoutPadding.getBytes(), padsrc);
        return  new String(final1);
    }

    /**
     * Returns a value from 0 to 60. A draw of 0 stays 0, and a draw of n from 1 to 61 becomes n-1,
     * so draws 0 and 1 both give 0.
     */
    public static int getRandomNumber() {
        SecureRandom rand = new SecureRandom();
        int nextInt = rand.nextInt(62);
        if (nextInt - 1 == -1) {
            return nextInt;
        }
        return nextInt - 1;
    }

    /**
     * Reads two characters per byte, high nibble first. An odd-length string makes charAt(++i)
     * throw, and any character that is not a hex digit counts as 0 through hexToChar.
     */
    public static byte[] hexDecode(String hexString) {

        byte[] bs = new byte[hexString.length() / 2];

        for (int i = 0, j = 0; i < hexString.length(); i++) {

            int c = hexToChar(hexString.charAt(i)) << 4;

            c |= hexToChar(hexString.charAt(++i));

            bs[j++] = (byte) c;

        }

        return bs;
    }

    /**
     * Produces two upper-case digits per byte. The & 0xf after the shift keeps a negative byte's
     * sign bits out of the index.
     */
    public static String hexEncode(byte[] bs) {

        char[] hexcodes = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        StringBuffer result = new StringBuffer(bs.length * 2);

        for (byte b : bs) {

            result.append(hexcodes[(b >> 4) & 0xf]);

            result.append(hexcodes[(b) & 0xf]);
        }

        return result.toString();
    }

    /**
     * Expects an even length. Character.digit handles both letter cases, and "0aFF" gives the
     * bytes 0x0A and 0xFF.
     */
    public static byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Maps a hex digit to its value from 0 to 15, and any other character to 0 instead of failing.
     */
    private static int hexToChar(int c) {
        if (c >= '0' && c <= '9')
            return c - '0';
        else if (c >= 'a' && c <= 'f')
            return c - 'a' + 10;
        else if (c >= 'A' && c <= 'F')
            return c - 'A' + 10;
        else
            return 0;
    }

    /**
     * Skips the entry when no sink is set or when both the id and the message are empty. Any
     * exception from the sink or from the timestamp helper is swallowed.
     */
    public static void logData(String mId, String message) {
        try {
            if (loggerManager != null && (!TextUtils.isEmpty(mId) || !TextUtils.isEmpty(message))) {
                loggerManager.logPerf(CommonUtils.addPerfLoggerWithTimeStamp("Prelogin", mId, message));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Takes 60 seconds off only when more than 60 remain. For example 300 becomes 240, while 60
     * and 45 come back unchanged.
     */
    public static int optimiseServerExpiryTime(int expiryTime) {
        if (expiryTime > 60) {
            return expiryTime - 60;
        }
        return expiryTime;

    }

    /**
     * An empty input, or one that is not an integer, is returned as it is. Otherwise the value
     * goes through the int overload, so "300" becomes "240".
     */
    public static String optimiseServerExpiryTime(String timeInSec) {
        String parsedTime = timeInSec;
        if (!TextUtils.isEmpty(timeInSec)) {
            try {
                parsedTime = String.valueOf(optimiseServerExpiryTime(Integer.parseInt(timeInSec)));
            } catch (Exception e){

            }
        }
        return parsedTime;
    }

    private static java.security.cert.Certificate processEncodedCert(String encodedCert) {

        // The cached certificate is Base64 text of the DER bytes, so it is decoded before the
        // X.509 parse.
        byte[] encodedCertData = Base64.decode(encodedCert, Base64.DEFAULT);
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(encodedCertData)) {
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                return cf.generateCertificate(bais);
            }
        } catch (Exception e) {
            // On a parse error the method returns null rather than throwing, and the caller fails
            // later at getPublicKey.
            Logger.error("Exception while processEncodedCert");
        }
        return null;
    }

    /**
     * Replaces the process-wide sink used by logData. Passing null turns logging off.
     */
    public static void setLoggerManager(LoggerSink loggerManager) {
        EncryptionAES256Helper.loggerManager = loggerManager;
    }
}
