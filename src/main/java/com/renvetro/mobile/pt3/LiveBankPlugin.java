/*
 * Handles two Cordova actions that open a session screen, either through a web SDK launcher
 * reached by reflection or through a native launcher activity. For the signed-in action, execute
 * reads broadcast action names from the web SDK by reflection and then waits for header text from
 * the content API. Only when that Observable emits does it choose a path and start an activity.
 * The signed-in paths first register receivers, which later answer the saved CallbackContext with
 * "true" on session termination or "false" on closing. Mutable fields carry the activity,
 * callback, toolbar text and action names from execute to the receivers, and the receivers
 * unregister themselves or the shared set when a session ends.
 */
package com.renvetro.mobile.pt3;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.content.ContentApi;
import app.device2.BroadcastHelper;
import app.device2.BroadcastPermissions;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import rules.RulesManager;

import com.renvetro.mobile.framework.content.exception.CitiContentException;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.help_support.data.model.HelpRuleValidationResponse;
import com.renvetro.mobile.pt3.util.BroadcastUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.gson.Gson;
import com.zennotor.vcc.android.activities.LauncherActivity;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.rxjava3.core.Observable;

/**
 * A Cordova plugin whose instance fields are written by execute and read later by the receivers. A
 * second execute call overwrites the saved callback and activity, so only the latest caller's
 * callback is answered.
 */
public class LiveBankPlugin extends CordovaPlugin {

    /**
     * Set on each native launch from the customerType parameter; it decides whether
     * registerResultReceivers adds the interaction started/stopped pair.
     */
    private boolean interactionTrackingEnabled = false;
    /**
     * Guards the interaction pair against double registration. It is set when the pair is
     * registered and cleared by interactionStoppedReceiver after it unregisters both.
     */
    private boolean interactionReceiversRegistered = false;

    /**
     * Action names read by reflection from the web SDK's static fields in execute. They stay null
     * if the lookup fails on first use. sessionReceiver and interactionClosedReceiver match
     * incoming intents against them.
     */
    String sessionExtendAction;
    String sessionTerminateInactivityAction;
    String interactionClosedAction;

    /**
     * Header text from the content API on the signed-in path, or from the header parameter on the
     * pre-login path. It is passed to the native launcher as the toolbar override.
     */
    String toolbarText;
    /**
     * Second execute argument, default false. Every receiver that answers JavaScript checks this
     * flag and a non-null callbackContext.
     */
    boolean callbackEnabled;
    CallbackContext callbackContext;
    /**
     * Cordova's host activity, refreshed on each execute; getSubjectId, openNativeLiveBank and the
     * interaction receivers read it.
     */
    Activity activity;


