/*
 * Gets a license status code for the native VpuMoreCardPicPreKV engine before the engine is used.
 * InitEngine picks a flow from the key. A key containing '-' is offline and goes straight to the
 * native InitEngine. Other keys use a cached server reply kept in SharedPreferences named after
 * the key. They then take either the form-style flow (oldInitEngine, authAndPostData) or, for keys
 * starting with "newAuth", the JSON flow (checkAuthorizationContent, getAuthorization).
 * AUTH_SUCCESS and appkey_second are static, so every instance shares and overwrites them.
 */
package com.pelrofen.sdk.vpumorecardpicprekv;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.pelrofen.sdk.nativelib.VpuMoreCardPicPreKV;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.ICCardUtil;
import com.pelrofen.sdk.vpumorecardpicprekv.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.device2.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppkeyAuthManager {

    private static final String TAG = "AppkeySdk";

    /**
     * Returned by oldInitEngine when the reply has no secret, or the secret does not match the
     * app's signing hash.
     */
    public static final int ERROR_SIGNATURE = 201;

    /**
     * InitEngine treats 0 as success; any other final value clears this key's preference file. It
     * is set to 203 whenever an exception escapes the init branches.
     */
    private static int AUTH_SUCCESS = 203;

    /**
     * Base64-encoded endpoint for authAndPostData; the next constant is the alternative used when
     * useIPV6 is true.
     */
    private static String APPAUTH_URL = "aHR0cHM6Ly9iY3JzLmludHNpZy5uZXQvYmNyL0JDUlNES19VcGRhdGVfVXNhZ2VfMg==";
    private static String APPAUTH_URL_IPV6 = "aHR0cHM6Ly9iY3JzLWIuaW50c2lnLm5ldC9iY3IvQkNSU0RLX1VwZGF0ZV9Vc2FnZV8y";
    private static String APPKEY_ITEM = "?app_key=";
    private static String APPID_ITEM = "&app_id=";

    /**
     * Body fields for authAndPostData. The leading newlines separate the lines, giving
     * "app_id:<pkg>\ndevice_id:<id>\napp_key:<key>".
     */
    private static String APPKEY_POST_ITEM = "\napp_key:";
    private static String APPID_POST_ITEM = "app_id:";
    private static String DEVICE_POST_ITEM = "\ndevice_id:";

    /**
     * Base64-encoded endpoint for the JSON request in getAuthorization.
     */
    private final String AppKeyUrl = "aHR5mQC6Wu2utHtmmMP9hNdwZpHbsK2nl2XaW6Lnul0yaTXyi3NklnY0rA6tM7YrfVt6";
    /**
     * Keys inside the per-appKey preference file: the cached reply, its expiry in epoch seconds
     * and the stored device id. newAuth is the appKey prefix that selects the JSON flow.
     */
    private final String sp_authorizationDes = "sp_authorizationDes";
    private final String sp_app_key_cache_time = "sp_app_key_cache_time";
    private final String sp_deviceid = "sp_deviceid";
    private final String newAuth = "newAuth";

    private SharedPreferences mSp;
    private String authorizationDes;
    private String offlineAppKey = "";
    private String deviceId = "";
    /**
     * Second key part passed to every native InitEngine call. It is static, so a value set by an
     * offline key or a server reply carries into later calls.
     */
    private static String appkey_second = "";

    /**
     * Public flags. When authorizationDes304 is set, InitEngine refetches even inside the cache
     * window. getAuthorization clears authorizationDes304One after storing such a forced refetch.
     */
    public static boolean authorizationDes304 = false;
    public static boolean authorizationDes304One = true;
    /**
     * 授权截止时间
     */
    private long deadLine = 0;

    /**
     * credit, msg, secret_id and package_id are only filled from the server reply by
     * checkAuthorizationContent; absent fields become 0 or "".
     */
    private int credit = 0;
    /**
     * 提示信息
     */
    private String msg = "";

    private String secret_id = "";

    private String package_id = "";

    private boolean useIPV6 = false; //是否开启ipv6

    /**
     * Returns 0 when the native engine accepts the key, otherwise a status code. Native codes -1,
     * -2 and -3 become 102, 101 and 103, and -4 and -9 both become 309. Other values pass through
     * unchanged. On a non-zero result the key's preference file is cleared, so the next call
     * starts with no cached device id or reply.
     */
    public int InitEngine(Context context, String appKey, String model_path_mnn_det) {

        LogUtils.log("AppkeySdk", "InitEngine() called with: context = [" + context + "], appKey = [" + appKey + "], model_path_mnn_det = [" + model_path_mnn_det + "]");
        try {
            // Keys with '-' are offline: no preferences, no network.
            if (!appKey.contains("-")) {// 非离线
                mSp = context.getSharedPreferences(appKey, Context.MODE_PRIVATE);
                this.deviceId = PreferenceUtils.getString(mSp, sp_deviceid, null);
                // A stored id is reused only if it is exactly 64 characters long; otherwise a new
                // one is generated and saved.
                if (this.deviceId == null || this.deviceId.length() != 64) {
                    this.deviceId = AppInfoUtil.getDeviceId(context);// 获取本唯一id
                    mSp.edit().putString(sp_deviceid, deviceId).apply();
                }
                LogUtils.log("AppkeySdk", deviceId);
                authorizationDes = PreferenceUtils.getString(mSp, sp_authorizationDes, "");
                if (!appKey.startsWith(newAuth)) {
                    AUTH_SUCCESS = oldInitEngine(context, appKey, model_path_mnn_det);
                } else {//new
                    // Parsing the cached reply sets offlineAppKey, appkey_second and AUTH_SUCCESS,
                    // so the engine can start without a network call.
                    if (!TextUtils.isEmpty(authorizationDes)) {
                        LogUtils.log("AppkeySdk", authorizationDes);
                        checkAuthorizationContent(authorizationDes);
                    }
                    // Skipped when no key is known; AUTH_SUCCESS then keeps the value it already
                    // had.
                    if (!TextUtils.isEmpty(offlineAppKey)) {
                        AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(context, offlineAppKey, this.deviceId, model_path_mnn_det, appkey_second);
                        LogUtils.log("AppkeySdk", offlineAppKey, AUTH_SUCCESS);
                    }
                    long cacheTime = mSp.getLong(sp_app_key_cache_time, 0L);
                    long currentTime = System.currentTimeMillis() / 1000;
                    LogUtils.log("AppkeySdk", currentTime, cacheTime);
                    // Refetches when the cached start failed, when the expiry has passed or was
                    // never stored (0), or when the flag forces it. For example, cacheTime 1000
                    // and now 1001 trigger a refetch.
                    if (AUTH_SUCCESS != 0 || currentTime > cacheTime || authorizationDes304) {
                        getAuthorization(context, appKey);
                        if (!TextUtils.isEmpty(offlineAppKey)) {
                            AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(context, offlineAppKey, this.deviceId, model_path_mnn_det, appkey_second);
                        }
                        LogUtils.log("AppkeySdk", offlineAppKey, AUTH_SUCCESS);
                    }
                }
            } else {//离线
                // "A_B" and "A_B_C" both give offlineAppKey "A" and appkey_second "B"; a key with
                // no '_' is used whole.
                String[] splitStr = appKey.split("_");
                if (splitStr.length >= 2) {
                    this.offlineAppKey = splitStr[0];
                    appkey_second = splitStr[1];
                } else {
                    this.offlineAppKey = appKey;
                }
                // Offline keys start the engine with an empty device id.
                deviceId = "";
                AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(context, offlineAppKey,
                        deviceId, model_path_mnn_det, appkey_second);
                LogUtils.log("AppkeySdk", offlineAppKey, AUTH_SUCCESS);
            }
        } catch (Exception ex) {
            LogUtils.log("AppkeySdk", ex.getMessage());
            AUTH_SUCCESS = 203;
        }
        switch (AUTH_SUCCESS) {
            case -1:
                AUTH_SUCCESS = 102;
                break;
            case -2:
                AUTH_SUCCESS = 101;
                break;
            case -3:
                AUTH_SUCCESS = 103;
                break;
            case -4:
                AUTH_SUCCESS = 302;
                AUTH_SUCCESS = 309;
                break;
            case -9:
                AUTH_SUCCESS = 309;
                break;
        }
        // The cached or fetched reply is appended to the support log only when it is non-empty.
        getPkgSigKeyLog(context, appKey, AUTH_SUCCESS, authorizationDes);
        // Cleared after logging; the copy in preferences survives unless the clear below runs.
        authorizationDes = "";
        String expireKey = offlineAppKey;
        LogUtils.log("AppKeyUtils", "getExpireDate() called with: key = [" + expireKey + "]");
        // 过期日期以十六进制形式存放在 key 中
        String expireDate;
        // With the last '-' at index 30, the five characters at 24..28 are read as hex. A '-' at
        // index 0 or no '-' at all reads characters 20..24 instead. The base is 20000000 when the
        // text before the first '-' is 26 characters long, else 20002000. For example, "0AB12" is
        // 43794, plus 20000000 gives 20043794. Results below 20150000 give null. A parse or index
        // error, or an empty key, gives "error". The value is only logged.
        if (!TextUtils.isEmpty(expireKey)) {
            try {
                int lastIndex = expireKey.lastIndexOf('-');
                String dateHex;
                if (lastIndex > 0) {
                    dateHex = expireKey.substring(lastIndex - 6, lastIndex - 1);
                } else {
                    dateHex = expireKey.substring(20, 25);
                }
                int base = expireKey.split("-")[0].length() == 26 ? 20000000 : 20002000;
                int date = Integer.parseInt(dateHex, 16) + base;
                expireDate = date < 20150000 ? null : "" + date;
            } catch (NumberFormatException | IndexOutOfBoundsException e) {
                e.printStackTrace();
                expireDate = "error";
            }
        } else {
            expireDate = "error";
        }
        LogUtils.log("AppkeySdk", expireDate);
        // mSp stays null for offline keys, so nothing is cleared for them.
        if (AUTH_SUCCESS != 0 && mSp != null) {
            mSp.edit().clear().apply();
        }

        return AUTH_SUCCESS;
    }

    /**
     * Posts a JSON body to the AppKeyUrl endpoint. It carries the device id, the online key, the
     * package name, the lowercased signing hash and a natively generated signature. A non-empty
     * reply is cached with an expiry 2,592,000 seconds (30 days) ahead and parsed into the fields.
     * An empty reply leaves the cache and fields unchanged. Exceptions, including
     * UnsatisfiedLinkError from the native call, are logged and the reply so far is returned.
     */
    private String getAuthorization(Context context, String appKey) {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceid", deviceId);
            jsonObject.put("online_key", appKey);
            jsonObject.put("package_id", context.getPackageName());
            jsonObject.put("secret_id", AppInfoUtil.getSignatureHash(context, context.getPackageName()).toLowerCase());
            String signature = VpuMoreCardPicPreKV.GenerateSignature(context, deviceId, appKey);
            jsonObject.put("signature_md5", signature);
            String url = new String(Base64.decode(AppKeyUrl.getBytes(), Base64.DEFAULT));
            result = AppInfoUtil.postJson(url, jsonObject.toString());

            if (!TextUtils.isEmpty(result)) {
                LogUtils.log("AppkeySdk", result);
                if (mSp != null) {
                    long time = System.currentTimeMillis() / 1000 + 30 * 24 * 60 * 60; //失效时间
                    mSp.edit().putLong(sp_app_key_cache_time, time).apply();
                    mSp.edit().putString(sp_authorizationDes, result).apply();
                    if (authorizationDes304) authorizationDes304One = false;
                }
                checkAuthorizationContent(result);
            }
        } catch (UnsatisfiedLinkError ex) {
            LogUtils.log("AppkeySdk", ex.getMessage());
        } catch (Exception e) {
            LogUtils.log("AppkeySdk", e.getMessage());
        }
        return result;
    }

    /**
     * Fields missing from the reply fall back to 0, "" or status 203. Parsing runs in order, so a
     * field of the wrong type stops it and later fields keep their earlier values. Invalid JSON
     * changes nothing.
     */
    private void checkAuthorizationContent(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            deadLine = jsonObject.has("deadLine") ? jsonObject.getLong("deadLine") : 0;
            credit = jsonObject.has("credit") ? jsonObject.getInt("credit") : 0;
            msg = jsonObject.has("msg") ? jsonObject.getString("msg") : "";
            secret_id = jsonObject.has("secret_id") ? jsonObject.getString("secret_id") : "";
            package_id = jsonObject.has("package_id") ? jsonObject.getString("package_id") : "";
            offlineAppKey = jsonObject.has("appkey") ? jsonObject.getString("appkey") : "";
            AUTH_SUCCESS = jsonObject.has("error") ? jsonObject.getInt("error") : 203;
            appkey_second = jsonObject.has("appkey_second") ? jsonObject.getString("appkey_second") : "";
        } catch (JSONException e) {
            LogUtils.log("AppkeySdk", e.getMessage());
        }
    }

    /**
     * Builds the support text, describing the code via ICCardUtil.commentMsgRecg, and logs it
     * before returning it.
     */
    private static String getPkgSigKeyLog(Context context, String appkey, int code, String authorizationDes) {
        StringBuffer sb = new StringBuffer();
        String packageName = context.getPackageName();
        String secret = AppInfoUtil.getSignatureHash(context, packageName);
        sb.append("请将下面日志发送给示例公司技术支持：");
        sb.append("Pkg:" + packageName + "\n");
        sb.append("Sig:" + secret + "\n");
        sb.append("Appkey:" + appkey + "\n");
        sb.append("code:" + code + "\n");
        sb.append("msg:" + ICCardUtil.commentMsgRecg(code) + "\n");
        if (!TextUtils.isEmpty(authorizationDes)) {
            sb.append("authorizationDes:" + authorizationDes + "\n");
        }
        LogUtils.log("AppkeySdk", sb.toString());
        return sb.toString();
    }

    /**
     * With a cached error of 0 and a deadLine (epoch seconds) still ahead, the cached secret is
     * used; a cached non-zero error is returned as is. Once the deadline passes, or with no cache,
     * a new reply comes from authAndPostData. An empty or non-JSON fetched reply throws
     * JSONException, which InitEngine turns into 203. On every path the secret must match the
     * signing hash before the native InitEngine is called.
     */
    private int oldInitEngine(Context context, String appKey, String model_path_mnn_det) throws JSONException {
        if (!TextUtils.isEmpty(authorizationDes)) {
            JSONObject jsonObject = new JSONObject(authorizationDes);
            if (jsonObject.has("error")) {
                AUTH_SUCCESS = jsonObject.getInt("error");
            } else {
                AUTH_SUCCESS = 203;
            }
            if (AUTH_SUCCESS == 0) {
                long time = System.currentTimeMillis() / 1000;
                // A missing deadLine defaults to 203 seconds, which is always in the past, so the
                // reply is refetched.
                long deadLine = jsonObject.has("deadLine") ? jsonObject.getLong("deadLine") : 203;
                if (time > deadLine) {
                    this.authorizationDes = authAndPostData(context, appKey);
                    if (!TextUtils.isEmpty(this.authorizationDes)) {
                        LogUtils.log("AppkeySdk", authorizationDes);
                        if (mSp != null) {
                            mSp.edit().putLong(sp_app_key_cache_time, System.currentTimeMillis() / 1000 + 30 * 24 * 60 * 60).apply();
                            mSp.edit().putString(sp_authorizationDes, authorizationDes).apply();
                        }
                    }
                    jsonObject = new JSONObject(authorizationDes);
                    AUTH_SUCCESS = jsonObject.has("error") ? jsonObject.getInt("error") : 203;
                    if (AUTH_SUCCESS == 0) {
                        String secretServer = jsonObject.has("secret") ? jsonObject.getString("secret") : "";
                        if (!TextUtils.isEmpty(secretServer)) {
                            // Compared in upper case with ':' removed, so secret "ab:cd" matches
                            // hash "ABCD". The secret itself is the engine key, and a freshly
                            // generated device id is passed instead of the cached one.
                            if (TextUtils.equals(AppInfoUtil.getSignatureHash(context, context.getPackageName()).toUpperCase(), secretServer.replace(":", "").toUpperCase())) {
                                AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(context, secretServer, AppInfoUtil.getDeviceId(context), model_path_mnn_det, appkey_second);
                                LogUtils.log("AppkeySdk", secretServer, AUTH_SUCCESS);
                            } else {
                                AUTH_SUCCESS = ERROR_SIGNATURE;
                            }
                        } else {
                            AUTH_SUCCESS = ERROR_SIGNATURE;
                        }
                    }
                } else {
                    String secret = jsonObject.has("secret") ? jsonObject.getString("secret") : "";
                    if (!TextUtils.isEmpty(secret)) {
                        if (TextUtils.equals(AppInfoUtil.getSignatureHash(context, context.getPackageName()).toUpperCase(), secret.replace(":", "").toUpperCase())) {
                            AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(context, secret, AppInfoUtil.getDeviceId(context), model_path_mnn_det, appkey_second);
                            LogUtils.log("AppkeySdk", secret, AUTH_SUCCESS);
                        } else {
                            AUTH_SUCCESS = ERROR_SIGNATURE;
                        }
                    } else {
                        AUTH_SUCCESS = ERROR_SIGNATURE;
                    }
                }
            }
        } else {
            this.authorizationDes = authAndPostData(context, appKey);
            if (!TextUtils.isEmpty(this.authorizationDes)) {
                LogUtils.log("AppkeySdk", authorizationDes);
                if (mSp != null) {
                    mSp.edit().putLong(sp_app_key_cache_time, System.currentTimeMillis() / 1000 + 30 * 24 * 60 * 60).apply();
                    mSp.edit().putString(sp_authorizationDes, authorizationDes).apply();
                }
            }
            JSONObject jsonObject = new JSONObject(authorizationDes);
            AUTH_SUCCESS = jsonObject.has("error") ? jsonObject.getInt("error") : 203;
            if (AUTH_SUCCESS == 0) {
                String secret = jsonObject.has("secret") ? jsonObject.getString("secret") : "";
                if (!TextUtils.isEmpty(secret)) {
                    if (TextUtils.equals(AppInfoUtil.getSignatureHash(context, context.getPackageName()).toUpperCase(), secret.replace(":", "").toUpperCase())) {
                        AUTH_SUCCESS = VpuMoreCardPicPreKV.InitEngine(context, secret, AppInfoUtil.getDeviceId(context), model_path_mnn_det, appkey_second);
                        LogUtils.log("AppkeySdk", secret, AUTH_SUCCESS);
                    } else {
                        AUTH_SUCCESS = ERROR_SIGNATURE;
                    }
                } else {
                    AUTH_SUCCESS = ERROR_SIGNATURE;
                }
            }
        }

        return AUTH_SUCCESS;
    }

    /**
     * Sends the newline-separated text body, with the key and package also in the query string.
     * Returns the reply only for HTTP 200; any other status or an exception, including a non-HTTPS
     * connection failing the cast, gives "".
     */
    private String authAndPostData(Context context, String appKey) {
        HttpURLConnection conn = null;
        StringBuilder sb = new StringBuilder();
        try {
            String tempUrl = APPAUTH_URL;
            StringBuffer oParam = new StringBuffer();
            oParam.append(APPID_POST_ITEM).append(context.getPackageName());
            oParam.append(DEVICE_POST_ITEM).append(deviceId);
            oParam.append(APPKEY_POST_ITEM).append(appKey);
            String url = new String(Base64.decode(tempUrl.getBytes(), Base64.DEFAULT));
            // Only this flow reads useIPV6; getAuthorization always uses AppKeyUrl.
            if (useIPV6){
                tempUrl = APPAUTH_URL_IPV6;
                url = new String(Base64.decode(tempUrl.getBytes(), Base64.DEFAULT));
            }
            LogUtils.log("AppkeySdk", oParam.toString(), url + APPKEY_ITEM + appKey + APPID_ITEM + context.getPackageName());

            // The request URL becomes decodedEndpoint + "?app_key=<key>&app_id=<package>".
            URL u = new URL(url + APPKEY_ITEM + appKey + APPID_ITEM + context.getPackageName());
            conn = (HttpsURLConnection) u.openConnection();
            conn.setRequestMethod("POST");
            OutputStream os = conn.getOutputStream();
            byte[] data = oParam.toString().getBytes();
            os.write(data);
            int responseCode = conn.getResponseCode();
            LogUtils.log("AppkeySdk", responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                sb.append(readContent(conn.getInputStream()));
            }


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        LogUtils.log("AppkeySdk", sb.toString());
        return sb.toString();
    }

    /**
     * Decodes with the platform default charset. Each line gets '\n' appended, so a reply without
     * a trailing newline gains one.
     */
    private String readContent(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is));
        StringBuffer result = new StringBuffer();
        String lLine;
        while ((lLine = in.readLine()) != null) {
            result.append(lLine).append("\n");
        }
        return result.toString();
    }

    public boolean isUseIPV6() {
        return useIPV6;
    }

    /**
     * Must be set before InitEngine to affect the request.
     */
    public void setUseIPV6(boolean useIPV6) {
        this.useIPV6 = useIPV6;
    }
}
