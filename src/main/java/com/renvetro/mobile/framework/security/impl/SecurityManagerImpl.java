/*
 * Implements the SecurityManager facade by routing each call to one of five collaborators supplied
 * at construction. The collaborators are a general encryption manager, an AES-256 encryption
 * manager, a device manager, a secure storage manager and a certificate manager. No method adds
 * logic beyond choosing the collaborator and, for field encryption, a type marker, plus one debug
 * log before storage initialisation. Results and exceptions come straight from the delegate. The
 * only state is the five references, set once in the constructor.
 */
package com.renvetro.mobile.framework.security.impl;

import app.logging2.Logger2;

import android.content.Context;

import com.renvetro.mobile.framework.security.base.SecurityManager;
import com.renvetro.mobile.framework.security.certs.CertsManager;
import com.renvetro.mobile.framework.security.certs.models.CertServiceResponse;
import com.renvetro.mobile.framework.security.device.DeviceManager;
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256Manager;
import com.renvetro.mobile.framework.security.encryption.EncryptionManager;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManager;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.cyvevex.obneza.sdk.utils.securestorage.SecureStorageSDKException;

import java.util.Map;

import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

public class SecurityManagerImpl implements SecurityManager {

    // Field data type markers passed to the encryption managers
    private static final String ENCRYPTION_TYPE_A = ",a";
    /**
     * B is the marker for the plain field-data methods of both managers, A for the numeric
     * variants and C for the TypeC variants. Changing a value changes what both managers receive.
     */
    private static final String ENCRYPTION_TYPE_B = ",b";
    private static final String ENCRYPTION_TYPE_C = ",c";

    /**
     * Backs the methods without AES256 in their names, including checksums, client details,
     * certificate serial parsing, GCM decryption and decryptActPass(String, boolean).
     */
    private EncryptionManager mEncryptionManager;
    /**
     * Used only by isDeviceRooted.
     */
    private DeviceManager mDeviceManager;
    /**
     * Used only by initSecureStorage; no other storage operation is exposed through this class.
     */
    private SecureStorageManager mSecureStorageManager;
    /**
     * Backs the certificate methods: fetching, forced refresh, moving to the next certificate, the
     * progress check and the E2E enable flag.
     */
    private CertsManager mCertsManager;
    /**
     * Backs the AES256-named methods and also doubleEncrypt, doubleEncryptWithNullPadding,
     * encryptNGAFieldData and getAESDecryptedString, whose names lack the AES256 tag.
     */
    private EncryptionAES256Manager mEncryptionAES256Manager;
    /**
     * Stores the collaborators as given, with no null checks. A null argument shows up only as a
     * NullPointerException when a method routed to it is first called.
     */
    public SecurityManagerImpl(EncryptionManager encryptionManager, DeviceManager deviceManager,
                               SecureStorageManager secureStorageManager, CertsManager certsManager, EncryptionAES256Manager encryptionAES256Manager) {
        mEncryptionManager = encryptionManager;
        mDeviceManager = deviceManager;
        mSecureStorageManager = secureStorageManager;
        mCertsManager = certsManager;
        mEncryptionAES256Manager = encryptionAES256Manager;
    }

    @Override
    public void clearAES256E2EDetails() {
        mEncryptionAES256Manager.clearE2EDetails();
    }

    @Override
    public void clearE2EDetails() {
        mEncryptionManager.clearE2EDetails();
    }

    @Override
    public String compressGZIP(String data) {
        return mEncryptionManager.compressGZIP(data);
    }

    @Override
    public String decrypt(String cipherText) {
        return mEncryptionManager.decrypt(cipherText);
    }

    @Override
    public String decryptAES256(String cipherText) {
        return mEncryptionAES256Manager.decrypt(cipherText);
    }

    @Override
    public String decryptAES256ActPass(String cipherText) {
        return mEncryptionAES256Manager.decryptActPass(cipherText);
    }

