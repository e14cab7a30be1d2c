/*
 * Implements GlassboxManager from settings bundled as assets. initGlassbox registers an inline
 * EventSink with the com.soltefen.mobile API and then submits a configuration whose report URL and
 * app id come from glassbox/config.json. Those values are keyed by the caller's appId and by an
 * environment derived from the build's ENV field. unmaskViews reads
 * glassbox/GBMaskUnmaskConfig.json on every call and passes each listed view for the matching
 * identifier to the API. attachActivity creates the SensitiveViewWrapper that refreshView needs,
 * so it must run first. No method consults a feature flag, and isEnabled is fixed at true.
 */
package app.glassbox;

import glassbox.GlassboxManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import app.bridge.StorageSession;
import app.logging2.Logger2;
import rules.RulesManager;

import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper;
import com.soltefen.mobile.exceptions.GlassboxRecordingException;
import com.soltefen.mobile.view.hybrid.SensitiveViewWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.session4.EventSink;

import events.BusEvent;
import events.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** GlassboxManager implementation. */
public class GlassboxConfigManagerImpl implements GlassboxManager {

  private final RulesManager featureToggles;
  /**
   * Session store the inline listener reaches through getStorage, to save the session URL once
   * reset reports one.
   */
  private final StorageSession storage;
  /**
   * Null until attachActivity runs; refreshView uses it without a check, and getSensitiveView
   * returns it as is, so it may return null.
   */
  private SensitiveViewWrapper sensitiveView;

  public GlassboxConfigManagerImpl(RulesManager featureToggles, StorageSession storage) {
    this.featureToggles = featureToggles;
    this.storage = storage;
  }

  /**
   * The anonymous EventSink in initGlassbox uses this accessor to reach the session store of its
   * outer instance.
   */
  static StorageSession getStorage(GlassboxConfigManagerImpl manager) {
    return manager.storage;
  }

  /**
   * Joins lines with their terminators dropped, so JSON spread over several lines becomes one
   * string. An IOException from readLine is logged and the text read so far is returned instead of
   * being thrown.
   */
  private String readAll(BufferedReader reader) throws IOException {
    StringBuilder sb = new StringBuilder();

    String str;
    try {
      while ((str = reader.readLine()) != null) {
        sb.append(str);
      }
    } catch (IOException e) {
      Logger2.error("GlassBoxManagerImpl---", e.getMessage());
    }

    return sb.toString();
  }

