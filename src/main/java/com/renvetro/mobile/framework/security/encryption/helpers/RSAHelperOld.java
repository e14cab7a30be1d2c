/*
 * Older static encryption helpers that always read certificates bundled in the app's assets and
 * never consult CertConfig. dynamicAESEncryption generates a random AES key and IV and encrypts
 * the data with encryptData through "BC". It then wraps the hex key with encryptApiProxy and joins
 * the three parts with commas. Hex conversion is partly delegated to EncryptionHelper and partly
 * repeated here. Failures are swallowed and surface as empty strings or missing ciphertext, except
 * in encryptData, which throws.
 */
package com.renvetro.mobile.framework.security.encryption.helpers;

import android.annotation.SuppressLint;
import android.content.Context;

import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONException;

import codec.TextCodec;

public class RSAHelperOld {

    /**
     * Key size in bits used when dynamic AES is enabled; 128 is used otherwise.
     */
    private static int AES_256=256;

    /**
     * Separator between ciphertext, wrapped key and IV in dynamicAESEncryption's result.
     */
    private static char comma = ',';

    private static final String CHAR_SET_UTF8 = "UTF-8";


    /**
     * Returns "data,key,iv": data is TextCodec-encoded AES ciphertext, key is the RSA-encrypted
     * hex key and iv is the uppercase hex IV. It returns an empty string if key generation or
     * encryption throws.
     */
    public static String dynamicAESEncryption(Context context,
                                              boolean isDynamicAESEnabled,
                                              String strDataToEncrypt) {

        String encrytedKey = "";
        String ivHex = "";
        String encrytedData = "";

        try {

            int keylength = isDynamicAESEnabled ? AES_256 : 128;

            KeyGenerator kgen = KeyGenerator.getInstance("AES");

            kgen.init(keylength);

            SecretKey skey1 = kgen.generateKey();

            byte[] key1 = skey1.getEncoded();

            // The key goes to hex and back because encryptApiProxy takes hex text. A 128-bit key
            // gives 32 hex characters, so the 16-character padding adds nothing and 16 bytes are
            // RSA-encrypted; a 256-bit key gives 64 characters and 32 bytes.
            String HexValue = byteArrayToHexString(key1);

            byte[] iv = EncryptionHelper.generateRandomNum();

            encrytedData = encryptData(strDataToEncrypt, EncryptionHelper.hexStringToByteArray(HexValue), iv);

            // encryptApiProxy returns an empty string on its own failures, so the result can still
            // be built with an empty middle field.
            encrytedKey = encryptApiProxy(context, HexValue);

            ivHex = byteArrayToHexString(iv);

            return encrytedData + comma + encrytedKey + comma + ivHex;

        } catch (NoSuchAlgorithmException | JSONException e1) {

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    @SuppressLint("TrulyRandom")
    public static String encryptApiProxy(Context context, String valueToEncrypt) {
        String encryptedData = "";
        try {
            InputStream assetStream = context.getAssets().open("www/cert/ApiProxy.der");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(assetStream);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory
                    .generateCertificate(bufferedInputStream);

            PublicKey pubKey = certificate.getPublicKey();

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            encryptedData = EncryptionHelper.byteArrayToHexString(cipher.doFinal(EncryptionHelper.hexStringToByteArray(String.format("%1$-16s",
                    valueToEncrypt).replace(' ', 'F'))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedData;
    }

    @SuppressLint("TrulyRandom")
    public static String encrypRSA(Context context, String plainText, byte[] valueToEncrypt) {

        String encryptedData = "";
        try {
            InputStream assetStream = context.getAssets().open("www/cert/e2e_cert.cer");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(assetStream);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory
                    .generateCertificate(bufferedInputStream);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            encryptedData = byteArrayToHexString(cipher.doFinal(valueToEncrypt));
        } catch (Exception e) {


        }
        return plainText + encryptedData;
    }

    @SuppressLint("TrulyRandom")
    public static String encrypRSAPIN(Context context, String plainText, byte[] valueToEncrypt) {

        String encryptedData = "";
        try {
            InputStream assetStream = context.getAssets().open("www/cert/e2e_cert.cer");
            BufferedInputStream bufferedInputStream = new BufferedInputStream(assetStream);
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate = certificateFactory
                    .generateCertificate(bufferedInputStream);

            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
            encryptedData = getHexString(cipher.doFinal(valueToEncrypt));

        } catch (Exception e) {


        }
        return plainText + encryptedData;
    }



    /**
     * Always uses the non-GCM cipher from EncryptionAlgorithmProvider via "BC", whatever the GCM
     * flag says, and encrypts the UTF-8 bytes of the text. Exceptions reach the caller.
     */
    public static String encryptData(String strDataToEncrypt, byte[] skey, byte[] ivParmas)
            throws Exception {

        Security.addProvider(new BouncyCastleProvider());

        Cipher cipher = Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding1.INSTANCE), "BC");
        SecretKeySpec key = new SecretKeySpec(skey, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(ivParmas));
        byte[] byte_ect_encdata = cipher.doFinal(strDataToEncrypt.getBytes(CHAR_SET_UTF8));

        return new String(TextCodec.encode(byte_ect_encdata), CHAR_SET_UTF8);
    }

    private static String getHexString(byte[] b) {

        String result = "";

        for (int i = 0; i < b.length; i++) {

            // Adding 0x100 forces a three-digit hex number, so substring(1) keeps exactly two
            // lowercase digits: 0x0A gives 266, then "10a", then "0a".
            result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);

        }

        return result;
    }


    protected static final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Produces uppercase hex, two characters per byte, with the same code as
     * EncryptionHelper.byteArrayToHexString.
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
     * Decodes a hex string into bytes, similar to hexStringToByteArray.
     **/
    public static byte[] hexDecode(String hex) {
        // Non-hex characters become 0 through hexToChar; an odd length throws when the missing
        // last digit is read.
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0, j = 0; j < hex.length(); i++) {
            out[i] = (byte) ((hexToChar(hex.charAt(j++)) << 4) | hexToChar(hex.charAt(j++)));
        }
        return out;
    }

    /**
     * Maps a hex digit in either case to 0 to 15, e.g. 'F' gives 70 - 65 + 10 = 15, and any other
     * character to 0.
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
