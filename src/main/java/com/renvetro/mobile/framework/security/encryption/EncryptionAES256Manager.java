/*
 * Declares the AES-256 service that the security module hands out: key generation and export of
 * its details, plain encrypt and decrypt, form and field encryption, and decryption of server
 * replies. The key details are shared state, so generateAESKey or setAESKeyDetails must run before
 * the encrypting calls.
 */
package com.renvetro.mobile.framework.security.encryption;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface EncryptionAES256Manager {
    JSONObject generateAESKey(Context context);

    String decrypt(String base64EncryptedData);

    String encrypt(String plainData);

    void setAESKeyDetails(Map getAESKeyDetails);

    Map<String, String> getAESKeyDetails();

    String doubleEncrypt(Context context, String value);

    String encryptFormdata(String data);

    JSONObject decryptE2EDetails(JSONObject jsonObject);

    String decryptActPass(String responseData);

    String doubleEncrypt(Context context, String value, String doubleEncrptionType);

    String encryptFieldData(String eventId, String passwordstr, Context con);

    String encryptNGAFieldData(String eventId, String passwordstr);

    String doubleEncryptWithNullPadding(Context context, String value, int paddingSize);

    String encryptApiProxyData(Context context, String json);

    String getAESDecryptedString(String base64EncodedData);

    void clearE2EDetails();
}
