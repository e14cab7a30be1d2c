/*
 * Bridges named actions from a Cordova web layer to AES, HMAC and certificate-based encryption
 * helpers, and answers each through its CallbackContext. Session crypto state lives in static
 * fields of GMPAppUtils rather than in this plugin: the hex AES key, the IV, and the client,
 * current and old server random numbers. The intended order is that getRSAEncryption first creates
 * the key and IV, decryptAes then stores the server random number, and encryptFormdata records a
 * fresh client random number and snapshots the old server number. decryptActPass and
 * decryptAesData accept a reply only if it echoes those two values, and then adopt the new server
 * number it carries. Certificate choice depends on checkEligibilityFlag, which reads the pinning
 * config from the current activity's key-value store.
 */
package com.ralvirio.mobile.domain_common.common.plugin;

import app.logging2.Logger2;

import events.BusEvent;
import events.EventBus;

import security4.CertEncryptionUtil;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.renvetro.mobile.framework.common.utils.CommonUtils;
import com.renvetro.mobile.framework.security.certs.models.CertConfig;
import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.encryption.helpers.EncryptionHelper;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseActivity;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RSAPlugin extends CordovaPlugin {

    /**
     * Action names compared case-insensitively in execute, exactly like the literal action strings
     * there.
     */
    public static String esbAesKeyAction = "getEsbEncryptedAesKey";
    public static String cvvDecryptAction = "decryptEsbCvvData";
    /**
     * Replaced on every execute call. Because it is weak, get() may return null;
     * checkEligibilityFlag then returns false, and decryptActPass skips the stored user-id
     * fallback.
     */
    public static WeakReference<Activity> activityRef;

    // Offsets of the client random number, new/old server random numbers and payload in decrypted data
    static int crnStart;
    /**
     * Decrypted replies are read by character index as: client random number at 0–31, new server
     * random number at 32–63, old server random number at 64–95, and the payload from 96 onward.
     * Each 32-character slot matches the length passed to generateRandomString(32).
     */
    static int crnEnd = 32;
    static int osrnStart = 64;
    static int osrnEnd = 96;
    /**
     * The new server random number sits between the client and old server numbers, not in the
     * order the fields are declared.
     */
    static int nsrnStart = 32;
    static int nsrnEnd = 64;
    static int apStart = 96;

    static String logTag = "RSAPlugin";
    /**
     * Indexed by a nibble value from 0 to 15 in toHexString.
     */
    protected static final char[] hexArray = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Set by initConfig only when the activity is a CommonBaseActivity; otherwise it keeps its
     * previous value, which is null on a first call.
     */
    private com.renvetro.mobile.framework.security.base.SecurityManager securityManager;
    private CertConfig certConfig;

    /**
     * Runs initConfig first so the certificate config matches the current activity, then
     * dispatches on the action name. Every branch returns true. An exception not handled inside a
     * branch reaches the outer catch, which reports "Error occured" to the caller.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        initConfig();
        try {
            activityRef = new WeakReference<>(cordova.getActivity());
            if (action.equalsIgnoreCase("getRSAEncryption")) {
                // If the argument is neither "true" nor "false", keyLength stays 0 and
                // generateAesKey receives 0; that value is used only when GCM is disabled.
                int keyLength = 0;
                String value = args.getString(0);
                if (value.equalsIgnoreCase("true")) {
                    // using key length of 256
                    keyLength = 256;
                } else if (value.equalsIgnoreCase("false")) {
                    // using key length of 128
                    keyLength = 128;
                }
                generateAesKey(callbackContext, keyLength);
                return true;
            } else if (action.equalsIgnoreCase("getDoubleEncryption")) {

                String salt = args.getString(0);
                // A 32-character random prefix is placed before the salt, so each encryption of
                // the same salt yields a different ciphertext.
                String srt = generateRandomString(32);
                String result = srt + salt;
                String encrytedValue = null;
                try {
                    // When the salt contains ",a", the second argument is Base64 text wrapping a
                    // hex string, so it is decoded twice: Base64 first, then hex to bytes.
                    // Otherwise the Base64-decoded bytes are used directly.
                    if (salt.contains(",a")) {
                        encrytedValue = CertEncryptionUtil.encryptWithE2ECert(getApplicationContext(), result, hexToBytes(new String(Base64.decode(args.getString(1), Base64.DEFAULT))), certConfig, checkEligibilityFlag("e2e"));
                    } else {
                        encrytedValue = CertEncryptionUtil.encryptWithE2ECert(getApplicationContext(), result, Base64.decode(args.getString(1), Base64.DEFAULT), certConfig, checkEligibilityFlag("e2e"));
                    }

                } catch (Exception e) {
                    // the response is still sent, without an encrypted value
                }
                final JSONObject json = new JSONObject();
                json.put("encrytedvalue", encrytedValue);
                // Returns the session IV that generateAesKey last stored, as uppercase hex.
                json.put("ivNumber", toHexString(GMPAppUtils.ivNumber));
                callbackContext.success(json);
                return true;
            } else if (action.equalsIgnoreCase("decryptAes")) {
                final JSONObject json = args.getJSONObject(0);
                // optString yields "" for missing keys; each field below is decrypted only when it
                // is non-empty and not the literal text "null", and is otherwise reported as "".
                String srvRan = json.optString("srv_ran");
                String screenwise = json.optString("screenwise_eli");
                String isE2EApplicable = json.optString("isE2EApplicable");
                String srvexp = json.optString("srv_exptime");
                String whitelist = json.optString("whitelist");
                String fedChallengeCode = json.optString("fedChallengeCode");
                try {
                    if (fedChallengeCode != null && !fedChallengeCode.equalsIgnoreCase("") && !fedChallengeCode.equalsIgnoreCase("null")) {
                        // The decrypted challenge code is kept in GMPAppUtils.fpChallengeCode and
                        // is not included in the response.
                        GMPAppUtils.fpChallengeCode = decryptInitData(fedChallengeCode, hexToBytes(GMPAppUtils.aesKeyNative), GMPAppUtils.ivNumber);
                    }

                    final String decrypt_srv_ran, decrypt_screenwise_eli, decrypt_isE2EApplicable, decrypt_srv_exptime, decrypt_whitelist;
                    if (srvRan != null && !srvRan.equalsIgnoreCase("") && !srvRan.equalsIgnoreCase("null")) {
                        // The decrypted server random number is also stored globally;
                        // encryptFormdata appends it after the client random number.
                        decrypt_srv_ran = GMPAppUtils.srvRandomNumber = decryptInitData(srvRan, hexToBytes(GMPAppUtils.aesKeyNative), GMPAppUtils.ivNumber);
                    } else {
                        decrypt_srv_ran = "";
                    }
                    if (screenwise != null && !screenwise.equalsIgnoreCase("") && !screenwise.equalsIgnoreCase("null")) {
                        decrypt_screenwise_eli = decryptInitData(screenwise, hexToBytes(GMPAppUtils.aesKeyNative), GMPAppUtils.ivNumber);
                    } else {
                        decrypt_screenwise_eli = "";
                    }
                    if (isE2EApplicable != null && !isE2EApplicable.equalsIgnoreCase("") && !isE2EApplicable.equalsIgnoreCase("null")) {
                        decrypt_isE2EApplicable = decryptInitData(isE2EApplicable, hexToBytes(GMPAppUtils.aesKeyNative), GMPAppUtils.ivNumber);
                    } else {
                        decrypt_isE2EApplicable = "";
                    }
                    if (srvexp != null && !srvexp.equalsIgnoreCase("") && !srvexp.equalsIgnoreCase("null")) {
                        decrypt_srv_exptime = decryptInitData(srvexp, hexToBytes(GMPAppUtils.aesKeyNative), GMPAppUtils.ivNumber);
                    } else {
                        decrypt_srv_exptime = "";
                    }
                    if (whitelist != null && !whitelist.equalsIgnoreCase("") && !whitelist.equalsIgnoreCase("null")) {
                        decrypt_whitelist = decryptInitData(whitelist, hexToBytes(GMPAppUtils.aesKeyNative), GMPAppUtils.ivNumber);
                    } else {
                        decrypt_whitelist = "";
                    }

                    final JSONObject response = new JSONObject();
                    response.put("decrypt_srv_ran", decrypt_srv_ran);
                    response.put("decrypt_screenwise_eli", decrypt_screenwise_eli);
                    response.put("decrypt_isE2EApplicable", decrypt_isE2EApplicable);
                    response.put("decrypt_srv_exptime", decrypt_srv_exptime);
                    response.put("decrypt_whitelist", decrypt_whitelist);

                    // Events are posted before the success callback, and the E2E event also
                    // carries the session key and IV. If any decryption fails, neither event is
                    // posted.
                    notifyE2EChange(decrypt_srv_ran, decrypt_screenwise_eli, decrypt_isE2EApplicable, decrypt_srv_exptime, decrypt_whitelist);
                    notifyCookieChange();
                    callbackContext.success(response.toString());
                    return true;
                } catch (Exception e) {
                    Logger2.error("Error while decrypting aes details");
                    // A decryption failure is still reported as success, with an empty JSON
                    // object.
                    callbackContext.success(new JSONObject());
                    return true;
                }

            } else if (action.equalsIgnoreCase("encryptFormdata")) {
                Logger2.debug("Encrypting BAU formdata");
                // Each call creates a new client random number. data is the UTF-8 bytes of the
                // client number followed by the server number, then the decoded payload; with both
                // numbers present that is a 64-byte prefix.
                GMPAppUtils.clientRandomNumber = generateRandomString(32);
                byte[] data = new byte[0];
                try {
                    byte[] crt1 = (GMPAppUtils.clientRandomNumber + GMPAppUtils.srvRandomNumber).getBytes("UTF-8");
                    byte[] payload = Base64.decode(args.getString(0), Base64.DEFAULT);
                    data = new byte[crt1.length + payload.length];
                    System.arraycopy(crt1, 0, data, 0, crt1.length);
                    System.arraycopy(payload, 0, data, crt1.length, payload.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Snapshot that decryptActPass and decryptAesData compare against the old server
                // number echoed in the reply.
                GMPAppUtils.oldSrvRandomNumber = GMPAppUtils.srvRandomNumber;
                // The HMAC covers the plaintext data and uses the hex session key.
                String hmacHash = EncryptionHelper.getHMACHash(data, GMPAppUtils.aesKeyNative);
                try {
                    // GCM uses a fresh 12-byte IV; otherwise generateIv supplies 16 bytes.
                    byte[] messageIv = EncryptionAlgorithmProvider.isGCMEncryptionEnabled() ? EncryptionHelper.generateRandomNum(12) : generateIv();
                    String encrptedValue = encryptBytesData(data, hexToBytes(GMPAppUtils.aesKeyNative), messageIv);
                    // The reply is the hex IV, then the HMAC, then the ciphertext: the iv | hmac |
                    // payload layout that decryptAesData splits apart.
                    callbackContext.success(toHexString(messageIv) + hmacHash + encrptedValue);
                    return true;
                } catch (Exception e) {
                    return true;
                }
            } else if (action.equalsIgnoreCase("clearServerRandomNumber")) {
                // After clearing, the next encryptFormdata prefix holds only the client random
                // number.
                GMPAppUtils.srvRandomNumber = "";
                callbackContext.success();
                return true;
            } else if (action.equalsIgnoreCase("decryptActPass")) {
                try {
                    String encAccNo = args.getString(0);
                    String userId = args.getString(1);
                    Activity activity = null;
                    if (activityRef != null)
                        activity = activityRef.get();
                    // An empty user id falls back to the stored "PairedUserId", read only when the
                    // live activity is a CommonBaseActivity with a key-value store.
                    if (TextUtils.isEmpty(userId)) {
                        if (activity instanceof CommonBaseActivity) {
                            IKeyValueStore keyValueStore = ((CommonBaseActivity) activity).getKeyValueStore();
                            if (keyValueStore != null) {
                                userId = keyValueStore.retrieveString("PairedUserId", "").blockingGet();
                            }
                        }
                    }

                    String decryptedAccNo;
                    // The input is split by lengths from the provider. For example, with an IV
                    // length of 32 and an HMAC length of 64, the IV is characters 0–31, the HMAC
                    // is 32–95, and the ciphertext runs from 96.
                    final int ivStringLen = EncryptionAlgorithmProvider.getIVStringLen();
                    final int hmacStringLen = EncryptionAlgorithmProvider.getHmacStringLen();
                    String iv = encAccNo.substring(0, ivStringLen);
                    String hmac = encAccNo.substring(ivStringLen, ivStringLen + hmacStringLen);
                    String encryptedPayload = encAccNo.substring(ivStringLen + hmacStringLen);
                    decryptedAccNo = decryptInitData(encryptedPayload, hexToBytes(GMPAppUtils.aesKeyNative), hexToBytes(iv));

                    // The HMAC is recomputed over the decrypted plaintext and compared
                    // case-insensitively to the received one; a mismatch returns "err".
                    String newHmac = EncryptionHelper.getHMACHash(decryptedAccNo.getBytes(StandardCharsets.UTF_8), GMPAppUtils.aesKeyNative);
                    if (newHmac.equalsIgnoreCase(hmac)) {
                        String decryptedCRN = decryptedAccNo.substring(crnStart, crnEnd);
                        String decryptedNSRN = decryptedAccNo.substring(nsrnStart, nsrnEnd);
                        String decryptedOSRN = decryptedAccNo.substring(osrnStart, osrnEnd);
                        String decryptedAcctPas = decryptedAccNo.substring(apStart);
                        // The reply is accepted only if it echoes this device's last client random
                        // number and the server number snapshotted in encryptFormdata. The new
                        // server number it carries then becomes current for the next request.
                        if (decryptedCRN.equalsIgnoreCase(GMPAppUtils.clientRandomNumber) && decryptedOSRN.equalsIgnoreCase(GMPAppUtils.oldSrvRandomNumber)) {
                            GMPAppUtils.srvRandomNumber = decryptedNSRN;
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("activationPassword", decryptedAcctPas);
                            jsonObject.put("userId", userId);
                            callbackContext.success(jsonObject);
                            return true;
                        } else {
                            callbackContext.error("err");
                            return true;
                        }
                    } else {
                        callbackContext.error("err");
                        return true;
                    }
                } catch (Exception e) {
                    // Inputs too short for the substrings, and decryption failures, also end here
                    // as "err".
                    e.printStackTrace();
                    callbackContext.error("err");
                    return true;
                }
            } else if (action.equalsIgnoreCase("getM63ApiProxyEncryption")) {
                String rawText = args.getString(0);
                sendApiProxyEncryption(callbackContext, rawText);
                return true;
            } else if (action.equalsIgnoreCase("getM63ApiProxyEncryptionWithThalesPINBlockFormat")) {
                String pinBlock = args.getString(0);
                sendThalesApiProxyEncryption(callbackContext, pinBlock);
                return true;
            } else if (action.equalsIgnoreCase("getStringWithThalesPINBlockFormat")) {
                // With no arguments this branch sends nothing and falls through to the final
                // return.
                if (args != null && args.length() > 0) {
                    String pinBlock = args.getString(0);
                    sendThalesPinBlock(callbackContext, pinBlock);
                    return true;
                }
            } else if (action.equalsIgnoreCase("decryptAESData")) {
                final JSONObject response = new JSONObject();
                // decryptAesData yields "" on any failure, so the caller always gets a
                // decryptedData key.
                response.put("decryptedData", args != null ? decryptAesData(args.optString(0)) : "");
                callbackContext.success(response);
                return true;
            } else if (action.equalsIgnoreCase("decryptAESDataNGA")) {
                final JSONObject response = new JSONObject();
                response.put("decryptedData", args != null ? decryptAccountNumber(args.optString(0)) : "");
                callbackContext.success(response);
                return true;
            } else if (action.equalsIgnoreCase(esbAesKeyAction)) {
                final JSONObject response = new JSONObject();
                // The session AES key is wrapped with the API proxy certificate; the result is ""
                // if no key was ever generated.
                response.put("esbEncryptedAesKey", GMPAppUtils.aesKeyNative != null ? CertEncryptionUtil.encryptApiProxyKey(getApplicationContext(), GMPAppUtils.aesKeyNative, certConfig, checkEligibilityFlag("api")) : "");
                callbackContext.success(response);
                return true;
            } else if (action.equalsIgnoreCase(cvvDecryptAction)) {
                String encryptedCvv = args.optString(0);
                String cvvIv = args.optString(1);
                final JSONObject response = new JSONObject();
                // The CVV is decrypted with the session key and a caller-supplied hex IV, not the
                // session IV.
                response.put("decryptedCvv", encryptedCvv != null && cvvIv != null ? decryptInitData(encryptedCvv, hexToBytes(GMPAppUtils.aesKeyNative), hexToBytes(cvvIv)) : "");
                callbackContext.success(response);
                return true;
            } else if (action.equalsIgnoreCase("decryptAESGCMData")) {
                final JSONObject response = new JSONObject();
                if (args != null) {
                    // The IV and GCM tag arrive as separate hex strings. If an index is missing,
                    // getString throws, and the outer catch reports "Error occured".
                    byte[] iv = args.optString(1) != null ? hexToBytes(args.getString(1)) : null;
                    byte[] tag = args.optString(2) != null ? hexToBytes(args.getString(2)) : null;

                    String crd = args.optString(0) != null ? args.optString(0) : null;
                    response.put("decryptedCvv", decryptAesGcmData(crd, iv, tag));

                } else {
                    response.put("decryptedCvv", "");
                }

                callbackContext.success(response);
                return true;
            }
        } catch (Exception e) {
            callbackContext.error("Error occured");
            return true;
        }
        // unknown actions are reported as handled
        return true;
    }

    /**
     * Delegates to securityManager. Any exception, including a null securityManager when the
     * activity is not a CommonBaseActivity, is logged and yields "".
     */
    private String decryptAesGcmData(String crd, byte[] iv, byte[] tag) {
        String decryptedData = "";
        try {
            decryptedData = securityManager.decryptAESGCMNoPaddingData(crd, iv, tag);
        } catch (Exception e) {
            Logger2.error("Error while decrypting encAccNo" + e.getMessage());
        }
        return decryptedData;
    }

    /**
     * Same fallback as decryptAesGcmData: any failure yields an empty account number.
     */
    private String decryptAccountNumber(String encAccNo) {
        String accountNumber = "";
        try {
            accountNumber = securityManager.decrypt(encAccNo);
        } catch (Exception e) {
            Logger2.error("Error while decrypting encAccNo");
        }
        return accountNumber;
    }

    /**
     * Depends on cordova.getActivity() being non-null at call time.
     */
    private Context getApplicationContext() {
        return cordova.getActivity().getApplicationContext();
    }

    /**
     * Encrypts the caller's text with the API proxy certificate, choosing the pinned or bundled
     * certificate via checkEligibilityFlag("api"). On an exception nothing is sent back.
     */
    @SuppressLint("TrulyRandom")
    private void sendApiProxyEncryption(CallbackContext callbackContext, String rawText) {
        try {
            String pinValue = CertEncryptionUtil.encryptApiProxyKey(getApplicationContext(), rawText, certConfig, checkEligibilityFlag("api"));
            callbackContext.success(pinValue);
        } catch (Exception ex) {

        }
    }

    /**
     * Encrypts the payload with certConfig alone; no eligibility check is made here.
     */
    @SuppressLint("TrulyRandom")
    private void sendThalesApiProxyEncryption(CallbackContext callbackContext, String pinBlock) {
        try {
            String pinValue = CertEncryptionUtil.encryptApiPayload(getApplicationContext(), pinBlock, certConfig);
            callbackContext.success(pinValue);
        } catch (Exception ex) {

        }
    }


    private void notifyCookieChange() {
        Logger2.debug("Notifying M63Core about cookie changes");
        // Event id 113 signals listeners that cookies changed after decryptAes.
        EventBus.getInstance().post(new BusEvent("backstackChangeForced", 113));
    }

    /**
     * Sends the decrypted values together with the session key and IV so other modules can follow
     * the E2E state. The IV is encoded with Base64.DEFAULT, which, unlike encodeBase64's NO_WRAP,
     * ends the text with a line break.
     */
    private void notifyE2EChange(String decrypt_srv_ran, String decrypt_screenwise_eli, String decrypt_isE2EApplicable,
                                 String decrypt_srv_exptime, String decrypt_whitelist) {
        Map<String, Object> messageData = new HashMap<>();
        messageData.put("decrypt_srv_ran", decrypt_srv_ran);
        messageData.put("decrypt_screenwise_eli", decrypt_screenwise_eli);
        messageData.put("decrypt_isE2EApplicable", decrypt_isE2EApplicable);
        messageData.put("decrypt_srv_exptime", decrypt_srv_exptime);
        messageData.put("decrypt_whitelist", decrypt_whitelist);
        messageData.put("aesKey", GMPAppUtils.aesKeyNative);
        messageData.put("ivNumber", Base64.encodeToString(GMPAppUtils.ivNumber, Base64.DEFAULT));

        Logger2.debug("Notifying M63Core about E2E changes");
        EventBus.getInstance().post(new BusEvent("hybrid_e2e_change", 120, messageData));
    }

    /**
     * Each byte becomes two uppercase hex characters, high nibble first. Masking with 0xff stops
     * sign extension: byte -81 becomes 175, 175 >>> 4 gives 10 ('A') and 175 & 0xf gives 15 ('F'),
     * so the output is "AF".
     */
    public static String toHexString(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            byte value = bytes[i];
            int index = i * 2;
            hexChars[index] = hexArray[(value & 0xff) >>> 4];
            hexChars[index + 1] = hexArray[value & 0xf];
        }
        return new String(hexChars);
    }

    /**
     * Reads the pinning config and the stored version for the certificate type. An empty version
     * falls back to a key-only check; otherwise the check uses the version. It returns false when
     * there is no CommonBaseActivity or the JSON cannot be read.
     */
    private boolean checkEligibilityFlag(String certType) {
        try {
            Activity activity = activityRef != null ? activityRef.get() : null;
            if (activity instanceof CommonBaseActivity) {
                IKeyValueStore keyValueStore = ((CommonBaseActivity) activity).getKeyValueStore();
                JSONObject pinningConfig = keyValueStore.retrieveJSONObject("certs_pinning_key", new JSONObject()).blockingGet();
                String version = "";
                // Any other certificate type leaves the version empty and takes the key-only
                // check.
                switch (certType) {
                    case "e2e":
                        version = keyValueStore.retrieveString("E2E_VERSION", "").blockingGet();
                        break;
                    case "api":
                        version = keyValueStore.retrieveString("API_VERSION", "").blockingGet();
                        break;
                }
                if (TextUtils.isEmpty(version)) {
                    return CommonUtils.checkEligilityFlagWithKey(pinningConfig, certType);
                }
                return CommonUtils.checkEligibilityFlagWithVersion(pinningConfig, certType, version);
            }
        } catch (JSONException e) {
            Logger2.error("checkEligibilityFlag JSONException " + e.getMessage());
        }
        return false;
    }

    /**
     * Thin static wrapper over EncryptionHelper, shared by execute and decryptAesData.
     */
    public static String decryptInitData(String data, byte[] key, byte[] iv) throws Exception {
        return EncryptionHelper.decryptInitData(data, key, iv);
    }

    /**
     * Static counterpart of the decryptActPass branch, working directly on the GMPAppUtils session
     * state. It returns the payload after character 96 only when the HMAC, client number and old
     * server number all match, adopting the new server number as a side effect. Otherwise it
     * returns "".
     */
    public static String decryptAesData(String wholeData) {
        String decryptedAP = "";
        try {
            LogUtil.debug(logTag, "whole data: " + wholeData);
            // layout: iv | hmac | encrypted payload
            int ivStringLen = EncryptionAlgorithmProvider.getIVStringLen();
            int hmacStringLen = EncryptionAlgorithmProvider.getHmacStringLen();
            String iv = wholeData.substring(0, ivStringLen);
            int payloadStart = hmacStringLen + ivStringLen;
            String hmac = wholeData.substring(ivStringLen, payloadStart);
            String encryptedPayload = wholeData.substring(payloadStart);
            LogUtil.debug(logTag, "iv1: " + iv);
            LogUtil.debug(logTag, "hmac1: " + hmac);
            LogUtil.debug(logTag, "encrypted payload1: " + encryptedPayload);
            // The session key and the received IV are both hex strings, so each is converted to
            // bytes first.
            String decryptedData = decryptInitData(encryptedPayload, hexToBytes(GMPAppUtils.aesKeyNative), hexToBytes(iv));
            LogUtil.debug(logTag, "decrypted data1 received");
            String newHmac = EncryptionHelper.getHMACHash(decryptedData.getBytes(StandardCharsets.UTF_8),
                    GMPAppUtils.aesKeyNative);
            LogUtil.debug(logTag, "new hmac1: " + newHmac);
            if (newHmac.equalsIgnoreCase(hmac)) {
                LogUtil.debug(logTag, "inside 1st hmac comparison");
                String decryptedCRN = decryptedData.substring(crnStart, crnEnd);
                String decryptedNSRN = decryptedData.substring(nsrnStart, nsrnEnd);
                String decryptedOSRN = decryptedData.substring(osrnStart, osrnEnd);
                String decryptedPayload = decryptedData.substring(apStart);
                LogUtil.debug(logTag, "decryptedCRN: " + decryptedCRN);
                LogUtil.debug(logTag, "decryptedOSRN: " + decryptedOSRN);
                LogUtil.debug(logTag, "decryptedNSRN: " + decryptedNSRN);
                LogUtil.debug(logTag, "decryptedAP received");
                LogUtil.debug(logTag, "GMPAppUtils.clientRandomNumber: " + GMPAppUtils.clientRandomNumber);
                LogUtil.debug(logTag, "GMPAppUtils.srvRandomNumber: " + GMPAppUtils.srvRandomNumber);
                LogUtil.debug(logTag, "GMPAppUtils.oldSrvRandomNumber: " + GMPAppUtils.oldSrvRandomNumber);
                if (decryptedCRN.equalsIgnoreCase(GMPAppUtils.clientRandomNumber)
                        && decryptedOSRN.equalsIgnoreCase(GMPAppUtils.oldSrvRandomNumber)) {
                    LogUtil.debug(logTag, "inside crn and srn comparison");
                    GMPAppUtils.srvRandomNumber = decryptedNSRN;
                    return decryptedPayload;
                }
                LogUtil.debug(logTag, "inside crn and srn : else");
            } else {
                LogUtil.debug(logTag, "inside 1st hmac : else");
            }
        } catch (Exception e) {
            LogUtil.debug(logTag, "exception: " + e.getMessage());
            e.printStackTrace();
        }
        return decryptedAP;
    }

    /**
     * The string is encoded as UTF-8 before encryption, so non-ASCII text round-trips through
     * decryptInitData.
     */
    public static String encryptStringData(String data, byte[] key, byte[] iv) throws Exception {
        return EncryptionHelper.encryptData(data.getBytes(StandardCharsets.UTF_8), key, iv);
    }

    public static String encryptBytesData(byte[] data, byte[] key, byte[] iv) throws Exception {
        return EncryptionHelper.encryptData(data, key, iv);
    }

    /** AES with the caller's key and iv (the fingerprint users' table keys its rows by the encrypted user id). */
    public static String encryptAES(String data, byte[] key, byte[] iv) throws Exception {
        // Produces the same output as encryptStringData for the same key and IV.
        return encryptStringData(data, key, iv);
    }

    /**
     * NO_WRAP keeps the output on one line with no trailing newline.
     */
    public static String encodeBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * DEFAULT decoding also accepts input that contains line breaks.
     */
    public static byte[] decodeBase64(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    /**
     * The key size comes from the provider under GCM, otherwise from the caller. For example, a
     * 256-bit key is 32 bytes, which becomes 64 hex characters. The key payload is "c" plus that
     * hex, 65 characters, wrapped with the API proxy certificate when enabled, or the E2E
     * certificate otherwise. The result holds the hex IV, the wrapped key, the plain hex key and
     * the flags in extraParams.
     */
    @SuppressLint("TrulyRandom")
    private void generateAesKey(CallbackContext callbackContext, int keyLength) {
        try {
            int keySize = EncryptionAlgorithmProvider.isGCMEncryptionEnabled()
                    ? EncryptionAlgorithmProvider.getAESKeyLenInBits() : keyLength;
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(keySize);
            String aesKey = toHexString(keyGenerator.generateKey().getEncoded());
            JSONObject extraParams = new JSONObject();
            // Stored globally before wrapping, so every later action in execute encrypts and
            // decrypts with this key.
            GMPAppUtils.aesKeyNative = aesKey;
            if (EncryptionAlgorithmProvider.isGCMEncryptionEnabled()) {
                // The IV length follows the mode: 12 bytes for GCM, 16 bytes from generateIv
                // otherwise.
                GMPAppUtils.ivNumber = EncryptionHelper.generateRandomNum(12);
            } else {
                GMPAppUtils.ivNumber = generateIv();
            }
            String keyPayload = "c" + aesKey;
            if (EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled()) {
                GMPAppUtils.encryptedText = EncryptionHelper.encryptApiProxy(getApplicationContext(), keyPayload.getBytes(), certConfig,
                        checkEligibilityFlag("api"));
                // The reported certificate name matches the certificate type used for wrapping, so
                // the server can choose the matching private key.
                extraParams.put("certName", getCertName("api"));
                extraParams.put("enableAPIProxyEnc",
                        String.valueOf(EncryptionAlgorithmProvider.isAPIProxyEncryptionOrInitAPIProxyCertEnabled()));
            } else {
                GMPAppUtils.encryptedText = EncryptionHelper.encrypRSA(getApplicationContext(), "", keyPayload.getBytes(), certConfig,
                        checkEligibilityFlag("e2e"));
                extraParams.put("certName", getCertName("e2e"));
            }
            extraParams.put("enableCounterMode", EncryptionAlgorithmProvider.isGCMEncryptionEnabled());
            extraParams.put("enableEnhancedKeySize", EncryptionAlgorithmProvider.isEnhancedKeySizeEnabled());
            JSONObject result = new JSONObject();
            result.put("ivNumber", toHexString(GMPAppUtils.ivNumber));
            result.put("input", GMPAppUtils.encryptedText);
            result.put("aeskey", GMPAppUtils.aesKeyNative);
            result.put("extraParams", extraParams);
            callbackContext.success(result);
        } catch (NoSuchAlgorithmException | JSONException e) {
        }
    }

    /**
     * A fresh SecureRandom fills 16 bytes, one AES block.
     */
    private byte[] generateIv() {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    /**
     * Builds the string one character at a time from the 62-character alphabet, using
     * randomCharIndex for each position.
     */
    private String generateRandomString(int length) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            buffer.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".charAt(randomCharIndex()));
        }
        return buffer.toString();
    }

    /**
     * Returns the configured certificate alias when encryption certificates are enabled and the
     * type is eligible, and the bundled identifier otherwise. Unknown types get "".
     */
    private String getCertName(String certType) {
        switch (certType) {
            case "api":
                if (certConfig.isEncryptionCertificateEnabled() && checkEligibilityFlag("api")) {
                    return certConfig.getApiCertConfig().getAliasName();
                }
                return certConfig.getBundledApiCertIdentifier();
            case "e2e":
                if (certConfig.isEncryptionCertificateEnabled() && checkEligibilityFlag("e2e")) {
                    return certConfig.getE2ECertConfig().getAliasName();
                }
                return certConfig.getBundledE2ECertIdentifier();
            default:
                return "";
        }
    }

    /**
     * nextInt(62) gives 0–61 and subtracting one gives -1–60; -1 is mapped back to 0, so returned
     * indices run from 0 to 60.
     */
    private int randomCharIndex() {
        int randomValue = new SecureRandom().nextInt(62);
        int index = randomValue - 1;
        if (index == -1) {
            return randomValue;
        }
        return index;
    }

    /**
     * Returns the padded PIN-block payload as plain text, with no encryption. On an exception
     * nothing is sent back.
     */
    private void sendThalesPinBlock(CallbackContext callbackContext, String pinBlock) {
        try {
            callbackContext.success(CertEncryptionUtil.buildPaddedPayload(pinBlock));
        } catch (Exception ex) {

        }
    }

    /**
     * Reads two hex digits per byte, upper or lower case, so "0a1F" gives {0x0A, 0x1F}. An odd
     * length such as 3 throws at charAt(i + 1) on the last pair.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return bytes;
    }

    /**
     * A CommonBaseActivity supplies both the security manager and the certificate config; any
     * other activity gets only the CertConfig singleton.
     */
    private void initConfig() {
        if (cordova.getActivity() instanceof CommonBaseActivity) {
            CommonBaseActivity activity = (CommonBaseActivity) cordova.getActivity();
            securityManager = activity.getSecurityManager();
            certConfig = activity.getCertConfig();
        } else {
            certConfig = CertConfig.getInstance();
        }
    }


}