    /**
     * Dispatches on the action name: openLiveBankModule (case-insensitive) and
     * openPreLoginLiveBank (exact match). Both return true even when args are empty, so Cordova
     * treats them as handled; any other action returns false. The service URL is resolved before
     * the dispatch and shared by both branches.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        activity = cordova.getActivity();

        String livebankUrl = getLiveBankUrl();
        LogUtil.debug("Livebank", "Livebank URL - " + livebankUrl);
        if (action.equalsIgnoreCase("openLiveBankModule")) {

            // With null or empty args this branch only logs, and the callback is not saved.
            if (args != null && args.length() > 0) {

                // Read the web SDK's broadcast action names via reflection
                try {
                    Class apiKt = Class.forName("com.ailleron.livebank.websdk.ApiKt");
                    Field eventSessionExtendField = apiKt.getField("EVENT_SESSION_EXTEND");
                    eventSessionExtendField.setAccessible(true);
                    // isAccessible is checked after setAccessible(true), so each static value is
                    // read, with a null receiver, only when that call took effect.
                    if (eventSessionExtendField.isAccessible()) {
                        sessionExtendAction = (String) apiKt.getField("EVENT_SESSION_EXTEND").get(null);
                    }

                    Field eventTerminateSessionDueUserInactivityField = apiKt.getField("EVENT_TERMINATE_SESSION_DUE_USER_INACTIVITY");
                    eventTerminateSessionDueUserInactivityField.setAccessible(true);
                    if(eventTerminateSessionDueUserInactivityField.isAccessible()) {
                        sessionTerminateInactivityAction = (String) apiKt.getField("EVENT_TERMINATE_SESSION_DUE_USER_INACTIVITY").get(null);
                    }

                    Field resultInteractionClosedField = apiKt.getField("RESULT_INTERACTION_CLOSED");
                    resultInteractionClosedField.setAccessible(true);
                    if(resultInteractionClosedField.isAccessible()) {
                        interactionClosedAction = (String) apiKt.getField("RESULT_INTERACTION_CLOSED").get(null);
                    }

                } catch (ClassNotFoundException | NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
                    // Lookup failures are only logged; the launch continues with whatever action
                    // names the fields already hold.
                    Logger2.error("occur exception when parse apikt" + e);
                }

                // The first argument must be a JSON object, or getJSONObject throws JSONException
                // out of execute. Missing keys read as empty strings through optString.
                JSONObject livebankParamJson = args.getJSONObject(0);
                String samlToken = livebankParamJson.optString("samlToken");
                // Saved for the receivers, which answer it once the launched screen reports back.
                this.callbackContext = callbackContext;
                this.callbackEnabled = args.optBoolean(1, false);
                LogUtil.debug("Livebank", "Livebank SAML Token - " + (TextUtils.isEmpty(samlToken) ? "empty" : "present"));

                // All launch work runs inside onNext, so nothing opens until the header text
                // emits. If the content call failed, getHeaderText emits an empty string and the
                // launch still goes ahead.
                getHeaderText().subscribe(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        // Stored before either launch path so openNativeLiveBank can put it in the
                        // intent extras.
                        toolbarText = s;

                        try {

                            // The web SDK path is tried first when its feature rule is on. It
                            // returns after launching or ends in the catch blocks, so the native
                            // path below runs only when the rule is off.
                            if (isAndroidWebSdkEnabled()) {
                                final String url = "null";

                                // Always true for the placeholder URL, so the web SDK is launched whenever enabled
                                if (url != null || TextUtils.isEmpty(url) || TextUtils.equals(url, "null")) {
                                    // Registered before the launch so the SDK's close broadcast
                                    // can reach interactionClosedReceiver, which unregisters
                                    // itself on its first delivery.
                                    registerInteractionClosedReceiver();
                                    // Builds a query string on the url value. With signature S and
                                    // token "a b" it becomes url +
                                    // "?mediumType=C&clientContextVersion=<fixed
                                    // value>&clientContextSignature=S&clientContext=a+b", because
                                    // only the token is URL-encoded.
                                    StringBuilder stringBuilder = new StringBuilder();
                                    stringBuilder.append(url);
                                    stringBuilder.append("?");
                                    stringBuilder.append("mediumType=");
                                    stringBuilder.append("C");
                                    stringBuilder.append("&");
                                    stringBuilder.append("clientContextVersion=");
                                    stringBuilder.append("CitiFed");

                                    // The signature pair is added only when the rules carry a
                                    // services object; getClientContextSignature parses that
                                    // object again on each call.
                                    if (getClientContextSignature() != null) {
                                        stringBuilder.append("&");
                                        stringBuilder.append("clientContextSignature=");
                                        stringBuilder.append(getClientContextSignature());
                                    }

                                    stringBuilder.append("&");
                                    stringBuilder.append("clientContext=");
                                    // URLEncoder applies form encoding, so a space becomes + and a
                                    // + becomes %2B; an empty token yields an empty value.
                                    stringBuilder.append(URLEncoder.encode(samlToken, "UTF-8"));

                                    // Every web SDK type is reached by name, so this code compiles
                                    // without that library. A missing class raises
                                    // ClassNotFoundException, which is caught below and logged,
                                    // and nothing is launched.
                                    Class<?> liveBankLauncherClass = Class.forName("com.ailleron.livebank.websdk.LiveBankLauncher");
                                    Class<?> fallbackClass = Class.forName("com.ailleron.livebank.websdk.LiveBankLauncher$Fallback");

                                    Object[] fallbacks = fallbackClass.getEnumConstants();
                                    // Selects the BROWSER constant of the nested Fallback enum by
                                    // matching its toString.
                                    Object browserFallback = findMatchingObject(fallbacks, "BROWSER");

                                    // The builder chain is driven by reflection. Each step looks
                                    // up the method on the returned object's runtime class and
                                    // replaces builder with the result.
                                    Object builder = liveBankLauncherClass.getMethod("getBuilder", Context.class)
                                            .invoke(liveBankLauncherClass, activity);
                                    builder = builder.getClass()
                                            .getMethod("uri", Uri.class).invoke(builder, Uri.parse(stringBuilder.toString()));

                                    builder = builder.getClass().getMethod("fallback", fallbackClass)
                                            .invoke(builder, browserFallback);

                                    // With session management on, the SDK receives a Token built
                                    // from the samlTokenForWebSDK parameter, the signature and the
                                    // version value, wrapped in SessionData, and sessionReceiver
                                    // is registered for extend and inactivity broadcasts.
                                    // Otherwise the launch is only asked to run in a new task.
                                    if (isMasschatSessionManagementEnabled()) {
                                        Class<?> sessionDataClass = Class.forName("com.ailleron.livebank.websdk.SessionData");
                                        Class<?> tokenClass = Class.forName("com.ailleron.livebank.websdk.Token");
                                        Object token = tokenClass.getConstructor(String.class, String.class, String.class)
                                                .newInstance(livebankParamJson.optString("samlTokenForWebSDK"), getClientContextSignature(), "CitiFed");
                                        Object sessionData = sessionDataClass.getConstructor(String.class, tokenClass)
                                                .newInstance("null", token);

                                        builder = builder.getClass().getMethod("sessionData", sessionDataClass).invoke(builder, sessionData);

                                        registerSessionReceiver();
                                    } else {
                                        builder = builder.getClass().getMethod("runInNewTask", boolean.class)
                                                .invoke(builder, true);
                                    }

                                    // build yields the Intent, which is started through a fresh
                                    // LaunchControl instance instead of activity.startActivity.
                                    Intent webSdkIntent = (Intent) builder.getClass().getMethod("build").invoke(builder);
                                    Object launchControl = Class.forName("com.ailleron.livebank.websdk.LaunchControl").newInstance();
                                    launchControl.getClass().getMethod("startActivity", Context.class, Intent.class)
                                            .invoke(launchControl, activity, webSdkIntent);
                                    // Disposing stops any later emission from the header
                                    // Observable from running the launch again.
                                    dispose();
                                    return;
                                }
                            }

                            // Native path: it is skipped with a log when the URL is empty. The
                            // literal string from getLiveBankUrl is non-empty and passes this
                            // check.
                            if (!TextUtils.isEmpty(livebankUrl)) {

                                // Only a customerType equal to "insurance" (case-sensitive)
                                // enables the interaction receivers.
                                interactionTrackingEnabled = TextUtils.equals(livebankParamJson.optString("customerType"), "insurance");

                                // Receivers are registered before the activity starts so the close
                                // and session broadcasts are observed.
                                registerResultReceivers();

                                // Comma-separated key=value pairs with no encoding. For example,
                                // with URL U and token T and the federation check false, the
                                // result is
                                // "servicesBaseAddress=U,clientContext=T,clientContextVersion=Sts".
                                StringBuilder paramBuilder = new StringBuilder();
                                paramBuilder.append("servicesBaseAddress=").append(livebankUrl).append(',');
                                paramBuilder.append("clientContext=").append(samlToken).append(',');
                                paramBuilder.append("clientContextVersion=");
                                // The fixed version value is used when the services flag or the
                                // SAML-token rule is enabled; see the federation check below.
                                if (isCitiFederationApplicable(activity)) {
                                    paramBuilder.append("CitiFed");
                                } else {
                                    paramBuilder.append("Sts");
                                }
                                openNativeLiveBank(paramBuilder);
                            } else {
                                Logger2.debug(" lb url is Empty");
                            }

                            dispose();
                        } catch (ClassNotFoundException | SecurityException | IllegalArgumentException | IllegalAccessException ex) {
                            // Reflection and launch failures are only logged; JavaScript receives
                            // no answer.
                            Logger2.error(ex.getMessage());
                        } catch (Exception e) {
                            Logger2.error(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A content error ends the subscription without launching anything.
                        dispose();
                    }

                    @Override
                    public void onComplete() {
                        // Completion without an item also launches nothing.
                        dispose();
                    }
                });

            } else {
                Logger2.debug("Empty args");
            }
            return true;
        } else if (action.equals("openPreLoginLiveBank")) {

            // Pre-login path: no receivers are registered and the callback is not saved, so this
            // call is never answered.
            if ((args != null) && (args.length() > 0)) {

                JSONObject prelogonObj = args.getJSONObject(0);

                // The header comes from the caller rather than from the content API.
                toolbarText = prelogonObj.optString("header");

                // Example: entryType E, subject 42 and triggerValue T give
                // "servicesBaseAddress=U,entryType=E,mediumType=C,subjectId=42,triggerValue=T".
                // With an empty triggerValue the string ends after the subject id, with no
                // trailing comma.
                StringBuilder paramBuilder = new StringBuilder();
                paramBuilder.append("servicesBaseAddress=").append(livebankUrl).append(',');
                paramBuilder.append("entryType=").append(prelogonObj.optString("entryType")).append(',');
                paramBuilder.append("mediumType=").append("C").append(',');
                paramBuilder.append("subjectId=").append(getSubjectId());

                if (!TextUtils.isEmpty(prelogonObj.optString("triggerValue"))) {
                    paramBuilder.append(',');
                    paramBuilder.append("triggerValue=").append(prelogonObj.optString("triggerValue"));
                }

                try {
                    // openNativeLiveBank declares ClassNotFoundException, which is only logged
                    // here.
                    openNativeLiveBank(paramBuilder);
                } catch (ClassNotFoundException e) {
                    Logger2.error(e.getMessage());
                }

            }
            return true;
        }
        return false;
    }

    /**
     * Turns the rules' services value back into JSON text and maps it with Gson onto
     * HelpRuleValidationResponse to read the signature. It returns null when that value is absent
     * or not a JSONObject. The host activity is cast to BaseActivity, so any other activity type
     * throws ClassCastException.
     */
    public String getClientContextSignature() {
        String clientContextSignatureId = null;
        RulesManager networkHelper =
                ((BaseActivity) cordova.getActivity()).getNetworkHelper();
        if (networkHelper.getValue("services", null) instanceof JSONObject) {
            JSONObject object = (JSONObject) networkHelper.getValue("services", null);
            Gson gson = new Gson();
            HelpRuleValidationResponse response = gson.fromJson(object.toString(),
                    HelpRuleValidationResponse.class);
            clientContextSignatureId = response.getClientContextSignature();
        }
        return clientContextSignatureId;
    }

