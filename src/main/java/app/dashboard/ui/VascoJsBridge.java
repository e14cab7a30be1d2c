/*
 * Lets web pages in a WebView call native code and get answers back. Most methods marked for
 * JavaScript parse a JSON text holding a callbackId and an args object, do their work, and reply
 * through sendResult or sendRawResult, which build a "JavaScript:jsBridge.sendResult(...)" script
 * and pass it to resultCallback. The two OTP paths read the static and dynamic vectors from secure
 * storage and the time drift from the database helper, and share static state on VascoPlugin: the
 * cached unlock code, its timer, the fingerprint and the user id. A generateVascoOtp call with
 * flag "true" must come before a generateTransactionOtp call that passes "NA". Other methods post
 * bus events, navigate, open the browser or load intro screen content, and each cast of context
 * assumes it is a BaseActivity.
 */
package app.dashboard.ui;

import navigation.DashboardNavigator;

import obneza.ObnezaOnboardingImpl;

import app.content.ContentApi;

import app.analytics2.AnalyticsTracker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import app.analytics4.PreLoginQuaviTroHelper;

import app.bridge.StorageSession;

import app.context.SessionPrefs;

import app.logging2.Logger2;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.framework.security.securestorage.SecureStorageManagerImpl;
import com.renvetro.mobile.framework.ui.utils.StringUtils;
import com.renvetro.mobile.pt3.VascoDbHelperHandler;
import com.renvetro.mobile.pt3.VascoPlugin;
import com.renvetro.mobile.pt3.starter.common.Constants;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.base.CommonBaseViewModel;
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import otp.ObnezaCrypto;

import results.OtpResult;
import results.ValidationResponse;

import io.reactivex.rxjava3.functions.Consumer;

