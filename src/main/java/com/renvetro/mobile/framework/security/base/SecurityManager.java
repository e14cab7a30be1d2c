/*
 * Declares the security operations the framework exposes: root detection, creating and storing AES
 * and AES-256 key details, encrypting and decrypting strings, form data and field data, message
 * checksums, client details, GZIP compression, secure storage setup and certificate fetching. Many
 * operations come as an AES and an AES256 pair, such as encrypt and encryptAES256, and each kind
 * of stored key details has its own clear method.
 */
package com.renvetro.mobile.framework.security.base;

import android.content.Context;

import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import java.util.Map;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public interface SecurityManager {




    boolean isDeviceRooted(Context context);

    JSONObject generateAESKey(Context context);

    JSONObject generateAES256Key(Context context);

    /**
     * The setter takes a raw Map, while getAESKeyDetails returns Map<String, String>; the AES-256
     * setter and getter follow the same pattern.
     */
    void setAESKeyDetails(Map keyDetailMap);


    void setAES256KeyDetails(Map keyDetailMap);
    Map<String, String> getAESKeyDetails();

    Map<String, String> getAES256KeyDetails();

    void clearE2EDetails();

    void clearAES256E2EDetails();

    String encrypt(String rawString);

    String decrypt(String encString);

    String doubleEncrypt(Context context, String plainData, String OTP);

    String doubleEncrypt(Context context, String plainData);

    String doubleEncryptWithNullPadding(Context context, String plainData, int intialLength);

    String encryptFormdata(String data);

    String getMessageChecksum(Context context, String message, String type, Constants.CheckSumImplType implType);

    String encryptNGAFieldData(String data, String e2eKey);

    String encryptFieldData(String data, Context context);

    String encryptFieldDataTypeC(String data, Context context);

    String encryptNumericFieldData(String data, Context context);

    String decryptActPass(String encryptedData);

    String decryptActPass(String encryptedData, boolean is128Key);

    /**
     * Unlike encrypt and decrypt, this method takes the key and nonce from the caller as byte
     * arrays.
     */
    String decryptAESGCMNoPaddingData(String encryptedData, byte[] encryptionKeyBytes, byte[] nonceBytes);

    String getClientDetails(Map<String, String> fingerPrint);

    JSONObject decryptE2EDetails(JSONObject e2eResJsonObj);

    /**
     * Declares the checked SecureStorageSDKException, so every caller must catch it or declare it.
     */
    void initSecureStorageSDK(String deviceID, String signature, int caipid, Context context) throws SecureStorageSDKException;

    /**
     * Unlike the fetch methods returning void, this returns an Observable of CertServiceResponse.
     */
    Observable<CertServiceResponse> fetchCertDetails();

    /**
     * CertsManager declares the same signatures for generateCertDetails, isCertServiceInProgress,
     * setE2EEnableStatus, both fetchCertResponseFromServer methods and fetchNextAvailCert, so one
     * class can implement both interfaces.
     */
    void generateCertDetails(String certDetails);

    boolean isCertServiceInProgress();

    void setE2EEnableStatus();

    int optimiseServerExpiryTime(int serverExpiryTime);

    void fetchCertResponseFromServer();

    void fetchCertResponseFromServerForcefully();

    boolean fetchNextAvailCert(Constants.CertType certType);

    String getSerialNumberFromCert(String cert);

    String compressGZIP(String data);

    String encryptApiProxyFieldData(String data, Context context);


    String encryptAES256ApiProxyFieldData(String data, Context context);
    String encryptAES256Formdata(String data);

    String encryptAES256(String data);


    String encryptAES256NumericFieldData(String data, Context context);

    JSONObject decryptAES256E2EDetails(JSONObject e2eResJsonObj);

    String getAESDecryptedString(String filePath);

    String encryptAES256FieldData(String data, Context context);
    String encryptAES256FieldDataTypeC(String data, Context context);
    String decryptAES256ActPass(String ips);
    String decryptAES256(String data);
}
