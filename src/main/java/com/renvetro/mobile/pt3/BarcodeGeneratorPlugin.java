/*
 * Cordova plugin that turns the strings in the first JSON object of the arguments into
 * base64-encoded barcode images. An object with one key gives a CODE_128 image, and an object with
 * exactly three keys gives three CODE_39 images. Results go back through success under the keys
 * barcode1 to barcode3.
 */
package com.renvetro.mobile.pt3;

import app.billing.BarcodeGenerator;

import com.google.zxing.BarcodeFormat;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeGeneratorPlugin extends CordovaPlugin {

    @Override
    public boolean execute(String action, JSONArray data, CallbackContext callbackContext) throws JSONException {
        try {
            // The action is compared case-insensitively. Any other action returns false without
            // calling back.
            if (action.equalsIgnoreCase("barcode")) {
                JSONObject obj = data.getJSONObject(0);
                JSONObject barcodesObj = new JSONObject();

                // The branch is chosen by key count alone. For example, {"barcode1":"123"} gives
                // one CODE_128 image, a two-key object returns false with no callback, and a
                // one-key object whose key isn't barcode1 throws inside getString.
                if (obj.length() == 1) {
                    String base64Str1 = BarcodeGenerator.generateBase64(obj.getString("barcode1"), BarcodeFormat.CODE_128, "128");
                    barcodesObj.put("barcode1", base64Str1);
                    callbackContext.success(barcodesObj);
                    return true;
                } else if (obj.length() == 3) {

                    String billerCode128 = obj.getString("barcode1");
                    String refCode1 = obj.getString("barcode2");
                    String refCode2 = obj.getString("barcode3");

                    String base64Str1 = BarcodeGenerator.generateBase64(billerCode128, BarcodeFormat.CODE_39, "39");

                    String base64Str2 = BarcodeGenerator.generateBase64(refCode1, BarcodeFormat.CODE_39, "39");

                    String base64Str3 = BarcodeGenerator.generateBase64(refCode2, BarcodeFormat.CODE_39, "39");

                    barcodesObj.put("barcode1", base64Str1);
                    barcodesObj.put("barcode2", base64Str2);
                    barcodesObj.put("barcode3", base64Str3);
                    callbackContext.success(barcodesObj);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            callbackContext.error("Error occured");
            return false;
        }
    }
}
