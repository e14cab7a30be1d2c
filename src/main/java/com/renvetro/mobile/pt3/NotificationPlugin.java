/*
 * Bridges push notifications between the native app and the Cordova web page. execute dispatches
 * JavaScript actions that store button labels, request a Firebase token after a Play Services
 * check, show a notification alert, and read, mark, count, import or delete stored messages
 * through PushMessageDb. The static pushWebView is set in initialize and again by several actions.
 * The static senders (sendExtras, sendJavascript, setPushMessagesUnReadCount, updatePushMessages
 * and others) reach the page through it only while it is non-null. Dialogs are built inside
 * runnables passed to runOnUiThread and are shown only while the activity is not finishing.
 */
package com.renvetro.mobile.pt3;

import app.billing.PushMessageDb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import app.bridge.StorageSession;
import app.context.SessionPrefs;
import events.BusEvent;
import events.EventBus;
import app.logging2.Logger2;
import rules.RulesManager;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.ralvirio.mobile.domain_common.common.utils.GMPAppUtils.GMPAppUtils;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * NotificationPlugin java class implements handling showing of Alert, Process
 * Push Category message and deleting push category messages
 *
 */

public class NotificationPlugin extends CordovaPlugin
{

    public final static String TAG = "NotificationPlugin";
    /**
     * Dialog text for the Play Services error dialog, filled by the playServices action; they keep
     * their initial values until that action runs. alertTitle is written by alert and read later
     * by its UI runnable.
     */
    private String alertTitle = "", playServicesTitle = "", playServicesMessage = "", playServicesYesButton = "", playServicesNoButton = "";
    /**
     * Static so the static senders can reach the page without a plugin instance; null until
     * initialize or an action stores a WebView, and isActive reports on it.
     */
    private static CordovaWebView pushWebView;
    /**
     * Name of the JavaScript function a sender calls. It is shared by all instances, and the
     * senders that name a callback overwrite it, so it holds the name used by whichever of them
     * ran last.
     */
    private static String callbackName;
    /**
     * Taken from the hosting BaseActivity at the start of each execute; if the activity is not a
     * BaseActivity it keeps its previous value, which starts as null.
     */
    private RulesManager ruleContext;

    /**
     * Convert a bundle to json object
     *
     * @param bundle
     * @return
     */

    public static JSONObject convertBundleToJson(Bundle bundle)
    {
        try
        {
            // Builds {"event":"message", ..., "payload":{...}}. "from" and "collapse_key" go to
            // the top level and other String extras go into payload. Strings starting with "{" or
            // "[" are parsed as nested JSON. Example: data="{\"a\":1}" becomes payload.data =
            // {"a":1}, while data="{bad" fails to parse and is stored as the raw string.
            JSONObject json = new JSONObject().put("event", "message");
            JSONObject jsondata = new JSONObject();
            for (Iterator<String> it = bundle.keySet().iterator(); it.hasNext(); )
            {
                String key = it.next();
                Object value = bundle.get(key);
                // Non-String extras under any other key match neither branch, so they are left out
                // of the JSON.
                if (key.equals("from") || key.equals("collapse_key"))
                {
                    json.put(key, value);
                } else if (value instanceof String)
                {
                    String strValue = (String) value;
                    if (strValue.startsWith("{"))
                    {
                        try
                        {
                            jsondata.put(key, new JSONObject(strValue));
                            // continue skips the raw put below; if parsing throws, the empty catch
                            // lets control fall through and the original string is stored instead.
                            continue;
                        } catch (Exception e)
                        {
                        }
                    } else if (strValue.startsWith("["))
                    {

                        try
                        {
                            jsondata.put(key, new JSONArray(strValue));
                            continue;
                        } catch (Exception e)
                        {
                        }
                    }
                    jsondata.put(key, value);
                }

            }
            json.put("payload", jsondata);
            return json;

        } catch (JSONException e)
        {
            // Any JSONException on the outer objects yields null rather than a partly filled
            // object.
            return null;
        }

    }