    /**
     * Returns the header label as an Observable from the content API. A JSONException or content
     * exception thrown while setting up the fetch is logged and replaced by an Observable that
     * emits one empty string.
     */
    public Observable<String> getHeaderText() {
        ContentApi contentApi = ((BaseActivity) cordova.getActivity()).getFeatureFlags();
        Observable<String> livebankText;
        try {
            livebankText = contentApi.fetchContent("help",
                    "VRE_TNC_100", "Lbl_VRE_TNC_100_HeaderText");
        } catch (JSONException | CitiContentException e) {
            Logger2.error("occur exception" + e);
            return Observable.just("");
        }
        return livebankText;
    }

    /**
     * Picks the service address by rule order. The configured services entry is used when its rule
     * is on; otherwise a fixed literal when the new-instance rule is on; otherwise the built-in
     * default address.
     */
    private String getLiveBankUrl() {
        String url;

        RulesManager rulesManager = ((BaseActivity) cordova.getActivity()).getNetworkHelper();
        if (RuleUtils.isFeatureRuleEnable("isLiveBankUrlWebConfig", rulesManager)) {
            url = rulesManager.getString("services", "liveBankUrlPROD");
        } else if (RuleUtils.isFeatureRuleEnable("isLiveBankNewInstance", rulesManager)) {
            url = "null";
        } else {
            url = "https://digitalengagement.bank.example/hk/proxyserver";
        }

        return url;
    }

