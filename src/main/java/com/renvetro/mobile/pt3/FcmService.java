/*
 * Handles Firebase Cloud Messaging callbacks. New registration tokens go to
 * NotificationPlugin.sendJavascript as a "registered" JSON event. Data messages are copied into a
 * Bundle, cleaned up and passed to FcmJobWorker as a WorkManager one-time request. When the
 * MoEngage helper recognises a message, the payload also goes to MoEngage if push permission is
 * enabled. The Bundle for such a message is then rebuilt from the JSON in its "citi_config" field.
 * An exception outside that JSON parse ends handling, and nothing is enqueued.
 */
package com.renvetro.mobile.pt3;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.renvetro.mobile.pt3.util.NotificationUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;

import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmService extends FirebaseMessagingService {

  /**
   * Charset name given to every URLDecoder.decode call below; UTF-8 is a standard charset on every
   * Java platform, so it cannot be rejected as unsupported.
   */
  private final String encoding = "UTF-8";

  /**
   * A null token sends nothing, and any failure while building or sending the event is swallowed,
   * so onNewToken never sees an exception from here.
   */
  private void handleRegistration(String id) {
    LogUtil.debug("app1", "handleRegistration");
    if (id != null) {
      try {
        JSONObject json = new JSONObject().put("event", "registered");
        json.put("regid", id);
        NotificationPlugin.sendJavascript(json);
      } catch (Exception e) {}
    }
  }

  /**
   * Copies each top-level key with getString, so a non-string value such as a number is stored as
   * its text form; nested objects are not flattened.
   */
  private Bundle jsonToBundle(JSONObject jsonObject) throws JSONException {

    Bundle extras = new Bundle();
    Iterator<String> iter = jsonObject.keys();
    while (iter.hasNext()) {
      String key = iter.next();
      String value = jsonObject.getString(key);
      extras.putString(key, value);
    }
    return extras;
  }

  /**
   * Only the fixed set of keys below reaches the worker. Each optional key is copied only when
   * present; ticketId, OfferID and alertReferenceId are trimmed first. categorycode is always put,
   * even when the bundle lacks it.
   */
  private void enqueueJobWorker(Bundle extras) {
    Data.Builder builder = new Data.Builder();
    builder.putString("categorycode", extras.getString("categorycode"));
    if (extras.getString("message") != null) { builder.putString("message", extras.getString("message")); }
    if (extras.getString("alertid") != null) { builder.putString("alertid", extras.getString("alertid")); }
    if (extras.getString("alerttitle") != null) { builder.putString("alerttitle", extras.getString("alerttitle")); }
    if (extras.getString("type") != null) { builder.putString("type", extras.getString("type")); }
    if (extras.getString("A") != null) { builder.putString("A", extras.getString("A")); }
    if (extras.getString("alertCode") != null) { builder.putString("alertCode", extras.getString("alertCode")); }
    if (extras.getString("url") != null) { builder.putString("url", extras.getString("url")); }
    if (extras.getString("M") != null) { builder.putString("M", extras.getString("M")); }
    if (extras.getString("uid") != null){builder.putString("uid", extras.getString("uid", ""));}
    if (extras.getString("ID1") != null) { builder.putString("ID1", extras.getString("ID1")); }
    if (extras.getString("ID2") != null) { builder.putString("ID2", extras.getString("ID2")); }
    if (extras.getString("ticketId") != null) { builder.putString("ticketId", extras.getString("ticketId").trim()); }
    if (extras.getString("OfferID") != null) { builder.putString("OfferID", extras.getString("OfferID").trim()); }
    if (extras.getString("alertReferenceId") != null) { builder.putString("alertReferenceId", extras.getString("alertReferenceId").trim()); }
    if (extras.getString("browserType") != null) { builder.putString("browserType", extras.getString("browserType")); }
    if (extras.getString("push_from") != null) { builder.putString("push_from", extras.getString("push_from")); }
    if (extras.getString("RPG") != null) { builder.putString("RPG", extras.getString("RPG")); }

    // Any bundle entry not listed above is dropped at this point and never seen by FcmJobWorker.
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FcmJobWorker.class)
            .setInputData(builder.build())
            .build();
    WorkManager.getInstance(getApplicationContext()).enqueue(request);
  }

  @Override
  public void onMessageReceived(RemoteMessage message) {
    try {
      LogUtil.debug("FCM", "received a message");
      // Messages with an empty data map, such as notification-only messages, are ignored
      // completely.
      if (message.getData().size() > 0) {
        // Handing the payload to MoEngage does not stop the app's own processing below, which runs
        // whether or not permission is enabled.
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(message.getData())) {
          if (NotificationUtils.isPushNotificationPermissionEnabled(getApplicationContext())) {
            MoEFireBaseHelper.getInstance().passPushPayload(getApplicationContext(), message.getData());
          }
        }
        LogUtil.debug("FcmService", "Message data payload: " + message.getData());
        Bundle extras = new Bundle();

        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
          extras.putString(entry.getKey(), entry.getValue());
        }

        // For MoEngage pushes the app fields live inside citi_config. If that text is not valid
        // JSON, the JSONException is swallowed and the raw copy made above is kept.
        if (MoEPushHelper.getInstance().isFromMoEngagePlatform(message.getData())) {
          try {
            JSONObject jsonObject = new JSONObject(extras.getString("citi_config"));
            extras = jsonToBundle(jsonObject);
            // These three are read from the raw data after the rebuild, so they overwrite any
            // same-named keys from citi_config; a field absent from the data becomes null.
            extras.putString("push_from", message.getData().get("push_from"));
            extras.putString("message", message.getData().get("gcm_alert"));
            extras.putString("alerttitle", message.getData().get("gcm_title"));

          } catch (JSONException e) {
          }
        }

        LogUtil.debug("FCM palert before", extras.getString("message"));
        String palert = extras.getString("alerttitle");
        // Title and message are effectively required: decoding a null string throws, and the outer
        // catch then drops the whole message. For example "Bill%20due+today" decodes to "Bill due
        // today".
        String title = URLDecoder.decode(extras.getString("alerttitle"), encoding);
        String message1 = URLDecoder.decode(extras.getString("message"), encoding);
        extras.remove("message");
        extras.putString("message", message1);
        extras.remove("alerttitle");
        extras.putString("alerttitle", title);
        // Guarantees the worker always receives a url key, empty when the push carried none.
        if (!extras.containsKey("url")) {
          extras.putString("url", "");
        }

        /** Setting default values**/
        // url
        if (!TextUtils.isEmpty(extras.getString("url"))) {
          // Only a non-empty url is decoded; an empty one stays as is.
          String url = URLDecoder.decode(extras.getString("url"), encoding);
          extras.remove("url");
          extras.putString("url", url);
        }
        // Type
        if (!extras.containsKey("type")) {
          // type, alertid, A and RPG are normalised the same way: a missing key, a null value or
          // the text "null" in any letter case (for example "NULL") all become an empty string.
          extras.putString("type", "");
        } else if (extras.getString("type") == null || "null".equalsIgnoreCase(extras.getString("type"))) {
          extras.putString("type", "");
        }

        // AlertId
        if (!extras.containsKey("alertid")) {
          extras.putString("alertid", "");
        }else if (extras.getString("alertid") == null || "null".equalsIgnoreCase(extras.getString("alertid"))) {
          extras.putString("alertid", "");
        }

        // A
        if (!extras.containsKey("A")) {
          extras.putString("A", "");
        }else if (extras.getString("A") == null || "null".equalsIgnoreCase(extras.getString("A"))) {
          extras.putString("A", "");
        }

        // RPG
        if (!extras.containsKey("RPG")) {
          extras.putString("RPG", "");
        }else if (extras.getString("RPG") == null || "null".equalsIgnoreCase(extras.getString("RPG"))) {
          extras.putString("RPG", "");
        }

        // Runs only after every default above is in place, so the worker sees the normalised
        // values.
        enqueueJobWorker(extras);
      }
    }catch (Exception e){

    }
  }

  @Override
  public void onNewToken(String s) {
    // The token is forwarded to the JavaScript side before the superclass handling runs.
    handleRegistration(s);
    super.onNewToken(s);
  }

}
