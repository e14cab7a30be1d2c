/*
 * Turns a payment failure into display content by looking up the failure's error codes in two JSON
 * tables that callers install through the setters: one keyed by host codes and one keyed by API
 * codes. getPaymentErrorData is the entry point. It derives a section key from the payment type
 * and calls getJsonObjectForErrorCode, which stores the host and API codes it extracts in instance
 * fields. It then deserializes the matched entry with Gson and copies those two stored codes onto
 * the result. Because the codes travel through fields, each lookup overwrites the previous
 * lookup's codes on the same instance.
 */
package com.renvetro.mobile.payment.errorhandler;

import app.payment.qr.PaymentUtils;

import app.logging2.Logger2;

import android.text.TextUtils;

import com.renvetro.mobile.framework.common.error.BaseException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONObject;

public class PaymentCommonErrorHandler {
    private JSONObject mHostErrorJsonContent;
    private JSONObject mAPIErrorJsonContent;
    /**
     * These hold the codes extracted by the latest lookup. They start empty, and
     * getPaymentErrorData reads them right after getJsonObjectForErrorCode sets them.
     */
    private String hostErrorCode = "";
    private String mApiErrorCode = "";

    /**
     * Tries five places in order and keeps the first hit. First the host table, under sKey and
     * then under generic, both keyed by the host code; these are skipped when that code is empty
     * or the host table is null. Then the API table under sKey, then under generic, and finally
     * generic keyed by sDefaultAlertType. Example: with host code H1 present only in the host
     * table's generic section, the first getJSONObject throws, the catch logs it, and the second
     * attempt returns that entry. A null API table throws inside each try, so every API fallback
     * fails.
     */
    private JSONObject getJsonObjectForErrorCode(String sKey, BaseException baseException, String sDefaultAlertType) {
        JSONObject jsonObject = null;
        hostErrorCode = getHostErrorParams(baseException, PaymentErrorConstants.CODE); //fetch hostErrorCode
        mApiErrorCode = getErrorCode(baseException); // API error code

        if (!TextUtils.isEmpty(hostErrorCode) && mHostErrorJsonContent != null) {
            try {
                jsonObject = mHostErrorJsonContent.getJSONObject(sKey).getJSONObject(hostErrorCode);
            } catch (Exception e) {
                Logger2.error("Error retrieving object for ::>", sKey + " ==  ErrorCode::>" + hostErrorCode);
                try {
                    jsonObject = mHostErrorJsonContent.getJSONObject("generic").getJSONObject(hostErrorCode);
                } catch (Exception ex) {
                    Logger2.error("Error retrieving object for ::>", sKey + " ==  ErrorCode::>" + hostErrorCode);
                }
            }
        }

        // Reached with null when there is no host code, the host table is missing, or neither host
        // section holds the code.
        if (jsonObject == null) {
            try {
                jsonObject = mAPIErrorJsonContent.getJSONObject(sKey).getJSONObject(getErrorCode(baseException));
            } catch (Exception e) {
                Logger2.error("Error retrieving object for ::>", sKey + " ==  ErrorCode::>" + getErrorCode(baseException));
                try {
                    jsonObject = mAPIErrorJsonContent.getJSONObject("generic").getJSONObject(getErrorCode(baseException));
                } catch (Exception ex) {
                    Logger2.error("Error retrieving object for ::>", sKey + " ==  ErrorCode::>" + getErrorCode(baseException));

                    // Last resort: ignores the exception's codes and picks the caller's default
                    // alert entry from the generic section.
                    try {
                        jsonObject = mAPIErrorJsonContent.getJSONObject("generic").getJSONObject(sDefaultAlertType);
                    } catch (Exception exc) {
                        Logger2.error("Error retrieving object for ::>", sKey + " ==  ErrorCode::>" + sDefaultAlertType);
                    }
                }
            }
        }

        return jsonObject;
    }