    /**
     * Linear search returning the first element whose toString equals typeName, or null when none
     * match or the array is empty.
     */
    private Object findMatchingObject(Object[] types, String typeName) {
        for (Object obj : types) {
            if (TextUtils.equals(obj.toString(), typeName)) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Reads the pre-login subject id from the rules. It yields an empty string when the activity
     * is not a BaseActivity or the value is missing. It relies on the activity field set by
     * execute.
     */
    private String getSubjectId() {
        String subjectId = "";
        if (activity instanceof BaseActivity) {
            Object objectSubjectId = ((BaseActivity) activity).getNetworkHelper()
                    .getValue("servicesPreLogin", "subjectID");
            if (objectSubjectId != null) {
                subjectId = objectSubjectId.toString();
            }
        }
        return subjectId;
    }

    /**
     * True only for a BaseActivity whose rules set the services flag or enable the SAML-token
     * rule; in every other case it is false.
     */
    private boolean isCitiFederationApplicable(Activity activity) {
        boolean isEnable = false;
        if (activity instanceof BaseActivity) {
            RulesManager rulesManager = ((BaseActivity) activity).getNetworkHelper();
            if ((rulesManager.getFlag("services", "isCitiFederationApplicable")) || (rulesManager.isEnabled("isMassChatSamlToken"))) {
                isEnable = true;
            }
        }
        return isEnable;
    }

    /**
     * Also read by unregisterReceivers, so changing this rule between launch and close changes
     * whether sessionReceiver is removed.
     */
    private boolean isMasschatSessionManagementEnabled() {
        return RuleUtils.isFeatureRuleEnable("MasschatAndroidSessionManagement",
                ((BaseActivity) cordova.getActivity()).getNetworkHelper());
    }

    /**
     * Feature rule that sends openLiveBankModule to the web SDK path.
     */
    private boolean isAndroidWebSdkEnabled() {
        return RuleUtils.isFeatureRuleEnable("isAndroidWebSDKEnabled",
                ((BaseActivity) cordova.getActivity()).getNetworkHelper());
    }

    /**
     * Starts the launcher activity with three extras: the comma-separated init parameters, the
     * toolbar override (null when toolbarText was never set) and a back-button visibility flag of
     * false. It uses the activity field, so execute must have run first.
     */
    private void openNativeLiveBank(StringBuilder paramBuilder) throws ClassNotFoundException {
        Logger2.debug("openNativeSDKLiveBank");
        Intent lbIntent;

        LauncherActivity.ComponentProvider provider = LauncherActivity.AndroidComponentProvider;
        lbIntent = new Intent(activity, LauncherActivity.class);

        Bundle bundle = new Bundle();
        bundle.putString("INIT_PARAMS", paramBuilder.toString());
        bundle.putString("OVERRIDE_TOOLBAR_TEXT", toolbarText);
        bundle.putBoolean("OVERRIDE_BACK_BUTTON_VISIBILITY_FLAG", false);
        lbIntent.putExtras(bundle);
        // Start the Live Bank activity
        activity.startActivity(lbIntent);
    }

    /**
     * Listens for the close action read by reflection, so it must run after the reflection block
     * has set that name.
     */
    private void registerInteractionClosedReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(interactionClosedAction);
        BroadcastUtils.registerReceiver(cordova.getActivity(), interactionClosedReceiver, intentFilter);
    }
    /**
     * Registers six receivers, each on one fixed action, plus the interaction pair when tracking
     * is on and the pair is not yet registered. unregisterReceivers removes the closing and
     * session receivers together; hiddenReceiver and the interaction pair remove themselves.
     */
    private void registerResultReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ailleron.livebank.android.closing.successful");
        BroadcastUtils.registerReceiver(cordova.getActivity(), closingSuccessReceiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.ailleron.livebank.android.hidden");
        BroadcastUtils.registerReceiver(cordova.getActivity(), hiddenReceiver, intentFilter2);

        IntentFilter intentFilter3 = new IntentFilter();
        intentFilter3.addAction("com.ailleron.livebank.android.closing.error");
        BroadcastUtils.registerReceiver(cordova.getActivity(), closingErrorReceiver, intentFilter3);

        IntentFilter intentFilter4 = new IntentFilter();
        intentFilter4.addAction("com.zennotor.vcc.android.session.extend");
        BroadcastUtils.registerReceiver(cordova.getActivity(), sessionExtendReceiver, intentFilter4);

        IntentFilter intentFilter5 = new IntentFilter();
        intentFilter5.addAction("com.zennotor.vcc.android.session.termination");
        BroadcastUtils.registerReceiver(cordova.getActivity(), sessionTerminateReceiver, intentFilter5);

        IntentFilter intentFilter6 = new IntentFilter();
        intentFilter6.addAction("com.zennotor.vcc.android.session.termination.inactivity");
        BroadcastUtils.registerReceiver(cordova.getActivity(), sessionTerminateInactivityReceiver, intentFilter6);

        // The flag stops a second native launch from adding the interaction pair again before
        // interactionStoppedReceiver has cleared it.
        if (interactionTrackingEnabled && !interactionReceiversRegistered) {
            IntentFilter intentFilter7 = new IntentFilter();
            intentFilter7.addAction("com.ailleron.livebank.android.interaction.started");
            BroadcastUtils.registerReceiver(cordova.getActivity(), interactionStartedReceiver, intentFilter7);

            IntentFilter intentFilter8 = new IntentFilter();
            intentFilter8.addAction("com.ailleron.livebank.android.interaction.stopped");
            BroadcastUtils.registerReceiver(cordova.getActivity(), interactionStoppedReceiver, intentFilter8);

            interactionReceiversRegistered = true;
        }
    }

    /**
     * One receiver handles both reflected session actions; sessionReceiver tells them apart by the
     * intent action.
     */
    private void registerSessionReceiver() {
        IntentFilter sessionFilter = new IntentFilter();
        sessionFilter.addAction(sessionExtendAction);
        sessionFilter.addAction(sessionTerminateInactivityAction);

        BroadcastUtils.registerReceiver(cordova.getActivity(), sessionReceiver, sessionFilter);
    }

    /**
     * Removes the closing and session receivers, and removes sessionReceiver only when the
     * session-management rule is on at this moment. All calls share one try, so a failure is
     * logged and the receivers after it stay registered.
     */
    private void unregisterReceivers(Context context) {
        try {
            BroadcastPermissions.unregisterReceiver(context, closingSuccessReceiver);
            BroadcastPermissions.unregisterReceiver(context, closingErrorReceiver);
            BroadcastPermissions.unregisterReceiver(context, sessionExtendReceiver);
            BroadcastPermissions.unregisterReceiver(context, sessionTerminateReceiver);
            BroadcastPermissions.unregisterReceiver(context, sessionTerminateInactivityReceiver);
            if (isMasschatSessionManagementEnabled()) {
                BroadcastPermissions.unregisterReceiver(context, sessionReceiver);
            }
        } catch (Exception e) {
            Logger2.error("occur exception when unregisterReceivers" + e);
        }

    }

    /**
     * Fires when the native screen closes normally. It answers JavaScript with "false", logs the
     * result code and removes the shared receiver set.
     */
    private final BroadcastReceiver closingSuccessReceiver = new BroadcastReceiver() {

        String tag = "resultSuccessBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger2.debug(tag, "onReceive()");

            // The answer is sent before the intent is checked, so it is reported even when the
            // intent is null.
            if (callbackEnabled && callbackContext != null) {
                callbackContext.success("false");
            }

            if (intent != null) {
                // A missing extra defaults to 0, which equals Activity.RESULT_CANCELED and logs as
                // an error. The value 1 is Activity.RESULT_FIRST_USER and logs as finished.
                int result = intent.getIntExtra("result", 0);
                Logger2.debug(tag,"result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    Logger2.debug(tag,"onError()");
                } else if (result == 1) {
                    Logger2.debug(tag,"onFinish()");
                }

            } else {
                Logger2.debug(tag,"Intent is null");
                // A null intent returns before unregistering, which leaves every receiver
                // registered.
                return;
            }

            unregisterReceivers(context);
        }
    };