import events.BusEvent;
import events.EventBus;
import common.LiveEvent;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class VascoJsBridge {
    /**
     * Flattened content, keyed by section and then by key; putIntroContent merges each fetch into
     * it with putAll, so keys from earlier fetches stay unless a later fetch overwrites them.
     */
    public ObservableMap<String, ObservableMap<String, String>> content = new ObservableArrayMap<String, ObservableMap<String, String>>();
    /**
     * Read only in genericClose, together with screenTracker; the screen is tracked only when both
     * are non-null.
     */
    private PreLoginQuaviTroHelper introScreen;
    /**
     * Receives each finished reply script; the close methods set it to null, and from then on
     * sendResult and sendRawResult reach a NullPointerException that their Exception branch
     * catches and prints, so the reply is dropped.
     */
    private Consumer<String> resultCallback;
    private Context context;
    /**
     * Emits true each time putIntroContent has merged a fetch into content.
     */
    private LiveEvent<Boolean> contentLoaded = new LiveEvent<>();
    /**
     * Set again from the activity on each fetchPreloginContent call.
     */
    private ContentApi contentRepository;
    private AnalyticsTracker screenTracker;
    /**
     * Set again from the activity on each logObnezaError call.
     */
    private AppFlowPerfLogger perfLogger;

    /**
     * Only the context and the callback are set; the tracker, intro screen and repository fields
     * stay null until code sets them.
     */
    public VascoJsBridge(Context context, Consumer<String> resultCallback) {
        this.resultCallback = resultCallback;
        this.context = context;

    }

    @JavascriptInterface
    public void obnezaEnrollmentStatus(String strData) {
        // A null payload gets no reply at all, because there is no callbackId to answer.
        if (strData == null) {
            return;
        }
        JSONObject obnezaEnrollmentStatus;
        String callBackId;
        try {
            // A payload that does not parse is only logged and gets no reply, because no
            // callbackId could be read from it.
            JSONObject inputData = new JSONObject(strData);
            callBackId = inputData.optString("callbackId");
            obnezaEnrollmentStatus = new JSONObject();
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
            return;
        }
        try {
            // Reads the login response kept under "ProfileData" in the activity's storage session;
            // a ClassCastException here is not one of the caught types.
            LoginResponse response = (LoginResponse) ((BaseActivity) context).getStorageSession().getDataStore().get("ProfileData");
            // With no profile stored, the empty object "{}" is sent as a success.
            if (response != null) {
                // Each null field becomes an empty string, so JavaScript always gets all four keys
                // when a profile exists.
                String isDeviceFresh = response.getDPIsDeviceFresh() == null ? "" : response.getDPIsDeviceFresh();
                String activeReg = response.getDPActiveReg() == null ? "" : response.getDPActiveReg();
                String deviceIDMatch = response.getDPDeviceIDMatch() == null ? "" : response.getDPDeviceIDMatch();
                String uniqueIdMatch = response.getDPUniqueIdMatch() == null ? "" : response.getDPUniqueIdMatch();
                obnezaEnrollmentStatus.putOpt("dP_isDeviceFresh", isDeviceFresh);
                obnezaEnrollmentStatus.putOpt("dP_activeReg", activeReg);
                obnezaEnrollmentStatus.putOpt("dP_deviceIDMatch", deviceIDMatch);
                obnezaEnrollmentStatus.putOpt("dP_uniqueIdMatch", uniqueIdMatch);
            }
            // The object goes through sendResult, so JavaScript receives it as a quoted JSON
            // string and not as an object.
            sendResult(callBackId, null, obnezaEnrollmentStatus.toString());
        } catch (JSONException e) {
            Logger2.error("Error while calling obnezaEnrollmentStatus");
            // The data argument is null, which toJsStringLiteral turns into the quoted text
            // 'null'.
            sendResult(callBackId, "error", null);
        }

 }

    /**
     * Produces a signing OTP for a challenge and is reached from
     * callVascoGenerateOtpForTransactionSignOn. Any failure during setup returns without a reply.
     * Once generation is attempted, the caller gets exactly one reply: the OTP, the library return
     * code, or "failure".
     */
    public void generateTransactionOtp(String unlockCode, String challenge, String callbackID) {
        String[] chunks;
        VascoDbHelperHandler dbHandler;
        long cardTimeDrift;
        String unlockCodeStr;
        try {
            // Cuts the challenge into 8-character pieces, so "1234567890" becomes "12345678" and
            // "90"; a null challenge gives null chunks and no generate call.
            chunks = splitChunks(challenge,8);

            dbHandler = new VascoDbHelperHandler((BaseActivity) context);
            cardTimeDrift = dbHandler.getTimeDrift();
            unlockCodeStr = unlockCode;
            // "NA" in any letter case means the caller sends no code and the code cached by
            // generateVascoOtp is used instead.
            if(unlockCode.equalsIgnoreCase("NA")){
                // Reuse the unlock code kept by the last generateVascoOtp call
                unlockCodeStr = VascoPlugin.unlockCodeVar;
                // When no code is cached (flag was not "true", or the code was already used), the
                // reply is error code CUS001 and nothing is generated.
                if (unlockCodeStr == null) {
                    JSONObject errRecoverJSON = new JSONObject();
                    errRecoverJSON.putOpt("errorCode", "CUS001");
                    sendResult(callbackID,"error",errRecoverJSON.toString());
                    return;
                }
                // Stopping the timer and clearing the cached code makes it good for one
                // transaction only; a second "NA" call gets CUS001. A null storageCounter here
                // throws, and the outer catch returns without a reply.
                VascoPlugin.storageCounter.cancel();
                VascoPlugin.unlockCodeVar = null;
            }

            try {
                // The fingerprint is read again on each call; if reading fails, the value left in
                // VascoPlugin.platformFingerprint from an earlier call is used.
                VascoPlugin.platformFingerprint = getPlatformFingerprint();
                Logger2.debug("platformFingerprint...." + VascoPlugin.platformFingerprint);
            } catch (Exception e) {
                Logger2.debug("platformFingerprint exception...." + e.getMessage());
            }
            Logger2.debug("Generates Vasco OTP function ::platformFingerprint =" + VascoPlugin.platformFingerprint);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            OtpResult otpResult = null;
            if (chunks != null) {
                // The vectors come from secure storage under "staticVector" and "dynamicVector",
                // and the drift comes from the database helper.
                otpResult = ObnezaCrypto.generateOtp(SecureStorageManagerImpl.getInstance().getBytes("staticVector"),
                        SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"), chunks, unlockCodeStr,
                        cardTimeDrift, 5, VascoPlugin.platformFingerprint);
            }
            // A non-zero return code is a failure; a null result falls into the else branch and
            // throws there, which leads to the "failure" reply below.
            if (otpResult != null && otpResult.getReturnCode() != 0) {
                Logger2.debug("The password generation has FAILED - [ " + otpResult.getReturnCode() + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()) + " ]");
                logObnezaError("Obneza_Error", otpResult.getReturnCode() + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()));
                byte[] updatedDynamicVector = otpResult.getDynamicVector();
                byte passwordFatalCounter = ObnezaCrypto.getProperties(
                        SecureStorageManagerImpl.getInstance().getBytes("staticVector"), updatedDynamicVector).getPasswordFatalCounter();
                Logger2.debug("The password generation has FAILED. Dynamic vector : " + updatedDynamicVector);
                Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + (int) passwordFatalCounter);
                // Even after a failure the updated dynamic vector is stored for
                // VascoPlugin.userid, so state changed by the library call is kept.
                dbHandler.updateDynamic(VascoPlugin.userid, updatedDynamicVector);
                JSONObject errRecoverJSON = new JSONObject();
                // The error code is put as a number, unlike the text codes CUS001 and "failure"
                // used elsewhere.
                errRecoverJSON.putOpt("errorCode", otpResult.getReturnCode());
                sendResult(callbackID,"error",errRecoverJSON.toString());
            }
            else {
                // Sync the dynamic vector !!!
                byte[] updatedDynamicVector = otpResult.getDynamicVector();
                byte passwordFatalCounter = ObnezaCrypto.getProperties(
                        SecureStorageManagerImpl.getInstance().getBytes("staticVector"), updatedDynamicVector).getPasswordFatalCounter();
                Logger2.debug("The password generation has SUCCEEDED. Response code : " + otpResult.getReturnCode());
                Logger2.debug("The password generation has SUCCEEDED. Dynamic vector : " + updatedDynamicVector);
                Logger2.debug("The password generation has SUCCEEDED. passwordFatalCounter : " + (int) passwordFatalCounter);
                // The new dynamic vector is saved before the reply is sent.
                dbHandler.updateDynamic(VascoPlugin.userid, updatedDynamicVector);

                // Get the generated password

                String generatedPassword = otpResult.getResponse();

                Logger2.debug("The password generation has SUCCEEDED" );
                Logger2.debug("OTP generated");

                 JSONObject successOtpJSON = new JSONObject();
                 successOtpJSON.putOpt("OTPValueGenerated", generatedPassword);
                 sendResult(callbackID, null, successOtpJSON.toString());

            }

        } catch (Exception e) {
            // Any exception during generation or reply sends errorCode "failure" and records it in
            // the perf log.
            JSONObject errRecoverJSON = null;
            try {
                errRecoverJSON = new JSONObject();
                errRecoverJSON.putOpt("errorCode", "failure");
                sendResult(callbackID,"error",errRecoverJSON.toString());
                logObnezaError("Obneza_Error", e.getMessage() );
                Logger2.debug("OTP exception : " + e.getMessage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }



    @JavascriptInterface
    public void callVascoGenerateOtp(String str) {
        if (str == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(str);
            String callbackId = jsonObject.optString("callbackId");
            JSONObject argParams = jsonObject.optJSONObject("args");
            String unlockCode = argParams.optString("unlockCode");
            String flag = argParams.optString("flag");

            generateVascoOtp(unlockCode,flag,callbackId);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void callVascoGenerateOtpForTransactionSignOn(String str) {
        if (str == null) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(str);
            String callbackId = jsonObject.optString("callbackId");
            JSONObject argParams = jsonObject.optJSONObject("args");
            String unlockCode = argParams.optString("unlockCode");
            String challenge = argParams.optString("challenge");

            generateTransactionOtp(unlockCode,challenge,callbackId);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Makes an OTP from the unlock code alone. With flag "true" it also caches the code for a
     * later "NA" transaction call. Each path inside the inner try sends one reply; an exception in
     * the outer part, such as while building the database helper, is only printed.
     */
    public void generateVascoOtp(String unlockCode, String flag, String callbackId) {
        try {

            VascoDbHelperHandler dbHandler = new VascoDbHelperHandler((BaseActivity) context);
            // Any other value, empty included, leaves the cache and timer as they are.
            if (!TextUtils.isEmpty(flag) && flag.equalsIgnoreCase("true")) {
                VascoPlugin.unlockCodeVar = unlockCode;
                // Replaces any running timer reference; it is set for 45000 ms with a tick every
                // 1000 ms.
                VascoPlugin.storageCounter = new VascoPlugin.UnlockCodeTimer(45000L, 1000L);
                VascoPlugin.storageCounter.start();
            }

            long cardTimeDrift = dbHandler.getTimeDrift();
            String unLockCode = unlockCode;
            Logger2.debug("Generates Vasco OTP function :: Unlock code received");
            Logger2.debug("Generates Vasco OTP function ::platformFingerprint values ="+ VascoPlugin.platformFingerprint);
            try {

                // Same fingerprint refresh as in generateTransactionOtp; a failure keeps the
                // earlier value.
                VascoPlugin.platformFingerprint = getPlatformFingerprint();
                Logger2.debug("platformFingerprint...." + VascoPlugin.platformFingerprint);
            } catch (Exception e) {
                Logger2.debug("platformFingerprint exception...." + e.getMessage());
            }
            Logger2.debug("Generates Vasco OTP function ::platformFingerprint =" + VascoPlugin.platformFingerprint);
            try {
                Logger2.debug("Generates generateResponseOnly function");
                OtpResult otpResult = ObnezaCrypto.generateResponseOnly(SecureStorageManagerImpl.getInstance().getBytes("staticVector"),
                        SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"),
                        unLockCode, cardTimeDrift, 1, VascoPlugin.platformFingerprint);

                // The result of this check is only logged; the reply depends on otpResult alone.
                ValidationResponse validationResponse = ObnezaCrypto.validatePassword(
                        SecureStorageManagerImpl.getInstance().getBytes("staticVector"),
                        SecureStorageManagerImpl.getInstance().getBytes("dynamicVector"),
                        unLockCode );

                int touche = validationResponse.getReturnCode();
                Logger2.debug("Unlock code ValidationResponse Code : " + touche);
                Logger2.debug("Unlock code ValidationResponse Code : " + ObnezaCrypto.getMessageForReturnCode(touche));
                
                // Return code 0 is success; the updated dynamic vector is stored on both branches
                // before the reply.
                if (otpResult.getReturnCode() == 0) {

                    byte[] updatedDynamicVector = otpResult.getDynamicVector();
                    byte passwordFatalCounter = ObnezaCrypto.getProperties(
                            SecureStorageManagerImpl.getInstance().getBytes("staticVector"), updatedDynamicVector).getPasswordFatalCounter();
                    Logger2.debug("The password generation has SUCCEEDED. Response code : " + otpResult.getReturnCode());
                    Logger2.debug("The password generation has SUCCEEDED. Dynamic vector : " + updatedDynamicVector);
                    Logger2.debug("The password generation has SUCCEEDED. passwordFatalCounter : " + (int) passwordFatalCounter);
                    new VascoDbHelperHandler((BaseActivity) context).updateDynamic(VascoPlugin.userid, updatedDynamicVector);

                    // Get the generated password

                    String generatedPassword = otpResult.getResponse();
                    Logger2.debug("The password generation has SUCCEEDED" );
                    Logger2.debug("OTP generated");
                    
                    JSONObject successJson = new JSONObject();
                    successJson.putOpt("OTPValueGenerated", generatedPassword);
                    sendResult(callbackId, null, successJson.toString());

                } else {
                    Logger2.debug("The password generation has FAILED - [ " + otpResult.getReturnCode() + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()) + " ]");
                    logObnezaError("Obneza_Error", otpResult.getReturnCode() + ": " + ObnezaCrypto.getMessageForReturnCode(otpResult.getReturnCode()));
                    byte[] updatedDynamicVector = otpResult.getDynamicVector();
                    byte passwordFatalCounter = ObnezaCrypto.getProperties(
                            SecureStorageManagerImpl.getInstance().getBytes("staticVector"), updatedDynamicVector).getPasswordFatalCounter();
                    Logger2.debug("The password generation has FAILED. Dynamic vector : " + updatedDynamicVector);
                    Logger2.debug("The password generation has FAILED. passwordFatalCounter : " + (int) passwordFatalCounter);
                    new VascoDbHelperHandler((BaseActivity) context).updateDynamic(VascoPlugin.userid, updatedDynamicVector);
                    // Code -4029 is answered with the wrongPinKey message constant; every other
                    // non-zero code gets msg "failure". Both carry the numeric code as errorCode.
                    if (otpResult.getReturnCode() == -4029) {
                        JSONObject errRecoverjSON = new JSONObject();
                        errRecoverjSON.put("msg", Constants.OdysseyConstants.wrongPinKey);
                        errRecoverjSON.put("errorCode", otpResult.getReturnCode());
                        sendResult(callbackId, "error", errRecoverjSON.toString());
                    } else {
                        JSONObject errRecoverjSON = new JSONObject();
                        errRecoverjSON.put("msg", "failure");
                        errRecoverjSON.put("errorCode", otpResult.getReturnCode());
                        sendResult(callbackId, "error", errRecoverjSON.toString());
                    }
                }

            } catch (Exception e) {
                Logger2.debug("OTP exception : " + e.getMessage());
                // With null data the page receives the quoted text 'null' as data.
                sendResult(callbackId, "error", null);
                logObnezaError("Obneza_Error", e.getMessage() );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the device fingerprint from the onboarding class, using context as a BaseActivity.
     */
    private String getPlatformFingerprint() {
        return ObnezaOnboardingImpl.getDeviceFingerprint((BaseActivity) context);
    }

    @JavascriptInterface
    public void getRDCommonParams(String str) {
        if (str == null) {
            return;
        }
        try {
            JSONObject getRDCommonParams = null;
            String callBackId = null;
            JSONObject inputData = new JSONObject(str);
            callBackId = inputData.optString("callbackId");

            getRDCommonParams = new JSONObject();

            try {
                getRDCommonParams.putOpt("locale", SessionPrefs.getInstance(context).getSavedValue());
            } catch (JSONException e) {
                Logger2.error("Error while calling getRDCommonParams");
                // Passed straight through, the null data shows up as a bare null in the script.
                sendRawResult(callBackId, "error", null);
                return;
            }
            sendRawResult(callBackId, null, getRDCommonParams.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }

    }
    /**
     * Sends a reply whose callbackId, error and data are all quoted JavaScript strings. A null
     * errorInfo is written as a bare null, and a null data as the text 'null'. Exceptions,
     * including one from a cleared callback, are printed; any other Throwable from Consumer.accept
     * is wrapped in a RuntimeException.
     */
    public void sendResult(String callbackId, String errorInfo, String data) {
        try {
            String script = "JavaScript:jsBridge.sendResult(" + toJsStringLiteral(callbackId) + ", " + (errorInfo == null ? "null" : toJsStringLiteral(errorInfo)) + "," + toJsStringLiteral(data) + ", true)";
            resultCallback.accept(script);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Like sendResult, except that data is put into the script as is, so it must already be a
     * JavaScript expression such as JSON object text; a null becomes a bare null.
     */
    public void sendRawResult(String callbackId, String errorInfo, String data) {
        try {
            String script = "JavaScript:jsBridge.sendResult(" + toJsStringLiteral(callbackId) + ", " + (errorInfo == null ? "null" : toJsStringLiteral(errorInfo)) + "," + data + ", true)";
            resultCallback.accept(script);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder(text.length() + 2);
        builder.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '-' || c == '.') {
                builder.append(c);
            } else {
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        builder.append('\'');
        return builder.toString();
    }

    /**
     * The last piece may be shorter, and an empty string gives an empty array; only null input
     * returns null.
     */
    private String[] splitChunks(String str, int length) { // Splits the string into chunks of the given length.
        List<String> asList = new ArrayList<>();
        if (str != null) {
            int startIndex = 0;
            while (startIndex < str.length()) {
                int endIndex = startIndex + length;
                asList.add(str.substring(startIndex, Math.min(endIndex, str.length())));
                startIndex = endIndex;
            }
            return asList.toArray(new String[0]);
        }
        return null;
    }

    /**
     * Records an error through the activity's perf logger under the fixed module name "Obneza",
     * with the first argument as page name. Nothing is recorded when that name is empty or the
     * activity has no logger. A null message still records the entry, just with no error text set.
     */
    public void logObnezaError(String errorModuleName, String errorMessage) {
        perfLogger = ((BaseActivity)context).getPerfLogger();

        if(!StringUtils.isNullOrEmpty(errorModuleName) && perfLogger != null) {
            perfLogger.setErrorModuleName("Obneza");
            perfLogger.setErrorPageName(errorModuleName);
            if(errorMessage != null) {
                perfLogger.setError(errorMessage);
            }
            perfLogger.recordTheErrorLog();
        }
    }

    @JavascriptInterface
    public void tellUsClose(String str) {
        resultCallback = null;
        ((BaseActivity)context).getNavigationController().removeTellUsWebViewFragment();
    }

    @JavascriptInterface
    public void closeRDWebView(String str) {
        resultCallback = null;
        if((((BaseActivity)context).getNavigationController()) instanceof DashboardNavigator){
            ((DashboardNavigator)((BaseActivity)context).getNavigationController()).cancelBackgroundTask();
        }
        ((BaseActivity)context).getNavigationController().removeCMInvestWebViewFragment();
    }

    @JavascriptInterface
    public void logOff(String str) {
        // Clears the reply callback before navigating away.
        resultCallback = null;
        ((BaseActivity)context).navigateTo("");
    }

    @JavascriptInterface
    public void invokeAppRating(String str) {
        if (str == null) {
            return;
        }
        try {
            JSONObject inputData = new JSONObject(str);
            JSONObject argParams = inputData.getJSONObject("args");
            String subAppID = argParams.optString("subappId");
            BusEvent busEvent = new BusEvent("payment_success", 905);
            HashMap<String, String> eventMap = new HashMap<>();
            eventMap.put("APP_RATING_SUBAPPID", subAppID);
            busEvent.setPayload(eventMap);
            EventBus.getInstance().post(busEvent);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
    }

    @JavascriptInterface
    public void getContentForIntroScreen(String str) {

        if (str == null) {
            return;
        }
        try {
            Logger2.info("START getContentForIntroScreen");
            String callBackId = null;
            JSONObject inputData = new JSONObject(str);
            callBackId = inputData.optString("callbackId");

            try {
                final String callbackID = callBackId;
                fetchPreloginContent().subscribe(new DisposableObserver<JSONObject>() {

                    @Override
                    public void onNext(JSONObject object) {
                        // Disposing first means only the first emission is answered.
                        dispose();
                        if (object == null)
                            object = new JSONObject();
                        sendRawResult(callbackID, null, object.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dispose();
                    }


                    @Override
                    public void onComplete() {
                        dispose();
                    }
                });
            } catch (JSONException e) {
                Logger2.error("Error while calling getContentForIntroScreen");
                sendRawResult(callBackId, "error", new JSONObject().toString());
                return;
            } catch (CitiContentException e) {
                Logger2.error("Error while calling getContentForIntroScreen");
                sendRawResult(callBackId, "error", new JSONObject().toString());
                return;
            }
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }

    }

    @JavascriptInterface
    public void genericClose(String closeValue) {
        Logger2.info("close webview====");
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("open_native", "closeintro");
        BusEvent busEvent = new BusEvent("open_native", 810, eventMap);
        EventBus.getInstance().post(busEvent);
        if (screenTracker != null && introScreen != null)
            screenTracker.trackScreen("Introduction screen", introScreen.getPageData());
    }

    @JavascriptInterface
    public void openLinkInBrowser(String jsonString) {
          if (!TextUtils.isEmpty(jsonString)) {
            try {
                JSONObject inputData = new JSONObject(jsonString);
                String argsString = inputData.optString("args");
                if (!TextUtils.isEmpty(argsString)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browserIntent.setData(Uri.parse(argsString));
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(browserIntent);
                }

            } catch (JSONException e) {
                Logger2.error("openLinkInBrowser", e.getMessage());
            }

        }
    }

    /**
     * A new footerObject is made on each call and filled by putIntroContent after "prelogin"
     * content arrives. The two checked exceptions in the signature are the ones
     * getContentForIntroScreen catches.
     */
    public Observable<JSONObject> fetchPreloginContent() throws JSONException, CitiContentException {
        final JSONObject footerObject = new JSONObject();
        contentRepository = ((BaseActivity) context).getFeatureFlags();
        return contentRepository.fetchJson("prelogin").flatMap(contentJson-> putIntroContent(footerObject,contentJson));
    }
    /**
     * Unwraps a "content" key when there is one, merges the result into content, emits
     * contentLoaded, and then copies 14 fixed keys from the "Intro_100" section into footerObject.
     * If that section is missing, get returns null and the NullPointerException reaches
     * subscribers as an error.
     */
    private ObservableSource<JSONObject> putIntroContent(JSONObject footerObject, JSONObject contentJson) throws Throwable {
        Logger2.debug("FOOTER - " + contentJson.toString());

        JSONObject contents = null;
        if (contentJson.has("content")) {
            contents = contentJson.getJSONObject("content");

        } else
            contents = contentJson;

        // Runs before the copy below, so content and contentLoaded are updated even when the copy
        // fails.
        content.putAll(CommonBaseViewModel.toNestedMap(contents));
        contentLoaded.emit(true);
        if (content != null) {

            // With org.json, putting a null value removes the key, so keys missing from the
            // section are left out of the reply instead of being set to null.
            footerObject.put("Btn_Skip", content.get("Intro_100").get("Btn_Skip"));
            footerObject.put("title", content.get("Intro_100").get("title"));
            footerObject.put("Hdr_odysseyintroscreen_200_001", content.get("Intro_100").get("Hdr_odysseyintroscreen_200_001"));
            footerObject.put("Txt_odysseyintroscreen_200_Desc_1", content.get("Intro_100").get("Txt_odysseyintroscreen_200_Desc_1"));
            footerObject.put("Txt_odysseyintroscreen_200_Desc_2", content.get("Intro_100").get("Txt_odysseyintroscreen_200_Desc_2"));
            footerObject.put("Hdr_odysseyintroscreen_200_002", content.get("Intro_100").get("Hdr_odysseyintroscreen_200_002"));
            footerObject.put("Txt_odysseyintroscreen_200_Desc_3", content.get("Intro_100").get("Txt_odysseyintroscreen_200_Desc_3"));
            footerObject.put("Hdr_odysseyintroscreen_200_003", content.get("Intro_100").get("Hdr_odysseyintroscreen_200_003"));
            footerObject.put("Txt_odysseyintroscreen_200_Desc_4", content.get("Intro_100").get("Txt_odysseyintroscreen_200_Desc_4"));
            footerObject.put("Hdr_odysseyintroscreen_200_004", content.get("Intro_100").get("Hdr_odysseyintroscreen_200_004"));
            footerObject.put("Txt_odysseyintroscreen_200_Desc_5", content.get("Intro_100").get("Txt_odysseyintroscreen_200_Desc_5"));
            footerObject.put("Hdr_odysseyintroscreen_200_005", content.get("Intro_100").get("Hdr_odysseyintroscreen_200_005"));            
            footerObject.put("Txt_odysseyintroscreen_200_Desc_6", content.get("Intro_100").get("Txt_odysseyintroscreen_200_Desc_6"));            
            footerObject.put("Btn_getstarted", content.get("Intro_100").get("Btn_getstarted") );
        }
        return Observable.just(footerObject);
    }

    @JavascriptInterface
    public void setAccountRefresh(String str) {
        StorageSession storageSession = ((BaseActivity)context).getStorageSession();
        try {

            JSONObject refreshData = new JSONObject(str);
            storageSession.getDataStore().put("refresh_session_data", refreshData);
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        EventBus eventBus = EventBus.getInstance();
        BusEvent busEvent = new BusEvent("backstackChange", 112);
        eventBus.post(busEvent);
        // Only a Boolean true under "isCardOnlyCustNativeDashboard" picks the cards event (160);
        // false, a missing value or a value of another type picks "referesh_dashboard" (130).
        if(storageSession != null && storageSession.getDataStore() != null && (storageSession.getDataStore().get("isCardOnlyCustNativeDashboard") instanceof Boolean)) {
            if((Boolean) storageSession.getDataStore().get("isCardOnlyCustNativeDashboard")) {
                busEvent = new BusEvent("refresh_cards_dashboard_with_account_summary", 160);
                eventBus.post(busEvent);
            } else {
                busEvent = new BusEvent("referesh_dashboard", 130);
                eventBus.post(busEvent);
            }
        } else {
            busEvent = new BusEvent("referesh_dashboard", 130);
            eventBus.post(busEvent);
        }
        busEvent = new BusEvent("referesh_l2_dashboard", 132);
        eventBus.post(busEvent);
    }

    @JavascriptInterface
    public void openNativePDFView(String pdfBase64, String jsonResponse) {
       EventBus eventBus = EventBus.getInstance();
        HashMap<String, Object> pdfDataMap = new HashMap<>();
        pdfDataMap.put("pdfBase64", pdfBase64);
        pdfDataMap.put("pdfJSON", jsonResponse);
        BusEvent busEvent = new BusEvent("investopenpdf", 2121, pdfDataMap);
        eventBus.post(busEvent);
    }
}
