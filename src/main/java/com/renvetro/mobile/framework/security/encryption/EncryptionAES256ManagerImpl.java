/*
 * Keeps one AES-256 session key with its IV and uses them to encrypt outgoing data and decrypt
 * server replies. generateAESKey creates the key and IV, wraps the key for the server with RSA or
 * API-proxy encryption, and stores both as fields and in the StorageSession settings;
 * setAESKeyDetails can instead load a hex key and IV. Most methods that encrypt or decrypt read
 * those fields, so one of the two must run first. encryptFormdata and decryptActPass form a pair:
 * the first records a client random and the server random it sent, and the second accepts a reply
 * only if it echoes both, then adopts the new server random and posts a bus event. Demo mode
 * returns input unchanged from several methods.
 */
package com.renvetro.mobile.framework.security.encryption;

import app.bridge.StorageSession;

import app.logging2.Logger2;

import app.context2.LoggerSink;

import events.BusEvent;

import events.EventBus;

import dagger.Lazy;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionAES256Helper;
import com.renvetro.mobile.framework.security.utils.Constants;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptionAES256ManagerImpl implements EncryptionAES256Manager {

    /**
     * Resolved on each use; its settings map supplies the event id and receives the key, the IV
     * and the decrypt failure logs.
     */
    Lazy<StorageSession> mSessionManager;
    private CertConfig mCertConfig;
    private Lazy<LoggerSink> mLoggerManager;
    private IKeyValueStore mIKeyValueStore;
    /**
     * Raw key bytes, set only by generateAESKey; decrypt, getAESDecryptedString, doubleEncrypt and
     * encryptNGAFieldData use these, while encrypt, encryptFormdata, decryptActPass and
     * decryptE2EDetails parse aesKeyHexString instead.
     */
    private byte[] aesKey;
    /**
     * Session IV bytes: 12 in GCM mode, otherwise the helper's default length; set by
     * generateAESKey or setAESKeyDetails, and its hex form ivHexString starts every password
     * string.
     */
    private byte[] ivNumber;
    /**
     * When true, decrypt, encryptNGAFieldData and the doubleEncrypt variants return their input
     * unchanged.
     */
    private boolean mIsDemoApp;
    private static final String CHAR_SET_UTF8 = "UTF-8";
    /**
     * First six hex characters of the key's check value, sent alongside the wrapped key.
     */
    private String checkDigit;
    private String aesKeyHexString;
    private String ivHexString;
    /**
     * Set to a fresh 32-character value by each encryptFormdata call and matched against the first
     * 32 characters of the next decryptActPass plaintext.
     */
    private String clientRandomNumber;
    /**
     * Latest server random, taken from decryptE2EDetails, decryptActPass or setAESKeyDetails; it
     * is mixed into each form payload and cleared by clearE2EDetails.
     */
    private String srvRandomNumber;
    /**
     * Server random used by the last encryptFormdata; decryptActPass expects it at characters 64
     * to 96 of the reply plaintext.
     */
    private String oldSrvRandomNumber;
    /**
     * Password format used by the two-argument doubleEncrypt and by doubleEncryptWithNullPadding;
     * the overload that takes a type ignores it.
     */
    private String mDoubleEncryptionType;


    public EncryptionAES256ManagerImpl(CertConfig certConfig, Lazy<StorageSession> sessionManager, String doubleEncryptionType, boolean isDemoApp, IKeyValueStore iKeyValueStore, Lazy<LoggerSink> loggerManager) {
        mCertConfig = certConfig;
        mSessionManager = sessionManager;
        mDoubleEncryptionType = doubleEncryptionType;
        mIsDemoApp = isDemoApp;
        mIKeyValueStore = iKeyValueStore;
        mLoggerManager = loggerManager;
    }

    /**
     * Decides whether the eligibility flag named by key ("api" or "e2e") is set in the stored
     * certs_pinning_key JSON. A stored API_VERSION or E2E_VERSION switches to the version-aware
     * check, while an empty or missing version, or any other key, uses the plain key check. A
     * JSONException is logged and yields false, and the store reads block the calling thread.
     */
    private boolean checkEligibilityFlag(String key) {
        try{
            JSONObject jsonObject = mIKeyValueStore.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();
            String version;
            switch (key) {
                case "api":
                    version = mIKeyValueStore.retrieveString("API_VERSION", "").blockingGet();
                    break;
                case "e2e":
                    version = mIKeyValueStore.retrieveString("E2E_VERSION", "").blockingGet();
                    break;
                default:
                    version = "";
            }
            if(TextUtils.isEmpty(version)){
                return CommonUtils.checkEligilityFlagWithKey(jsonObject, key);
            }else {
                return CommonUtils.checkEligibilityFlagWithVersion(jsonObject, key, version);
            }
        }catch (JSONException e){
            Logger2.error("checkEligibilityFlag JSONException " + e.getMessage());
        }
        return false;
    }

    /**
     * Reads eventId from the session settings; when it is absent the result is the empty string,
     * so password strings simply lose that segment.
     */
    private String getEventId() {
        String eventId = "";
        if (mSessionManager.get().getSettings().get("eventId") != null) {
            eventId = (String) mSessionManager.get().getSettings().get("eventId");
        }
        Logger2.debug("event id for field level encryption " + eventId);
        return eventId;
    }

    /**
     * Builds the plaintext that doubleEncrypt encrypts, always starting with the IV hex. For
     * RSAEncryptUpperCasePwd the value, upper-cased if asked, is RSA-encrypted and placed after
     * the event id and ",b". For RSAEncryptEventIdCsTypePwd the event id, ",b" and value are
     * RSA-encrypted together, and isUpperCase is not used. Any other type keeps the value in
     * clear: IV hex "AB", event id "E1" and value "pw" give "ABE1bpw". A null type throws, and the
     * doubleEncrypt callers turn that into null.
     */
    private String getPasswordToEncrypt(Context context, String value, String doubleEncryptionType, boolean isUpperCase) {
        String passwordstr;
        Logger2.debug("doubleEncryptionType - "+doubleEncryptionType);
        if(doubleEncryptionType.equalsIgnoreCase(Constants.E2EDoubleEncryptionType.RSAEncryptUpperCasePwd.name())){
            String encryptedData = EncryptionAES256Helper.encrypRSA(context, "", isUpperCase ? value.toUpperCase().getBytes() : value.getBytes(), mCertConfig, checkEligibilityFlag("e2e"));
            passwordstr = ivHexString + getEventId() + ",b" + encryptedData;
        } else if(doubleEncryptionType.equalsIgnoreCase(Constants.E2EDoubleEncryptionType.RSAEncryptEventIdCsTypePwd.name())){
            String eventId = getEventId() + ",b" + value;
            String encryptedData = EncryptionAES256Helper.encrypRSA(context, "", eventId.getBytes(), mCertConfig, checkEligibilityFlag("e2e"));
            passwordstr = ivHexString + encryptedData;
        }else {
            passwordstr = ivHexString + getEventId() + "b" + value;
        }
        return passwordstr;
    }

    /**
     * Posts the current IV (Base64), the key hex and the server random to the event bus as
     * "native_e2e_change"; decryptActPass calls it after adopting a new server random.
     */
    private void notifyHybridAboutE2EChange()
    {
        Map<String, String> passQueryMap= new HashMap<String, String>();

        Map<String, String> aesKeyDetails = getAESKeyDetails();
        passQueryMap.put("ivNumber", aesKeyDetails.get("ivNumber"));
        passQueryMap.put("aesKey", aesKeyDetails.get("aesKey"));
        passQueryMap.put("srvRandomNumber", aesKeyDetails.get("srvRandomNumber"));
        BusEvent event = new BusEvent("native_e2e_change", 121, passQueryMap);
        EventBus.getInstance().post(event);
    }

    /**
     * Clears Encryption Details
     */
    @Override
    public void clearE2EDetails(){
        // Only the server random is reset; the key, IV and client random stay, so the next form
        // payload carries an empty server random.
        srvRandomNumber = "";
    }

    /**
     * Decrypt data with AES-256 key
     *
     * @param base64EncryptedData : data to be decrypt with AES-256 key
     */
    @Override
    public String decrypt(String base64EncryptedData) {
        String result="";
        // Demo mode returns the input before any check, including a null input.
        if(mIsDemoApp) return base64EncryptedData;
        try {
            // Null, empty and the literal text "null" all yield null without touching the cipher.
            if(base64EncryptedData==null || base64EncryptedData.equalsIgnoreCase("")
                    ||base64EncryptedData.equalsIgnoreCase("null")){
                result=null;
            }
            else {
                result = EncryptionAES256Helper.decryptData(base64EncryptedData, aesKey, ivNumber);
            }
        } catch (Exception e) {
            // On failure the session settings get exceptionLogs set to the input, five equals
            // signs and the exception text, and the result is null.
            mSessionManager.get().getSettings().put("exceptionLogs",
                    base64EncryptedData + "=====" + e.toString());
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Decrypt data of activation and change password
     *
     * @param responseData : data to be decrypt AES-256 key
     */
    @Override
    public String decryptActPass(String responseData) {

        // The reply is laid out as IV hex, then HMAC hex, then ciphertext, with both lengths taken
        // from the algorithm provider. These substrings run outside the try, so a null or
        // too-short reply throws to the caller instead of returning null.
        int ivLen = EncryptionAlgorithmProvider.getIVStringLen();
        int hmacLen = EncryptionAlgorithmProvider.getHmacStringLen();

        String ivString = responseData.substring(0, ivLen);
        String hmacString = responseData.substring(ivLen, ivLen + hmacLen);
        String encryptedData = responseData.substring(ivLen + hmacLen);
        try {
            // Decrypts with the hex key and the IV carried in the reply, not the session IV. It
            // then recomputes the HMAC over the plaintext and compares it case-insensitively; on a
            // mismatch decryptedData stays null.
            String _decryptedData = EncryptionAES256Helper.decryptInitData(encryptedData, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), EncryptionAES256Helper.hexStringToByteArray(ivString));
            String decryptedData = null;
            String checkHmacHash = EncryptionAES256Helper.getHMACHash(_decryptedData.getBytes(CHAR_SET_UTF8), aesKeyHexString);
            if (checkHmacHash.equalsIgnoreCase(hmacString)) {
                // Verified plaintext is three 32-character randoms followed by the payload: the
                // client random, the new server random, then the old server random. For example, a
                // 100-character plaintext leaves a 4-character payload starting at character 96.
                String clientRan = _decryptedData.substring(0, 32);
                String srvRan = _decryptedData.substring(32, 64);
                String oldSrvRan = _decryptedData.substring(64, 96);
                decryptedData = _decryptedData.substring(96);

                // Both echoes must match what encryptFormdata recorded, so this only succeeds
                // after a matching encryptFormdata call; only then is the new server random
                // adopted and announced.
                if (clientRan.equalsIgnoreCase(clientRandomNumber) && oldSrvRan.equalsIgnoreCase(oldSrvRandomNumber)) {
                    srvRandomNumber = srvRan;
                    notifyHybridAboutE2EChange();
                } else {
                    decryptedData = null;
                }
            }
            return decryptedData;
        } catch (Exception e) {
            // Any decryption, HMAC or substring error returns null.
            Logger2.error("Error while decryptActPass");
        }
        return null;
    }

    /**
     * Decrypt E2E Details
     *
     * @param jsonObjToDecrypt : data to be decrypt with srv_ran, srv_exptime, screenwise_eli, isE2EApplicable
     */
    @Override
    public JSONObject decryptE2EDetails(JSONObject jsonObjToDecrypt) {
        // optString gives the empty string for a missing field, so absent, empty and "null" fields
        // all map to "" in the result.
        String srv_ran = jsonObjToDecrypt.optString("srv_ran");
        String screenwise_eli = jsonObjToDecrypt.optString("screenwise_eli");
        String isE2EApplicable = jsonObjToDecrypt.optString("isE2EApplicable");
        String srv_exptime = jsonObjToDecrypt.optString("srv_exptime");
        String whiteList = jsonObjToDecrypt.optString("whitelist");
        String fedChallengeCode = jsonObjToDecrypt.optString("fedChallengCode");
        String decryptWhiteList = "";
        try {
            String decryptSrvRan = "";
            // Each present field is decrypted with the hex key and the session IV. The server
            // random is adopted as soon as it decrypts, so it stays changed even if a later field
            // fails and the method returns null.
            if (srv_ran != null && !srv_ran.equalsIgnoreCase("") && !srv_ran.equalsIgnoreCase("null")) {
                decryptSrvRan = EncryptionAES256Helper.decryptInitData(srv_ran, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), ivNumber);
                srvRandomNumber = decryptSrvRan;
            } else {
                decryptSrvRan = "";
            }
            String decryptEli = "";
            if (screenwise_eli != null && !screenwise_eli.equalsIgnoreCase("") && !screenwise_eli.equalsIgnoreCase("null")) {
                decryptEli = EncryptionAES256Helper.decryptInitData(screenwise_eli, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), ivNumber);
            } else {
                decryptEli = "";
            }
            String decryptAppl = "";
            if (isE2EApplicable != null && !isE2EApplicable.equalsIgnoreCase("") && !isE2EApplicable.equalsIgnoreCase("null")) {
                decryptAppl = EncryptionAES256Helper.decryptInitData(isE2EApplicable, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), ivNumber);
            } else {
                decryptAppl = "";
            }
            String decryptExpTim = "";
            if (srv_exptime != null && !srv_exptime.equalsIgnoreCase("") && !srv_exptime.equalsIgnoreCase("null")) {
                // The decrypted expiry is passed through optimiseServerExpiryTime before it is
                // stored.
                decryptExpTim = EncryptionAES256Helper.optimiseServerExpiryTime(EncryptionAES256Helper.decryptInitData(srv_exptime, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), ivNumber));
            } else {
                decryptExpTim = "";
            }

            if (whiteList != null && !whiteList.equalsIgnoreCase("") && !whiteList.equalsIgnoreCase("null")) {
                decryptWhiteList = EncryptionAES256Helper.decryptInitData(whiteList, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), ivNumber);
            } else {
                decryptWhiteList = "";
            }

            String fedChallengeCodeDecryption = "";
            if (fedChallengeCode != null && !fedChallengeCode.equalsIgnoreCase("") && !fedChallengeCode.equalsIgnoreCase("null")) {
                fedChallengeCodeDecryption = EncryptionAES256Helper.decryptInitData(fedChallengeCode, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), ivNumber);
            } else {
                fedChallengeCodeDecryption = "";
            }

            // Result keys are the input names prefixed with decrypt_, except fedChallengCode,
            // which becomes decrypt_fedChallengeCode.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("decrypt_srv_ran", decryptSrvRan);
            jsonObject.put("decrypt_screenwise_eli", decryptEli);
            jsonObject.put("decrypt_isE2EApplicable", decryptAppl);
            jsonObject.put("decrypt_srv_exptime", decryptExpTim);
            jsonObject.put("decrypt_whitelist", decryptWhiteList);
            jsonObject.put("decrypt_fedChallengeCode", fedChallengeCodeDecryption);
            Logger2.debug("decrypt_srv_ran" + decryptSrvRan);
            Logger2.debug("decrypt_screenwise_eli" + decryptEli);
            Logger2.debug("decrypt_isE2EApplicable" + decryptAppl);
            Logger2.debug("decrypt_srv_exptime" + decryptExpTim);
            Logger2.debug("decrypt_whitelist" + decryptWhiteList);
            Logger2.debug("decrypt_fedChallengeCode" + fedChallengeCodeDecryption);
            return jsonObject;
        } catch (Exception e) {
            // Any failure, including a JSON put error, discards all fields and returns null.
            return null;
        }
    }

    /**
     * Encrypt data with double encryption
     *
     * @param value : data to be encrypted
     * @return : encrypted data
     */
    @Override
    public String doubleEncrypt(Context context, String value) {
        // Asks for upper-casing, which only the RSAEncryptUpperCasePwd format applies.
        return doubleEncrypt(context, value, true);
    }


    /**
     * Encrypt data with double encryption, null padding
     *
     * @param value : data to be encrypted
     * @return : encrypted data
     */
    @Override
    public String doubleEncryptWithNullPadding(Context context, String value, int length) {
        // Pads the value to the given length (the interface's paddingSize) with the helper first,
        // and skips upper-casing so the padded value is encrypted as given.
        return doubleEncrypt(context, EncryptionAES256Helper.getNullPaddedString(value, length), false);
    }

    /**
     * Encrypt data with AES-256 key
     *
     * @param plainData : data to be encrypted
     * @return : encrypted data
     */
    @Override
    public String encrypt(String plainData) {
        // Uses the hex key and the session IV, with the bytes taken in the platform's default
        // charset; a null input throws inside the try and yields null.
        String result = "";
        try {
            result = EncryptionAES256Helper.encryptData(plainData.getBytes(), EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), ivNumber);

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Encrypt api data for proxy
     */
    @Override
    public String encryptApiProxyData(Context context, String base64jsonString)
    {
        // Uses the "api" eligibility flag, as generateAESKey does when API-proxy encryption is on.
        return EncryptionAES256Helper.encryptApiProxy(context,base64jsonString,mCertConfig, checkEligibilityFlag("api"));
    }

    /**
     * Encrypt field data
     *
     * @param fieldLengthCode : field number for encryption
     * @param dataToEncrypt   : data to be encrypted
     * @return : encrypted data
     */
    @Override
    public String encryptFieldData(String fieldLengthCode, String dataToEncrypt, Context con) {
        // The Base64 encode here and the decode below restore the original bytes, so the RSA input
        // is dataToEncrypt's bytes in the default charset. The interface names these parameters
        // eventId and passwordstr; here the first is the field code and the second the data. A
        // null dataToEncrypt throws before the try.
        String decode = Base64.encodeToString(dataToEncrypt.getBytes(), Base64.DEFAULT);
        // Prefix passed to the RSA helper: 32 random characters followed by the field code.
        String fieldData = EncryptionAES256Helper.generateRandomString(32) + fieldLengthCode;
        String encryptedData;
        String encData;
        try {
            // A field code containing ",a" marks the data as hex text, which is hex-decoded to
            // bytes before encryption; other data is encrypted as its own bytes.
            if (fieldLengthCode.contains(",a")) {

                byte[] base64Decode = Base64.decode(decode, Base64.DEFAULT);
                decode = new String(base64Decode);
                encData = EncryptionAES256Helper.encrypRSA(con, fieldData, EncryptionAES256Helper.hexDecode(decode), mCertConfig, checkEligibilityFlag("e2e"));
            } else {
                encData = EncryptionAES256Helper.encrypRSA(con, fieldData, Base64.decode(decode, Base64.DEFAULT), mCertConfig, checkEligibilityFlag("e2e"));
            }

            encryptedData = encData;
        } catch (Exception e) {
            // Any failure, including a null field code, returns null.
            encryptedData = null;
        }
        return encryptedData;
    }

    /**
     * Encrypt NGA field data
     *
     * @param dataToEncrypt   : data to be encrypted
     * @param fieldLengthCode : field number for encryption
     * @return : encrypted data
     */
    @Override
    public String encryptNGAFieldData(String dataToEncrypt, String fieldLengthCode) {
        // The first argument is the data and the second the field code, the reverse of the
        // interface's parameter names. The plaintext is IV hex, event id, field code and data, in
        // that order, encrypted with the raw key and the session IV. Demo mode returns the data
        // unchanged, and failures return null.
        String result;
        try {

            if (mIsDemoApp){
                result = dataToEncrypt;
            } else {
                String eventId=getEventId();
                result = EncryptionAES256Helper.getCCPEncryptedString(ivHexString + eventId + fieldLengthCode + dataToEncrypt, aesKey, ivNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Encrypt form data
     *
     * @param dataToEncrypt : data to be encrypted with client_ran+srv_ran+formData
     * @return : encrypted data
     */
    @Override
    public String encryptFormdata(String dataToEncrypt) {

        Logger2.debug("Encrypting M63Core formdata srvRandomNumber:" +srvRandomNumber);
        byte[] dataToEncode = new byte[0];

        // A new client random is drawn on every call, so only the reply to the latest form can
        // pass decryptActPass.
        clientRandomNumber = EncryptionAES256Helper.generateRandomString(32);

        try {
            // The payload is the UTF-8 bytes of the client random plus the server random, followed
            // by the Base64-decoded form; a 32-character server random gives 64 prefix bytes
            // before the form bytes. If this step fails, dataToEncode stays empty and the steps
            // below still run over zero bytes.
            byte[] randomBytes = (clientRandomNumber + srvRandomNumber).getBytes(CHAR_SET_UTF8);
            byte[] toEncodeData = Base64.decode(dataToEncrypt, Base64.DEFAULT);
            byte[] temp = new byte[randomBytes.length + toEncodeData.length];
            System.arraycopy(randomBytes, 0, temp, 0, randomBytes.length);
            System.arraycopy(toEncodeData, 0, temp, randomBytes.length, toEncodeData.length);
            dataToEncode = temp;
        } catch (Exception e) {
            e.printStackTrace();
        }

        /* remember the server random used here; the response is checked against it */
        oldSrvRandomNumber = srvRandomNumber;
        String encryptedForm = null;
        try {
            // The HMAC covers the plaintext, and the message IV is fresh on each call (12 bytes
            // under GCM) and separate from the session IV. The output is IV hex, HMAC, then
            // ciphertext, the same layout decryptActPass reads.
            String hmacHash = EncryptionAES256Helper.getHMACHash(dataToEncode, aesKeyHexString);
            byte[] messageIv = EncryptionAlgorithmProvider.isGCMEncryptionEnabled()
                    ? EncryptionAES256Helper.generateRandomNum(12) : EncryptionAES256Helper.generateRandomNum();
            encryptedForm = EncryptionAES256Helper.encryptData(dataToEncode, EncryptionAES256Helper.hexStringToByteArray(aesKeyHexString), messageIv);
            encryptedForm = EncryptionAES256Helper.byteArrayToHexString(messageIv) + hmacHash + encryptedForm;
        } catch (Exception e) {
            // Any failure returns null, but clientRandomNumber and oldSrvRandomNumber have already
            // been replaced.
            encryptedForm = null;
        }

        return encryptedForm;
    }

    @Override
    public JSONObject generateAESKey(Context context) {
        try {
            // Failure to obtain the logger is ignored so key generation still runs.
            EncryptionAES256Helper.setLoggerManager(mLoggerManager.get());
        } catch (Exception e) {
            // logging setup is optional
        }
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            // Requests a 256-bit key from the platform's default AES provider.
            keyGenerator.init(256);
            byte[] keyBytes;

            SecretKey secretKey = keyGenerator.generateKey();
            // If the check digit throws, the catch returns null before any field has changed.
            checkDigit = getCheckDigit(secretKey);

            keyBytes = secretKey.getEncoded();
            aesKey = keyBytes;
            // GCM needs a 12-byte IV; other modes use the helper's default length.
            if (EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
                // Required in GCM Mode
                ivNumber = EncryptionAES256Helper.generateRandomNum(12);
            } else {
                ivNumber = EncryptionAES256Helper.generateRandomNum();
            }

            aesKeyHexString = EncryptionAES256Helper.byteArrayToHexString(aesKey);
            ivHexString = EncryptionAES256Helper.byteArrayToHexString(ivNumber);
            String encryptedKey;
            // With API-proxy encryption enabled the key hex is wrapped by it; otherwise the raw
            // key bytes are RSA-encrypted. Either way the IV hex is prefixed, so the server
            // receives both.
            if (EncryptionAlgorithmProvider.isApiProxyEncEnabled()) {
                encryptedKey = EncryptionAES256Helper.encryptApiProxy(context, aesKeyHexString, mCertConfig, checkEligibilityFlag("api"));
            } else {
                encryptedKey = EncryptionAES256Helper.encrypRSA(context, "", aesKey, mCertConfig, checkEligibilityFlag("e2e"));
            }

            encryptedKey = ivHexString + encryptedKey;

            JSONObject response = new JSONObject();
            response.put("encryptedKey", encryptedKey);
            response.put("checkDigit", checkDigit);
            response.put("algorithm", "AES");
            response.put("publicKeyIdentifier", "");
            response.put("enableCounterMode", EncryptionAlgorithmProvider.isGCMEncryptionEnabled());

            // Session settings get the key and the IV as hex under aesKey and ivValue.
            mSessionManager.get().getSettings().put("aesKey", aesKeyHexString);
            mSessionManager.get().getSettings().put("ivValue", ivHexString);

            EncryptionAES256Helper.logData("GenerateAES256Key", "success");

            return response;
        } catch (Exception e) {
            // On failure the key, IV and hex fields may already hold the new values even though
            // null is returned.
            EncryptionAES256Helper.logData("GenerateAES256Key", Log.getStackTraceString(e));
            EncryptionAES256Helper.logData("GenerateAES256Key", "failure");
            return null;
        }

    }

    /**
     * Decrypt base64encrypted string
     */
    @Override
    public String getAESDecryptedString(String base64EncodedData) {

        // The input layout is fixed: 32 hex characters of IV (16 bytes), 64 characters of hash,
        // then the ciphertext, which is decrypted with the raw key and that IV. Splitting runs
        // outside the try, so a null or shorter input throws to the caller, while decryption
        // errors return null.
        String iVSpecification = base64EncodedData.substring(0, 32);
        String hmacHash = base64EncodedData.substring(32, 96);
        String dataToDecrypt = base64EncodedData.substring(96);
        byte[] byteIv = EncryptionAES256Helper.hexStringToByteArray(iVSpecification);
        String decryptedResponse = null;
        try {
            decryptedResponse = EncryptionAES256Helper.decryptString(dataToDecrypt, aesKey, byteIv);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedResponse;
    }

    /**
     * Get AES-256 key and details
     */
    @Override
    public Map<String, String> getAESKeyDetails() {
        // The IV is Base64 with the DEFAULT flag, which appends a line break, while the key stays
        // hex; setAESKeyDetails decodes the IV the same way.
        Map<String, String> aesKeyDetails = new HashMap<>();
        aesKeyDetails.put("ivNumber", Base64.encodeToString(ivNumber, Base64.DEFAULT));
        aesKeyDetails.put("aesKey", aesKeyHexString);
        aesKeyDetails.put("srvRandomNumber", srvRandomNumber);
        return aesKeyDetails;
    }

    /**
     * Encrypts one 16-byte block of zeros under a zero IV, using the cipher the provider names for
     * these algorithm, mode and padding choices, and keeps the first six hex characters of the
     * result. Exceptions propagate to the caller.
     */
    public String getCheckDigit(SecretKey key) throws Exception {
        final Cipher cipher1 = Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE, EncryptionModes.Mode1.INSTANCE, EncryptionPadding.Padding3.INSTANCE));
        IvParameterSpec zeroIV = new IvParameterSpec(new byte[16]);
        cipher1.init(Cipher.ENCRYPT_MODE, key, zeroIV);
        byte[] resultBytes = cipher1.doFinal(new byte[16]);
        String resultAES = EncryptionAES256Helper.hexEncode(resultBytes);
        return resultAES.substring(0, 6);
    }

    /**
     * Set AES-256 key and details
     */
    @Override
    public void setAESKeyDetails(Map aesKeyDetails) {
        // Only the hex key and the IV are loaded; the raw aesKey bytes used by decrypt and the
        // getCCPEncryptedString calls keep the value from the last generateAESKey.
        try{
            // A missing entry becomes the text "null" through String.valueOf.
            ivNumber = Base64.decode(String.valueOf(aesKeyDetails.get("ivNumber")), Base64.DEFAULT);
            aesKeyHexString = String.valueOf(aesKeyDetails.get("aesKey"));
            // The server random is read from decrypt_srv_ran, the key decryptE2EDetails writes,
            // not from srvRandomNumber, the key getAESKeyDetails writes.
            srvRandomNumber = String.valueOf(aesKeyDetails.get("decrypt_srv_ran"));
            Logger2.debug("Setting M63Core e2e params from BAU: srvRandomNumber:" +srvRandomNumber);
        }catch (Exception e){
            Logger2.error("Error while accessing aeskeydetails");
        }
    }

    /**
     * Shared by the two-argument doubleEncrypt and doubleEncryptWithNullPadding: it uses the
     * configured format, returns demo input unchanged and turns any failure into null.
     */
    public String doubleEncrypt(Context context, String value, boolean isUpperCase) {

        String result = "";
        try {
            if(mIsDemoApp){
                return value;
            }
            String passwordstr = getPasswordToEncrypt(context, value, mDoubleEncryptionType, isUpperCase);
            result = EncryptionAES256Helper.getCCPEncryptedString(passwordstr, aesKey, ivNumber);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Same as the boolean overload, but with the caller's format instead of the configured one and
     * upper-casing always requested.
     */
    @Override
    public String doubleEncrypt(Context context, String value, String doubleEncrptionType) {
        String result = "";
        try {
            if(mIsDemoApp){
                return value;
            }
            String passwordstr = getPasswordToEncrypt(context, value, doubleEncrptionType, true);
            result = EncryptionAES256Helper.getCCPEncryptedString(passwordstr, aesKey, ivNumber);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}
