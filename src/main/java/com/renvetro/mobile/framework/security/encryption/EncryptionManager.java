/*
 * Declares the encryption, decryption, checksum, compression and certificate operations that
 * callers reach through this interface instead of through an implementation. Some methods take an
 * Android Context and others work only on the strings, bytes and maps they are given. The AES key
 * details can be read, set and cleared through three of its methods.
 */
package com.renvetro.mobile.framework.security.encryption;

import android.content.Context;

import com.renvetro.mobile.framework.security.utils.Constants;

import org.json.JSONObject;

import java.util.Map;

/** The E2E and field encryption the security manager offers; EncryptionManagerImpl does the work. */
public interface EncryptionManager {

    JSONObject generateAESKey(Context context);

    String encryptApiProxyData(Context context, String data);

    String encryptFieldData(String strType, String fieldData, Context context);

    String encryptFormdata(String checkSum);

    String getSerialNumberFromCert(String encodedCertificate);

    String decryptActPass(String dataToDecrypt);

    String getMessageChecksum(Context androidContext, String salt, String checksumMessage, Constants.CheckSumImplType type);

    /**
     * Overload of decryptActPass with an added boolean; the single-argument form takes no such
     * flag.
     */
    String decryptActPass(String dataToDecrypt, boolean needToCheckOldSrvRandomNo);

    String compressGZIP(String input);

    String decryptAESGCMNoPadding(String encodedData, byte[] cusdk, byte[] iv);

    String getClientDetails(Map<String, String> data);

    String encrypt(String dataToEncrypt);

    int optimiseServerExpiryTime(int srvExpTime);

    JSONObject decryptE2EDetails(JSONObject data);

    Map<String, String> getAESKeyDetails();

    void clearE2EDetails();

    /**
     * Takes a raw Map, so the compiler does not check key and value types here, unlike the
     * Map<String, String> that getAESKeyDetails returns.
     */
    void setAESKeyDetails(Map aesKeyDetails);

    String decrypt(String data);
}