    @Override
    public JSONObject decryptAES256E2EDetails(JSONObject e2eDetails) {
        return mEncryptionAES256Manager.decryptE2EDetails(e2eDetails);
    }

    @Override
    public String decryptAESGCMNoPaddingData(String encryptedData, byte[] key, byte[] iv) {
        // The caller supplies the key and IV; they are forwarded unchanged with the encrypted
        // text.
        return mEncryptionManager.decryptAESGCMNoPadding(encryptedData, key, iv);
    }

    @Override
    public String decryptActPass(String cipherText) {
        return mEncryptionManager.decryptActPass(cipherText);
    }

    @Override
    public JSONObject decryptE2EDetails(JSONObject e2eDetails) {
        return mEncryptionManager.decryptE2EDetails(e2eDetails);
    }

    @Override
    public String doubleEncrypt(Context context, String data) {
        return mEncryptionAES256Manager.doubleEncrypt(context, data);
    }

    @Override
    public String doubleEncryptWithNullPadding(Context context, String data, int blockSize) {
        // blockSize is forwarded as is; this method does not validate it.
        return mEncryptionAES256Manager.doubleEncryptWithNullPadding(context, data, blockSize);
    }

    @Override
    public String encrypt(String data) {
        return mEncryptionManager.encrypt(data);
    }

    @Override
    public String encryptAES256(String data) {
        return mEncryptionAES256Manager.encrypt(data);
    }

    @Override
    public String encryptAES256ApiProxyFieldData(String data, Context context) {
        // Argument order flips here: the manager's encryptApiProxyData takes the context first,
        // then the data.
        return mEncryptionAES256Manager.encryptApiProxyData(context, data);
    }

    @Override
    public String encryptAES256FieldData(String data, Context context) {
        // The manager's encryptFieldData takes the marker first, then the data, then the context,
        // unlike this method's (data, context) order.
        return mEncryptionAES256Manager.encryptFieldData(ENCRYPTION_TYPE_B, data, context);
    }

    @Override
    public String encryptAES256FieldDataTypeC(String data, Context context) {
        return mEncryptionAES256Manager.encryptFieldData(ENCRYPTION_TYPE_C, data, context);
    }

    @Override
    public String encryptAES256Formdata(String formdata) {
        return mEncryptionAES256Manager.encryptFormdata(formdata);
    }

    @Override
    public String encryptAES256NumericFieldData(String data, Context context) {
        return mEncryptionAES256Manager.encryptFieldData(ENCRYPTION_TYPE_A, data, context);
    }

    @Override
    public String encryptApiProxyFieldData(String data, Context context) {
        // Same flip as the AES-256 variant: the context goes first in the delegated call.
        return mEncryptionManager.encryptApiProxyData(context, data);
    }

    @Override
    public String encryptFieldData(String data, Context context) {
        return mEncryptionManager.encryptFieldData(ENCRYPTION_TYPE_B, data, context);
    }

    @Override
    public String encryptFieldDataTypeC(String data, Context context) {
        return mEncryptionManager.encryptFieldData(ENCRYPTION_TYPE_C, data, context);
    }

    @Override
    public String encryptFormdata(String formdata) {
        return mEncryptionManager.encryptFormdata(formdata);
    }

    @Override
    public String encryptNGAFieldData(String data, String ngaTokenID) {
        // Unlike the other field encryption methods, no Context or marker is passed; the token ID
        // travels with the data to the AES-256 manager.
        return mEncryptionAES256Manager.encryptNGAFieldData(data, ngaTokenID);
    }

    @Override
    public String encryptNumericFieldData(String data, Context context) {
        return mEncryptionManager.encryptFieldData(ENCRYPTION_TYPE_A, data, context);
    }

    @Override
    public Observable<CertServiceResponse> fetchCertDetails() {
        // Returns the certificate manager's Observable directly, so subscription timing, threading
        // and caching are whatever that Observable provides.
        return mCertsManager.fetchCertResponse();
    }

    @Override
    public void fetchCertResponseFromServer() {
        // Returns nothing to the caller, so any outcome has to be read back from the certificate
        // manager.
        mCertsManager.fetchCertResponseFromServer();
    }