    public static boolean isActive()
    {
        // True once initialize or one of the actions below has stored a WebView.
        return pushWebView != null;
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView)
    {
        super.initialize(cordova, webView);
        // Stores the WebView statically so push messages that arrive outside a plugin call can
        // still reach the page.
        pushWebView = this.webView;
    }

    @Override
    public boolean execute(final String action, final JSONArray data,
                           final CallbackContext callbackContext)
    {
        // Refreshes ruleContext on every call, before any branch that builds a PushMessageDb or
        // checks a feature rule.
        if (cordova.getActivity() instanceof BaseActivity)
        {
            BaseActivity activity = (BaseActivity) cordova.getActivity();
            ruleContext = activity.getRulesManager();
        }
        // Copies localized button labels into GlobalConstants for later alerts. A label whose
        // value is the text "null" (in any case) keeps its current value. A missing key throws at
        // getString and stops the remaining labels from being read, so the order of these checks
        // matters.
        if (action
                .equalsIgnoreCase(PluginContants.ACTION_SETPUSHCONTENT)) {

            JSONObject obj;
            try {
                obj = data.getJSONObject(0);


                if(!obj.getString("pushGoLbl").equalsIgnoreCase("null")) {
                    GlobalConstants.alert_go_button = obj.getString("pushGoLbl");
                }

                if(!obj.getString("pushDismissLbl").equalsIgnoreCase("null")) {
                    GlobalConstants.alert_general_dismiss_button = obj.getString("pushDismissLbl");
                }

                if(!obj.getString("pushCloseLbl").equalsIgnoreCase("null")) {
                    GlobalConstants.alert_close_button = obj.getString("pushCloseLbl");
                }

                if(!obj.getString("pushMakeTransferLbl").equalsIgnoreCase("null")) {
                    GlobalConstants.alert_trans_ok_button = obj.getString("pushMakeTransferLbl");
                }

                if(!obj.getString("pushMakePaymentLbl").equalsIgnoreCase("null")) {
                    GlobalConstants.alert_pay_ok_button = obj.getString("pushMakePaymentLbl");
                }

                if(!obj.getString("pushAccessAccLbl").equalsIgnoreCase("null")) {
                    GlobalConstants.alert_acc_ok_button = obj.getString("pushAccessAccLbl");
                }

            } catch (JSONException e) {
                Logger2.error("Error while setPushContent " + e.getMessage());
            }catch (Exception e) {
                Logger2.error("Error while setPushContent " + e.getMessage());
            }

        } else if (action.equalsIgnoreCase(PluginContants.ACTION_PLAYSERVICES))
        {
            // Stores the Play Services dialog text. It only affects a dialog shown after this
            // action has run. If a key is missing, the fields assigned before it keep their new
            // values.
            JSONObject obj;
            try
            {
                obj = data.getJSONObject(0);
                playServicesTitle = obj.getString("title");
                playServicesMessage = obj.getString("message");
                playServicesYesButton = obj.getString("yesButton");
                playServicesNoButton = obj.getString("noButton");

            } catch (JSONException e)
            {
                Logger2.error("Error while playServices " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_REGISTERNOTIFICATION))
        {
            try
            {
                // "ecb" must be a String or the cast throws. The token is requested only when
                // checkPlayServices returns true; otherwise this call sends no result. With a
                // token request, success or error arrives later from the Firebase listeners.
                JSONObject jsonObject = data.getJSONObject(0);
                NotificationPlugin.callbackName = (String) jsonObject.get("ecb");
                pushWebView = this.webView;

                if (checkPlayServices()) {
                    requestFcmToken(callbackContext);
                }

            } catch (Exception ex)
            {
                Logger2.error("Error while registerNotification " + ex.getMessage());
                callbackContext.error(ex.getMessage());
            }
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_SHOWALERTDIALOG))
        {
            pushWebView = this.webView;
            String message, notificationId, title, url, type, bitmaplink;
            try
            {
                // All six keys are required and each must be a String; a missing key or wrong type
                // logs and returns without a dialog. The alert is skipped when the
                // isDisabledPushNotificationPopup rule is enabled.
                JSONObject jsonObject = data.getJSONObject(0);
                message = (String) jsonObject.get("mess");
                notificationId = (String) jsonObject.get("notificationid");
                title = (String) jsonObject.get("title");
                url = (String) jsonObject.get("url");
                type = (String) jsonObject.get("type");
                bitmaplink = (String) jsonObject.get("A");
            } catch (JSONException e)
            {
                Logger2.error("Error while showAlertNotification " + e.getMessage());
                return true;
            } catch (Exception e)
            {
                Logger2.error("Error while showAlertNotification " + e.getMessage());
                return true;
            }
            if (!RuleUtils.isFeatureRuleEnable("isDisabledPushNotificationPopup", ruleContext))
            {
                alert(type, title, notificationId, message, url, callbackContext, bitmaplink);
            }
            return true;
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_INITIATENOTIFICATIONVIEW))
        {
            // Only re-stores the WebView and replies with success, so the static senders target
            // this page.
            pushWebView = this.webView;
            callbackContext.success();
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_UPDATE_PUSHMESSAGE))
        {
            try
            {
                PushMessageDb db = new PushMessageDb(this.getApplicationContext(), ruleContext);
                JSONObject obj = data.getJSONObject(0);

                // A missing or empty notificationids marks every message read and returns
                // markAllRead's result. Otherwise only the listed ids are marked and no success is
                // sent. In both cases the new unread badge count is pushed to the page.
                String notificationids = obj.optString("notificationids", null);
                if (TextUtils.isEmpty(notificationids))
                {
                    callbackContext.success(db.markAllRead());
                } else
                {
                    db.markIdsRead(notificationids);
                }
                setPushMessagesUnReadCount(db.countBadgeNotShown());
            } catch (Exception e)
            {
                Logger2.error("Error while updatePushMessages " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_GET_PUSHMESSAGES))
        {
            try
            {
                // Purges expired messages first only when the isDeletePushNotification rule is
                // enabled, then returns every stored message as a JSON string.
                PushMessageDb db = new PushMessageDb(this.getApplicationContext(), ruleContext);
                if (RuleUtils.isFeatureRuleEnable("isDeletePushNotification", ruleContext))
                {
                    db.deleteExpired();
                }
                JSONObject json = db.getAllAsJson();

                try
                {
                    // The sptoken lookup has its own try so that a failure here is only logged and
                    // the message list is still returned without that key.
                    DbHelperHandler dbhelper = new DbHelperHandler(cordova.getActivity().getApplicationContext());
                    json.put("sptoken", dbhelper.getSptoken());
                } catch (Exception e)
                {
                    Logger2.error("Error while getPushMessages " + e.getMessage());
                }

                callbackContext.success(json.toString());
            } catch (Exception e)
            {
                Logger2.error("Error while getPushMessages " + e.getMessage());
                callbackContext.error(e.getMessage());
            }
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_GET_COUNT))
        {
            try
            {
                // Replies with the count of messages whose badge has not been shown; an exception
                // is only logged and no reply is sent.
                PushMessageDb db = new PushMessageDb(this.getApplicationContext(), ruleContext);
                callbackContext.success(db.countBadgeNotShown());

            } catch (Exception e)
            {
                Logger2.error("Error while getPushMessagesCount " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase(PluginContants.ACTION_STORE_PUSH_FLAGS))
        {
            try
            {
                // Both values must be Strings or the cast throws. They are kept in static
                // GlobalConstants for the running process and are also saved through
                // saveStoragePreferences.
                JSONObject obj = data.getJSONObject(0);
                String storePushNotificationMessage = (String) obj.get("storePushNotificationMessage");
                String storagePeriod = (String) obj.get("storagePeriod");
                GlobalConstants.isPushStorageEnabledRule = storePushNotificationMessage;
                GlobalConstants.storagePeriod = storagePeriod;

                PushMessageDb db = new PushMessageDb(this.getApplicationContext(), ruleContext);
                db.saveStoragePreferences(storePushNotificationMessage, storagePeriod);
            } catch (Exception e)
            {
                Logger2.error("Error while storePushMessageFlags " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("deleteAllMsg"))
        {
            // This branch has no try, so an exception from the database leaves execute instead of
            // being logged.
            PushMessageDb db = new PushMessageDb(this.getApplicationContext(), ruleContext);
            callbackContext.success(db.deleteAll());
        } else if (action.equalsIgnoreCase("getRecentAlertId"))
        {
            try
            {
                // Replies with deviceId and the highest stored message id; deviceToken is always
                // sent as a fixed value.
                PushMessageDb db = new PushMessageDb(this.getApplicationContext(), ruleContext);
                JSONObject obj = new JSONObject();
                obj.put("deviceId", GMPAppUtils.getDeviceId(this.getApplicationContext()));
                obj.put("messageId", db.getMaxMessageId());
                obj.put("deviceToken", "");
                callbackContext.success(obj);
            } catch (Exception e)
            {
                Logger2.error("Error while getRecentAlertId " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("processAlertList"))
        {
            try
            {
                // The first argument is turned into text and parsed again, so it may arrive either
                // as a JSON object or as its JSON string. An absent or empty pn_messages array
                // sends no reply.
                JSONObject jObject = new JSONObject(data.get(0).toString());
                JSONArray jsonArray = jObject.optJSONArray("pn_messages");
                if (jsonArray != null && jsonArray.length() > 0)
                {
                    PushMessageDb db = new PushMessageDb(this.getApplicationContext(), ruleContext);
                    db.importPushPayloads(jsonArray);
                    // Success is sent right after the import and before the optional page refresh,
                    // so a refresh failure is only logged and does not change the reply. The
                    // refresh runs only when isM63 returns true.
                    callbackContext.success();
                    try
                    {
                        if (GMPAppUtils.isM63())
                        { //Pass the json, to get the message details to UI
                            JSONObject json = db.getAllAsJson();
                            updatePushMessages(json.toString(), ruleContext);
                        }
                    } catch (Exception e)
                    {
                        Logger2.error("Error while processAlertList " + e.getMessage());
                    }
                }
            } catch (JSONException e)
            {
                Logger2.error("Error while processAlertList " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("deleteMessage"))
        {
            try
            {
                // The first argument is used as the message id text. An empty value or "0" is
                // skipped and no reply is sent.
                String msgMap = data.get(0).toString();
                if (!TextUtils.isEmpty(msgMap) && !msgMap.equalsIgnoreCase("0"))
                {
                    PushMessageDb pushMessageDb = new PushMessageDb(this.getApplicationContext(), ruleContext);
                    callbackContext.success(pushMessageDb.deleteByMessageId(msgMap));
                }
            } catch (JSONException e)
            {
                Logger2.error("Error while deleteMessage " + e.getMessage());
            }

        } else if (action.equalsIgnoreCase("quicklinkData"))
        {
            try
            {
                // The cast requires a JSON object, not a string. Each alert's cta1 is stored under
                // "<alterType>-D1" and cta2, when present, under "<alterType>-D2" in the
                // NotificationSP preferences. Example: alterType "PAY" with cta1 "x" writes
                // PAY-D1=x.
                JSONObject jObject = (JSONObject) data.get(0);
                JSONArray jsonArray = jObject.getJSONArray("alerts");

                SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("NotificationSP", Context.MODE_PRIVATE);
                for (int idx = 0; idx < jsonArray.length(); idx++)
                {
                    JSONObject alertObject = jsonArray.getJSONObject(idx);
                    String alertType = alertObject.optString("alterType");
                    String cta1 = alertObject.optString("cta1");
                    // A new editor is opened for each alert and applied asynchronously; keys that
                    // already exist are overwritten.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(alertType + "-D1", cta1);
                    if (alertObject.has("cta2"))
                    {
                        String cta2 = alertObject.optString("cta2");
                        editor.putString(alertType + "-D2", cta2);
                    }
                    editor.apply();
                }
            } catch (Exception e)
            {
                Logger2.error("Error while quicklinkData " + e.getMessage());
            }
        } else if (action.equalsIgnoreCase("popbackSettingPage"))
        {
            // Only posts a bus event; no result is sent to the callback.
            EventBus.getInstance().post(new BusEvent("popbackSettingPage", 201204));
        } else
        {
            pushWebView = this.webView;
            // Every branch ends by returning true, this one included, so Cordova never treats an
            // action as unknown here; the error reply is the only signal.
            callbackContext.error("Invalid action : " + action);
        }

        return true;
    }

    /**
     * Checks Google Play Services availability; only a missing installation
     * shows the error dialog, other resolvable errors still let registration go on
     */
    private boolean checkPlayServices()
    {
        // Examples: SERVICE_VERSION_UPDATE_REQUIRED is resolvable and not SERVICE_MISSING, so
        // registration goes on. SERVICE_MISSING shows the dialog and returns false.
        int resultCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (resultCode != ConnectionResult.SUCCESS)
        {
            if (com.google.android.gms.common.GoogleApiAvailability.getInstance().isUserResolvableError(resultCode))
            {
                if (resultCode != ConnectionResult.SERVICE_MISSING)
                {
                    return true;
                }
                showPlayServicesErrorDialog(resultCode);
            }
            // An error that is not user-resolvable also ends here, returning false without any
            // dialog.
            return false;
        }
        return true;
    }

    private void showPlayServicesErrorDialog(int errorCode)
    {
        // Both buttons only dismiss the dialog. errorCode does not change the text, which comes
        // entirely from the fields set by the playServices action.
        final CordovaInterface cordovaInterface = this.cordova;

        Runnable runnable = new Runnable()
        {
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(cordovaInterface.getActivity());
                builder.setMessage(playServicesMessage);
                builder.setTitle(playServicesTitle);
                builder.setCancelable(true);

                builder.setPositiveButton(playServicesYesButton, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        dismissIfActive(dialog);
                    }
                });
                builder.setNegativeButton(playServicesNoButton, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {

                        dismissIfActive(dialog);
                    }
                });

                // Checked when the runnable runs on the UI thread, not when it is posted, because
                // the activity may have closed in between.
                if (cordovaInterface.getActivity() != null && !cordovaInterface.getActivity().isFinishing() && !cordovaInterface.getActivity().isDestroyed())
                {
                    builder.create();
                    builder.show();
                }
            }
        };
        this.cordova.getActivity().runOnUiThread(runnable);
    }

    private void dismissIfActive(DialogInterface dialog)
    {
        // Dismissing only while the activity is alive keeps window operations away from a
        // finishing or destroyed activity.
        if (cordova.getActivity() != null && !cordova.getActivity().isFinishing() && !cordova.getActivity().isDestroyed())
        {
            dialog.dismiss();
        }
    }

    private static void handleFcmToken(CallbackContext callbackContext, com.google.firebase.iid.InstanceIdResult deviceId)
    {
        // Runs from the Task success listener; a null or empty token is answered with the error
        // text "error" instead of success.
        if (deviceId.getToken() != null && !deviceId.getToken().equalsIgnoreCase("")) {
            callbackContext.success(deviceId.getToken());
        } else
        {
            callbackContext.error("error");
        }
        LogUtil.debug("FCM","NotificationPlugin initionsuccess");
    }

    private static void handleFcmError(CallbackContext callbackContext, Exception e) {
        // Passes the failure's message to the web callback.
        callbackContext.error(e.getMessage());
        LogUtil.debug("FCM",e.getMessage());
    }

    private void requestFcmToken(final CallbackContext callbackContext) {
        // Returns at once; callbackContext is answered later by exactly one of the two listeners.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(result -> handleFcmToken(callbackContext, result)).addOnFailureListener(e -> handleFcmError(callbackContext, e));
    }

    /**
     * Dispatches the push count update to the dashboard once the splash is closed
     *
     * @param pushcount
     * @param appPreferences
     */

    public static void pushCountUpdateToDashboard(String pushcount, StorageSession appPreferences)
    {

        // pushcount is inserted unquoted into detail, so it must already be a JavaScript literal;
        // for example "3" gives {detail: 3}.
        String pushCountUpdateToDashboard = "javascript:document.dispatchEvent(new CustomEvent('angular:pushCountUpdateToDashboard',{detail: " + pushcount + "}));";
        boolean isSplashClosed = false;
        // Only a String value of exactly "Y" counts as splash closed; a missing or non-String
        // value leaves it false, and the event is then not sent.
        if (appPreferences.getPreferences().get("splashClosed") instanceof String)
        {
            isSplashClosed = TextUtils.equals("Y", (String) appPreferences.getPreferences().get("splashClosed"));
        }
        if (pushWebView != null && appPreferences.isSessionActive() && isSplashClosed)
        {
            pushWebView.sendJavascript(pushCountUpdateToDashboard);
        }
    }


    /**
     * Send the message to the cordova layer
     *
     * @param extras
     */
    public static void sendExtras(Bundle extras)
    {
        // Null extras leave the page untouched.
        NotificationPlugin.callbackName = "onNotificationGCM";
        if (extras != null)
        {
            NotificationPlugin.sendJavascript(NotificationPlugin.convertBundleToJson(extras));
        }
    }

    /**
     * Invoke the 'onNotificationGCM' JavaScript function
     *
     * @param json
     */
    public static void sendJavascript(JSONObject json)
    {
        NotificationPlugin.callbackName = "onNotificationGCM";
        // The function name is forced to onNotificationGCM on every call, so a name registered
        // through "ecb" is not used here.
        String jsToCall = "javascript:" + NotificationPlugin.callbackName + "(" + json.toString() + ")";
        if (NotificationPlugin.callbackName != null && NotificationPlugin.pushWebView != null)
        {
            NotificationPlugin.pushWebView.sendJavascript(jsToCall);
        }

    }

    /**
     * Invoke the 'sendLockStatusCall' JavaScript function
     */
    public static void sendLockStatus()
    {
        if (NotificationPlugin.pushWebView != null)
        {
            // Calls sendLockStatusCall() on the page by loading a javascript: URL, only when a
            // WebView is stored.
            NotificationPlugin.pushWebView.loadUrl("javascript:sendLockStatusCall()");
        }
    }

    /**
     * Send the push messages to notify the Count to the cordova layer
     *
     * @param pushMessagesCount
     */
    public static void setPushMessagesUnReadCount(int pushMessagesCount)
    {
        NotificationPlugin.callbackName = "setPushMessagesUnReadCount";
        // Example: a count of 4 produces javascript:setPushMessagesUnReadCount(4).
        String message = "javascript:" + NotificationPlugin.callbackName + "(" + pushMessagesCount + ")";
        if (NotificationPlugin.pushWebView != null)
        {
            NotificationPlugin.pushWebView.sendJavascript(message);
        }
    }

    /**
     * Send the push messages to cordova layer
     *
     * @param pushMessages
     * @param ruleContext
     */
    public static void updatePushMessages(String pushMessages, RulesManager ruleContext)
    {
        // isM63 picks the namespaced handler. The call is suppressed when the isPNInboxEnabled
        // rule is enabled. pushMessages is inserted as raw script, so it must be JSON text such as
        // getAllAsJson().toString().
        if (GMPAppUtils.isM63())
        {
            NotificationPlugin.callbackName = "m63.namespace.notifyUIOnPushMessageReceived";
        } else
        {
            NotificationPlugin.callbackName = "updateNewPushMessages";
        }

        String message = "javascript:" + NotificationPlugin.callbackName + "(" + pushMessages + ")";
        if (NotificationPlugin.pushWebView != null)
        {
            if (!RuleUtils.isFeatureRuleEnable("isPNInboxEnabled", ruleContext))
                NotificationPlugin.pushWebView.sendJavascript(message);
        }
    }

    /**
     * Javascript call to update the Device Enrollment status
     *
     * @param detail
     */
    public static void updatePNDeviceEnrollmentStatus(JSONObject detail)
    {
        // detail is serialized into the event's detail field and dispatched as an
        // angular:updatePNDeviceEnrollmentStatus event.
        String callback = "javascript:document.dispatchEvent(new CustomEvent('angular:updatePNDeviceEnrollmentStatus',{detail: " + detail.toString() + "}));";
        if (pushWebView != null)
        {
            pushWebView.sendJavascript(callback);
        }
    }

    /**
     * Shows an alert dialog for a push notification
     *
     * @param type
     * @param title
     * @param notificationId
     * @param message
     * @param url
     * @param callbackContextAlert,bitmaplink
     */
    public void alert(final String type, final String title, final String notificationId, final String message, final String url, CallbackContext callbackContextAlert, final String bitmaplink)
    {
        final CordovaInterface cordovaInterface = this.cordova;
        // Only title and message reach the dialog. The title is held in alertTitle, which the
        // runnable reads when it runs, not the value passed in this call.
        this.alertTitle = title;

        Runnable runnable = new Runnable()
        {
            public void run()
            {
                String defaultFlag = GlobalConstants.TRUE;
                String fallbackFlag = GlobalConstants.TRUE;
                String defaultPositiveBtn = GlobalConstants.alert_go_button;
                String defaultNegativeBtn = GlobalConstants.alert_general_dismiss_button;
                // A locale containing "zh" replaces both labels with app string resources instead
                // of the labels set through setPushContent.
                final boolean isZhLocale = GlobalPhoneActivity.locale.contains("zh");
                if (isZhLocale)
                {
                    defaultPositiveBtn = getApplicationContext().getResources().getString(R.string.Alert_go_button);
                    defaultNegativeBtn = getApplicationContext().getResources().getString(R.string.pn_popup_close);
                }
                SessionPrefs.getInstance(getApplicationContext()).getSavedValue();

                AlertDialog.Builder builder = new AlertDialog.Builder(cordovaInterface.getActivity());
                builder.setMessage(message);
                builder.setTitle(alertTitle);
                builder.setCancelable(true);

                // Both buttons only dismiss; the negative one also checks that the activity is not
                // finishing first.
                builder.setPositiveButton(defaultPositiveBtn, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(defaultNegativeBtn, new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (cordovaInterface.getActivity() != null && !cordovaInterface.getActivity().isFinishing())
                        {
                            dialog.dismiss();
                        }
                    }
                });
                // Only isFinishing is checked here, while the Play Services dialog also checks
                // isDestroyed.
                if (cordovaInterface.getActivity() != null && !cordovaInterface.getActivity().isFinishing())
                {
                    builder.create();
                    builder.show();
                }
            }
        };
        this.cordova.getActivity().runOnUiThread(runnable);
    }

    private Context getApplicationContext()
    {
        // Reached through the activity, so it needs cordova.getActivity() to be non-null.
        return this.cordova.getActivity().getApplicationContext();
    }

}