  /**
   * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8. Any
   * exception, such as a missing asset, is printed and null is returned, which resolveConfigValue
   * treats as a signal to fall back to the key itself.
   */
  private String loadConfigJson(Context ct) {
    String json = null;
    try {
      InputStream is = ct.getAssets().open("glassbox/config.json");
      int size = is.available();
      byte[] buffer = new byte[size];
      is.read(buffer);
      is.close();
      json = new String(buffer, StandardCharsets.UTF_8);
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return json;
  }

  /**
   * The try-with-resources closes the reader. A missing asset throws IOException and malformed
   * text throws JSONException to the caller, where unmaskViews logs them. A normal return always
   * carries a parsed object, because the JSONObject constructor either succeeds or throws.
   */
  private JSONObject loadMaskConfig(Context ct) throws IOException, JSONException {

    JSONObject maskJsonObj = null;
    try (BufferedReader bufferedReader =
        new BufferedReader(
            new InputStreamReader(ct.getAssets().open("glassbox/GBMaskUnmaskConfig.json")))) {
      String filecontent = readAll(bufferedReader);
      maskJsonObj = new JSONObject(filecontent);
    }

    return maskJsonObj;
  }

  // Looks up key under appId and the current environment in glassbox/config.json; falls back to key.
  private String resolveConfigValue(String appId, Context app, String key) {
    // The default result is the key name itself. A missing file, app id, environment block or key
    // therefore yields, for example, the literal "reportUrl" as the value.
    String val = key;
    String envKey = "UAT";
    try {
      String env = BuildConfigHelper.getCGWBuildConfigFields("ENV").toString();
      // ENV values prod or pat, in any letter case, select the PROD block. Anything else, for
      // example "dev" or "uat", stays on UAT.
      if (env.equalsIgnoreCase("prod") || env.equalsIgnoreCase("pat")) {
        envKey = "PROD";
      }

      String configJson = loadConfigJson(app);
      if (configJson == null) {
        return val;
      }
      JSONObject jsonConfig = new JSONObject(configJson);
      // The lookup path is config[appId][envKey][key]; for example, appId "x" on a prod build
      // reads x.PROD.reportUrl. Each level is checked with has, so an absent level falls through
      // to the default instead of throwing.
      if (jsonConfig.has(appId)) {
        if (jsonConfig.getJSONObject(appId).has(envKey)
            && jsonConfig.getJSONObject(appId).getJSONObject(envKey).has(key)) {
          val = jsonConfig.getJSONObject(appId).getJSONObject(envKey).getString(key);
        }
      }
    } catch (JSONException ex) {
      // Only JSON errors are caught here. A malformed config.json is logged and the key name is
      // returned.
      Logger2.error("GlassboxManagerImpl InvalidValidAppId ---", ex.getMessage());
    }

    return val;
  }

  @Override
  public void attachActivity(Activity activity) {
    // Each call replaces any earlier wrapper with a fresh one bound to the given activity.
    this.sensitiveView = new SensitiveViewWrapper(activity);
  }

  @Override
  public void initGlassbox(Application app, String appId) {
    // In this inline listener, the exclusion and failure callbacks post the same
    // GlassboxCPFailedEvent bus event. Only reset touches storage.
    EventSink sessionListener =
        new EventSink() {
          /** Called when the session is excluded. */
          @Override
          public void reportNamedEvent(String eventId, Map<String, Object> metadata) {
            EventBus.getInstance().post(new BusEvent("GlassboxCPFailedEvent", 123776));
            Logger2.debug("GlassBoxManagerImpl onSessionExcluded", eventId);
          }

          /** Called when the configuration is updated. */
          @Override
          public void reportEvent(Map<String, Object> params) {
            Logger2.debug("GlassBoxManagerImpl onConfigurationUpdated");
          }

          /** Called when the session starts. */
          @Override
          public void reportAttributes(Map<String, Object> data) {
            Logger2.debug("GlassBoxManagerImpl onSessionStarted");
          }

          /** Called when the SDK is initialized. */
          @Override
          public void reset() {
            Logger2.debug("GlassBoxManagerImpl onSessionInitialized");
            // The broad catch keeps a failure in fetching the URL or writing the store from
            // escaping reset; the failure is only logged at debug level.
            try {
              String sessionUrl = com.soltefen.mobile.a_2.e();
              // A null or empty URL skips both the store write and the bus event. The URL is
              // stored before firebaseGlassboxSessionEvent is posted, so a subscriber can read
              // GlassboxSessionURL when the event arrives.
              if (!TextUtils.isEmpty(sessionUrl)) {
                GlassboxConfigManagerImpl.getStorage(GlassboxConfigManagerImpl.this)
                    .getSessionStore()
                    .put("GlassboxSessionURL", sessionUrl);
                EventBus.getInstance().post(new BusEvent("firebaseGlassboxSessionEvent", 123774));
              }
            } catch (Exception e) {
              Logger2.debug("GlassBoxManagerImpl onSessionInitialized" + e.getMessage(), "");
            }
          }

          /** Called when the session stops. */
          @Override
          public void flush() {
            Logger2.debug("GlassBoxManagerImpl onSessionStopped");
          }

          /** Called when the session fails. */
          @Override
          public void reportError(Throwable t) {
            EventBus.getInstance().post(new BusEvent("GlassboxCPFailedEvent", 123776));
            Logger2.debug("GlassBoxManagerImpl onSessionFailed" + t.toString(), t.getMessage());
          }

          /** Called when the session reports a warning. */
          @Override
          public void reportScreen(String reason) {
            Logger2.debug("GlassBoxManagerImpl onSessionWarning" + reason, reason);
          }
        };

    try {
      com.soltefen.mobile.a_2.k(sessionListener);

      // resolveConfigValue re-reads and re-parses config.json for each of the two keys. A missed
      // lookup passes the key name itself, for example "appId", into the configuration.
      com.soltefen.mobile.a_2.n(
          com.soltefen.mobile.b_2.a_2.a()
              .f(app)
              .g(resolveConfigValue(appId, app, "reportUrl"))
              .e(resolveConfigValue(appId, app, "appId"))
              .d()
              .b());
    } catch (GlassboxRecordingException e) {
      // Only GlassboxRecordingException is caught; any other runtime exception raised during setup
      // propagates to the caller of initGlassbox.
      Logger2.error("GlassBoxManagerImpl Start exception" + e.getMessage(), e.getMessage());
    }
  }

  @Override
  public boolean isEnabled() {
    // Fixed at true here, so no caller ever skips work because of this flag.
    return true;
  }

  @Override
  public void unmaskViews(View view, String gbIdentifier) {
    try {
      // The mask file is re-read and parsed on every call, with no caching between calls.
      JSONObject unmaskJsonObj = loadMaskConfig(view.getContext()); // Load Unmask Json
      if (unmaskJsonObj != null) {
        if (!TextUtils.isEmpty(gbIdentifier)) {
          // Expected shape: {"capabilities":[{"GBIdentifier":..., "unmasking":[view id names]}]}.
          // getJSONArray throws when a key is missing, which ends the whole call through the
          // JSONException catch.
          JSONArray maskUnmaskArray = unmaskJsonObj.getJSONArray("capabilities");
          if (maskUnmaskArray != null) {
            for (int counter = 0; counter < maskUnmaskArray.length(); counter++) {
              String skeyValue =
                  maskUnmaskArray.getJSONObject(counter) != null
                      ? maskUnmaskArray.getJSONObject(counter).getString("GBIdentifier")
                      : "";
              // The identifier match ignores case, and every matching entry is processed, not only
              // the first.
              if (gbIdentifier.equalsIgnoreCase(skeyValue)) {
                JSONObject individualObj = maskUnmaskArray.getJSONObject(counter);
                if (individualObj != null) {
                  JSONArray unMaskArray =
                      individualObj != null ? individualObj.getJSONArray("unmasking") : null;
                  if (unMaskArray != null) {
                    for (int counter2 = 0; counter2 < unMaskArray.length(); counter2++) {
                      Resources res = view.getResources();
                      if (res != null) {
                        // Each name is resolved as an id resource in the view's package; for
                        // example, "loginButton" maps to that id's integer value. getIdentifier
                        // returns 0 when no such id exists, and the viewId > 0 check skips that
                        // case.
                        int viewId =
                            res.getIdentifier(
                                unMaskArray.getString(counter2),
                                "id",
                                view.getContext() != null ? view.getContext().getPackageName() : "");
                        if (viewId > 0) {
                          // findViewById searches only the given view and its descendants.
                          com.soltefen.mobile.a_2.b(view.findViewById(viewId));
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

    } catch (JSONException ex) {
      Logger2.error("GlassboxManagerImpl---", ex.getMessage());
    } catch (IOException e) {
      Logger2.error("GlassboxManagerImpl---", e.getMessage());
    }
  }

  @Override
  public void tagSession(String sessionId, String uniqueId) {
    HashMap<String, Object> map = new HashMap<>();
    // The caller's id is sent under the uniqueId key, with no enabled check.
    map.put("uniqueId", uniqueId);
    com.soltefen.mobile.a_2.i(sessionId, map);
  }

  @Override
  @SuppressLint("ResourceType")
  public void refreshView(View v) {
    // Requires attachActivity to have run. Removing and then re-adding the view places it in the
    // wrapper afresh.
    sensitiveView.setId(999);
    sensitiveView.removeView(v);
    sensitiveView.addView(v);
  }

  @Override
  public void markSensitive(View v) {
    try {
      // Any exception from wrapView is logged at debug level and swallowed, so marking a view
      // never fails the caller.
      SensitiveViewWrapper.wrapView(v);
    } catch (Exception e) {
      Logger2.debug("GlassBoxManagerImpl----", e.getMessage());
    }
  }

  @Override
  public void sendFrames(ArrayList<byte[]> frames) {
    // The frames are passed straight through without any check.
    com.soltefen.mobile.a_2.j(frames);
  }

  @Override
  public View getSensitiveView() {
    return sensitiveView;
  }

  @Override
  public void traceWebView(View v) {
    try {
      // Only GlassboxRecordingException is handled; other exceptions reach the caller.
      com.soltefen.mobile.a_2.p(v);
    } catch (GlassboxRecordingException e) {
      Logger2.error(
          "GlassBoxManagerImpl traceCordovaWebview exception" + e.getMessage(), e.getMessage());
    }
  }
}