    @Override
    public void fetchCertResponseFromServerForcefully() {
        // Calls a separate manager method from fetchCertResponseFromServer; how the two differ is
        // decided in the certificate manager.
        mCertsManager.fetchCertResponseFromServerForcefully();
    }

    @Override
    public boolean fetchNextAvailCert(Constants.CertType certType) {
        return mCertsManager.fetchNextAvailCert(certType);
    }

    @Override
    public JSONObject generateAES256Key(Context context) {
        return mEncryptionAES256Manager.generateAESKey(context);
    }

    @Override
    public JSONObject generateAESKey(Context context) {
        return mEncryptionManager.generateAESKey(context);
    }

    @Override
    public void generateCertDetails(String certInfo) {
        mCertsManager.generateCertDetails(certInfo);
    }

    @Override
    public Map<String, String> getAES256KeyDetails() {
        return mEncryptionAES256Manager.getAESKeyDetails();
    }

    @Override
    public String getAESDecryptedString(String dpcsfValue) {
        // Routed to the AES-256 manager even though the name carries no AES256 tag.
        return mEncryptionAES256Manager.getAESDecryptedString(dpcsfValue);
    }

    @Override
    public Map<String, String> getAESKeyDetails() {
        return mEncryptionManager.getAESKeyDetails();
    }

    @Override
    public String getClientDetails(Map<String, String> cookieMap) {
        return mEncryptionManager.getClientDetails(cookieMap);
    }

    @Override
    public String getMessageChecksum(Context context, String msg, String deviceId, Constants.CheckSumImplType checkSumImplType) {
        return mEncryptionManager.getMessageChecksum(context, msg, deviceId, checkSumImplType);
    }

    @Override
    public String getSerialNumberFromCert(String certBase64) {
        return mEncryptionManager.getSerialNumberFromCert(certBase64);
    }

    @Override
    public void initSecureStorageSDK(String storeID, String signatureKey, int protectionDomainID, Context context) throws SecureStorageSDKException {
        // Logs before delegating; a SecureStorageSDKException from the storage manager reaches the
        // caller unchanged. With SecureStorageManagerImpl, the storage handle used by later reads
        // and writes is stored only when the SDK's success callback runs.
        Logger2.debug("Initializing SecureStorage....");
        mSecureStorageManager.initSecureStorage(storeID, signatureKey, protectionDomainID, context);
    }

    @Override
    public boolean isCertServiceInProgress() {
        return mCertsManager.isCertServiceInProgress();
    }

    @Override
    public boolean isDeviceRooted(Context context) {
        return mDeviceManager.isDeviceRooted(context);
    }

    @Override
    public int optimiseServerExpiryTime(int serverExpiryTime) {
        return mEncryptionManager.optimiseServerExpiryTime(serverExpiryTime);
    }

    @Override
    public void setAES256KeyDetails(Map aesKeyDetails) {
        // Takes a raw Map, so no generic type check happens here and entries reach the manager
        // exactly as given.
        mEncryptionAES256Manager.setAESKeyDetails(aesKeyDetails);
    }

    @Override
    public void setAESKeyDetails(Map aesKeyDetails) {
        mEncryptionManager.setAESKeyDetails(aesKeyDetails);
    }

    @Override
    public void setE2EEnableStatus() {
        mCertsManager.setE2EEnableStatus();
    }

    @Override
    public String decryptActPass(String encryptedText, boolean isAES256) {
        // The isAES256 flag goes to the general encryption manager, not to
        // mEncryptionAES256Manager, unlike the single-argument decryptAES256ActPass.
        return mEncryptionManager.decryptActPass(encryptedText,isAES256);
    }

    @Override
    public String doubleEncrypt(Context context, String data, String operatorID) {
        // Overload of doubleEncrypt that also forwards an operator ID to the AES-256 manager.
        return mEncryptionAES256Manager.doubleEncrypt(context, data, operatorID);
    }
}