    /**
     * Fires when the native screen is hidden. After logging, it broadcasts the terminate action
     * back to this app and unregisters only itself.
     */
    private final BroadcastReceiver hiddenReceiver = new BroadcastReceiver() {

        String tag = String.valueOf(hiddenReceiver);

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger2.debug(tag, "onReceive()");

            if (intent != null) {
                int result = intent.getIntExtra("result", 0);
                Logger2.debug(tag,"result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    Logger2.debug(tag,"onError()");
                } else if (result == 1) {
                    Logger2.debug(tag,"onFinish()");
                }

            } else {
                Logger2.debug(tag,"Intent is null");
                return;
            }

            // The terminate action is sent, and setPackage limits delivery to this app's package.
            Intent intent2 = new Intent("com.ailleron.livebank.android.terminate");
            intent2.setPackage(context.getPackageName());
            BroadcastHelper.sendBroadcast(context, intent2);
            BroadcastPermissions.unregisterReceiver(context, hiddenReceiver);
        }
    };

    /**
     * Same flow as closingSuccessReceiver for the error close action, including the "false" answer
     * and the early return on a null intent.
     */
    private final BroadcastReceiver closingErrorReceiver = new BroadcastReceiver() {

        String tag = "resultErrorBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger2.debug(tag, "onReceive()");

            if (callbackEnabled && callbackContext != null) {
                callbackContext.success("false");
            }

            if (intent != null) {
                int result = intent.getIntExtra("result", 0);
                Logger2.debug(tag,"result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    Logger2.debug(tag,"onError()");
                } else if (result == 1) {
                    Logger2.debug(tag,"onFinish()");
                }

            } else {
                Logger2.debug(tag,"Intent is null");
                return;
            }

            unregisterReceivers(context);
        }
    };

    /**
     * Posts the UI event on every extend broadcast before inspecting the intent. It stays
     * registered until unregisterReceivers runs.
     */
    private final BroadcastReceiver sessionExtendReceiver = new BroadcastReceiver() {

        String tag = "sessionExtendBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtil.debug(tag, "onReceive()");

            notifyUiEvent();

            if (intent != null) {
                int result = intent.getIntExtra("result", 0);
                LogUtil.debug(tag,"result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    LogUtil.debug(tag,"onError()");
                } else if (result == 1) {
                    LogUtil.debug(tag,"onFinish()");
                }

            } else {
                LogUtil.debug(tag,"Intent is null");
            }
        }
    };

    /**
     * Answers JavaScript with "true" on session termination but unregisters nothing itself.
     */
    private final BroadcastReceiver sessionTerminateReceiver = new BroadcastReceiver() {

        String tag = "sessionTerminateBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtil.debug(tag, "onReceive()");

            if (callbackEnabled && callbackContext != null) {
                callbackContext.success("true");
            }

            if (intent != null) {
                int result = intent.getIntExtra("result", 0);
                LogUtil.debug(tag,"result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    LogUtil.debug(tag,"onError()");
                } else if (result == 1) {
                    LogUtil.debug(tag,"onFinish()");
                }

            } else {
                LogUtil.debug(tag,"Intent is null");
            }
        }
    };

    /**
     * Answers "true" on inactivity termination. Like the plain termination receiver, it leaves
     * cleanup to other receivers.
     */
    private final BroadcastReceiver sessionTerminateInactivityReceiver = new BroadcastReceiver() {

        String tag = "sessionTerminateInactivityBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            LogUtil.debug(tag, "onReceive()");

            if (callbackEnabled && callbackContext != null) {
                callbackContext.success("true");
            }

            if (intent != null) {
                int result = intent.getIntExtra("result", 0);
                LogUtil.debug(tag,"result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    LogUtil.debug(tag,"onError()");
                } else if (result == 1) {
                    LogUtil.debug(tag,"onFinish()");
                }

            } else {
                LogUtil.debug(tag,"Intent is null");
            }
        }
    };

    /**
     * Web SDK session receiver. An extend action posts the UI event; the inactivity action answers
     * "true" and removes the whole receiver set, including this receiver if the rule is still on.
     * Any other action is ignored.
     */
    private final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), sessionExtendAction)) {
                notifyUiEvent();
            } else if (TextUtils.equals(intent.getAction(), sessionTerminateInactivityAction)) {
                if (callbackEnabled && callbackContext != null) {
                    callbackContext.success("true");
                }
                unregisterReceivers(context);
            }
        }
    };


    /**
     * Only result 1 changes state: it sets the analytics tracker's loading flag to true when the
     * activity is a BaseActivity. A cancelled result only logs.
     */
    private final BroadcastReceiver interactionStartedReceiver = new BroadcastReceiver() {

        String tag = "livebankInteractionStartedBroadcastReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            Logger2.debug(tag,"onReceive()");

            if (intent != null) {
                int result = intent.getIntExtra("result", 0);
                Logger2.debug(tag,"result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    Logger2.debug(tag, "onError()");
                } else if (result == 1) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).getAnalyticsTracker().setLoading(true);
                        Logger2.debug(tag, "onFinish()");
                    }
                }

            } else {
                Logger2.debug(tag,"Intent is null");
            }
        }
    };


    /**
     * Mirror of the started receiver that clears the loading flag. It then removes both
     * interaction receivers and clears interactionReceiversRegistered so the next native launch
     * can register them again.
     */
    private final BroadcastReceiver interactionStoppedReceiver = new BroadcastReceiver() {

        String tag = "livebankInteractionEndBroadcastReceiver";
        @Override
        public void onReceive(Context context, Intent intent) {

            Logger2.debug(tag, "onReceive()");

            if (intent != null) {
                int result = intent.getIntExtra("result", 0);
                Logger2.debug(tag, "result: " + result);

                if (result == Activity.RESULT_CANCELED) {
                    Logger2.debug(tag, "onError()");
                } else if (result == 1) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).getAnalyticsTracker().setLoading(false);
                        Logger2.debug(tag, "onFinish()");
                    }
                }

            } else {
                Logger2.debug(tag, "Intent is null");
                // A null intent returns early, leaving the pair registered and the flag set.
                return;
            }


            BroadcastPermissions.unregisterReceiver(cordova.getActivity(), interactionStartedReceiver);
            BroadcastPermissions.unregisterReceiver(cordova.getActivity(), interactionStoppedReceiver);
            interactionReceiversRegistered = false;
        }
    };


    /**
     * Answers "false" only when the action matches the reflected close action. It unregisters
     * itself on any delivery and logs if that fails.
     */
    private final BroadcastReceiver interactionClosedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (TextUtils.equals(intent.getAction(), interactionClosedAction) && callbackEnabled
                    && callbackContext != null) {
                callbackContext.success("false");
            }

            try{
                BroadcastPermissions.unregisterReceiver(context, interactionClosedReceiver);
            }catch (Exception e){
                Logger2.errorWithCause(e, e.getMessage());
            }

        }
    };

    /**
     * Posts a UIEvent with code 101 on the default bus; both session-extend receivers call it.
     */
    protected void notifyUiEvent() {
        EventBus.getDefault().post(new BusEvent("UIEvent", 101));
    }

}