    /**
     * Follows moreInfo, then the first element of the providerError array, then that element's
     * code or detail field, chosen by sParams; any other sParams value yields an empty string. For
     * a proxy body {"moreInfo":{"providerError":[{"code":"P7"}]}} with sParams set to CODE, the
     * result is P7. A missing level leaves the empty default. A level of the wrong JSON type makes
     * Gson throw, and the catch turns that into the same empty result.
     */
    public static String getHostErrorParams(BaseException baseException, String sParams) {
        String sErrorParam = "";
        try {
            if (baseException != null && baseException.getProxyErrorJson() != null && !baseException.getProxyErrorJson().isJsonNull()) {
                JsonObject mProxyErrorJson = baseException.getProxyErrorJson();

                if (mProxyErrorJson != null && mProxyErrorJson.has("moreInfo")) {
                    JsonObject moreInfoObj = mProxyErrorJson.getAsJsonObject("moreInfo");
                    if (moreInfoObj != null && moreInfoObj.has("providerError")) {
                        JsonArray providerErrorArray = moreInfoObj.getAsJsonArray("providerError");
                        // Only the first provider error is read; later elements are ignored.
                        if (providerErrorArray != null && providerErrorArray.size() > 0) {
                            JsonElement providerErrorObjElement = providerErrorArray.get(0);
                            JsonObject providerErrorObj = providerErrorObjElement.getAsJsonObject();
                            if (TextUtils.equals(sParams, PaymentErrorConstants.CODE) && providerErrorObj.has(PaymentErrorConstants.CODE)) {
                                JsonElement providerErrorCodeElement = providerErrorObj.get(PaymentErrorConstants.CODE);
                                sErrorParam = providerErrorCodeElement.getAsString();
                            } else if (TextUtils.equals(sParams, "detail") && providerErrorObj.has("detail")) {
                                JsonElement providerErrorDetailsElement = providerErrorObj.get("detail");
                                sErrorParam = providerErrorDetailsElement.getAsString();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Error retrieving JsonObject for ProxyJson");
        }
        return sErrorParam;
    }

    public JSONObject getHostErrorJsonContent() {
        return mHostErrorJsonContent;
    }

    /**
     * Must be set before getPaymentErrorData for host codes to be considered; while it is null,
     * host lookups are skipped.
     */
    public void setHostErrorJsonContent(JSONObject mHostErrorJsonContent) {
        this.mHostErrorJsonContent = mHostErrorJsonContent;
    }

    public JSONObject getAPIErrorJsonContent() {
        return mAPIErrorJsonContent;
    }

    /**
     * Without this table every API lookup fails, and getPaymentErrorData returns null unless a
     * host entry matched.
     */
    public void setAPIErrorJsonContent(JSONObject mAPIErrorJsonContent) {
        this.mAPIErrorJsonContent = mAPIErrorJsonContent;
    }

    /**
     * Get the error code from the exception
     */
    public String getErrorCode(BaseException error) {
        // Prefers the top-level code field of the proxy error JSON and falls back to the
        // exception's own code when that field is absent or JSON null; a null exception gives an
        // empty string. For example, a proxy body {"code":"E42"} returns E42 whatever getCode()
        // holds.
        String errorCode = "";
        if (error != null && error.getProxyErrorJson() != null && error.getProxyErrorJson().get("code") != null && !error.getProxyErrorJson().get("code").isJsonNull()) {
            errorCode = error.getProxyErrorJson().get("code").getAsString();
        } else if (error != null) {
            errorCode = error.getCode();
        }
        return errorCode;
    }

    /**
     * Returns null when no table entry matches or when Gson fails to parse the entry. The section
     * key comes from PaymentUtils.getPaymentActionName, so sections in both tables must use the
     * names that call produces. errorCode receives the host code even when the entry came from the
     * API table, and it is empty when the exception carried no provider code.
     */
    public PaymentErrorContent getPaymentErrorData(BaseException baseException, int paymentType, boolean isEnhancePayAPIErrorCodeHandling, String sDefaultAlertType) {
        PaymentErrorContent paymentErrorContent = null;
        JSONObject errorContent = getJsonObjectForErrorCode(PaymentUtils.getPaymentActionName(paymentType, isEnhancePayAPIErrorCodeHandling), baseException, sDefaultAlertType);
        if (errorContent != null) {
            Gson gson = new Gson();
            try {
                // String.valueOf yields the entry's JSON text. Gson fills the PaymentErrorContent
                // fields whose names match the entry's keys and leaves the rest null.
                paymentErrorContent = gson.fromJson(String.valueOf(errorContent), PaymentErrorContent.class);
                paymentErrorContent.setErrorCode(hostErrorCode);
                paymentErrorContent.setApiErrorCode(mApiErrorCode);
            } catch (Exception ex) {
                Logger2.error("Error parsing the JsonObject ::>");
            }
        }
        return paymentErrorContent;
    }
}
