/*
 * Implements a Cordova plugin that serves two actions through execute. "getRSAEncryption" makes a
 * fresh AES key and a random 16-byte IV. It stores both in static fields of GMPAppUtils,
 * RSA-encrypts the key through RSAHelperOld, and returns the IV, the encrypted value and the hex
 * key as JSON. "getDoubleEncryption" Base64-decodes a payload and hands it to RSAHelperOld. The
 * first argument chooses which helper method is used and how the bytes are prepared.
 */
package com.ralvirio.mobile.domain_common.common.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.renvetro.mobile.framework.security.encryption.helpers.RSAHelperOld;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RSAPluginOld extends CordovaPlugin {

    /**
     * Overwritten with the host activity on every execute call, whatever the action.
     */
    public static Activity currentActivity = null;

    protected static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6',
            '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Writes each byte as two uppercase hex digits, so the output is twice the input length. For
     * example, byte -1 (0xFF) becomes "FF".
     */
    public static String toHexString(byte[] data) {
        final char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            final byte b = data[i];
            // The 0xFF mask stops sign extension. Without it, a negative byte shifted right would
            // index far outside the 16-entry table.
            out[i * 2] = HEX_DIGITS[(b & 0xFF) >>> 4];
            out[i * 2 + 1] = HEX_DIGITS[b & 0xF];
        }
        return new String(out);
    }

    @SuppressLint({"TrulyRandom"})
    private void generateAesKey(CallbackContext callbackContext, int keyLength) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(keyLength);
            SecretKey secretKey = keyGenerator.generateKey();
            String aesKeystr = toHexString(secretKey.getEncoded());
            GMPAppUtils.aesKeyNative = aesKeystr;
            // The IV is stored beside the key in GMPAppUtils so that other code can reuse both.
            GMPAppUtils.ivNumber = generateIv();
            String input = "c"+aesKeystr;
            String encodedInput = RSAHelperOld.encrypRSA(getApplicationContext(), "", input.getBytes());
            JSONObject cacheData = new JSONObject();
            cacheData.put("ivNumber", toHexString(GMPAppUtils.ivNumber));
            cacheData.put("input", encodedInput);
            cacheData.put("aeskey", aesKeystr);
            callbackContext.success(cacheData);
        } catch (NoSuchAlgorithmException nse) {
            // No callback is sent when key generation fails
        } catch (JSONException e) {
            // No callback is sent when the result cannot be built
        }
    }

    private byte[] generateIv() {
        byte[] iv = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        return iv;
    }

    private Context getApplicationContext() {
        return cordova.getActivity().getApplicationContext();
    }

    /**
     * Returns true for every action, including unknown ones, which get no callback at all.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        try {
            currentActivity = cordova.getActivity();
            if (action.equalsIgnoreCase("getRSAEncryption")) {
                try {
                    String strByPass = args.getString(0);
                    int keyLength = 0;
                    // "true" (any case) selects a 256-bit key and "false" selects 128. Any other
                    // value leaves keyLength at 0.
                    if (strByPass.equalsIgnoreCase("true")) {
                        keyLength = 256;
                    } else if (strByPass.equalsIgnoreCase("false")) {
                        keyLength = 128;
                    }
                    generateAesKey(callbackContext, keyLength);
                } catch (JSONException e) {
                }
            } else if (action.equalsIgnoreCase("getDoubleEncryption")) {
                String strObj;
                try {
                    strObj = args.getString(0);
                } catch (JSONException e) {
                    return true;
                }
                String strEncPin = null;
                try {
                    // When the first argument contains ",a", the decoded bytes are read as hex
                    // text and decoded again before the PIN variant is called. Otherwise the raw
                    // decoded bytes go to encrypRSA.
                    if (strObj.contains(",a")) {
                        byte[] message2 = Base64.decode(args.getString(1), Base64.DEFAULT);
                        byte[] finalByte = RSAHelperOld.hexDecode(new String(message2));
                        strEncPin = RSAHelperOld.encrypRSAPIN(getApplicationContext(), strObj, finalByte);
                    } else {
                        byte[] message = Base64.decode(args.getString(1), Base64.DEFAULT);
                        strEncPin = RSAHelperOld.encrypRSA(getApplicationContext(), strObj, message);
                    }
                } catch (Exception e) {
                    // Encryption failures are passed on as a null result
                }
                // Runs even when encryption threw, so the caller then receives success with a null
                // value.
                callbackContext.success(strEncPin);
            }
        } catch (Exception e) {
            callbackContext.error("Error occured");
            return true;
        }
        return true;
    }
}
