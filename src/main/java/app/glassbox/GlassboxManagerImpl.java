/*
 * Implements GlassboxManager with its main actions gated by the isGlassBoxEnable feature toggle.
 * initGlassbox only subscribes to that toggle; startRecording then registers a SessionListener and
 * submits a configuration built from a bundled asset whenever the observer reports the toggle
 * enabled. unmaskViews, tagSession and traceWebView first call isEnabled, which reads the toggle
 * at call time. refreshView, markSensitive, sendFrames and getSensitiveView do not check it.
 * attachActivity must run before refreshView, which uses the wrapper it creates.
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

import com.soltefen.mobile.exceptions.GlassboxRecordingException;
import com.soltefen.mobile.view.hybrid.SensitiveViewWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** GlassboxManager implementation. */
public class GlassboxManagerImpl implements GlassboxManager {

  private final RulesManager featureToggles;
  /**
   * SessionListener reads this through getStorage to save the session URL.
   */
  private final StorageSession storage;
  /**
   * Null until attachActivity runs; refreshView dereferences it directly.
   */
  private SensitiveViewWrapper sensitiveView;

  public GlassboxManagerImpl(RulesManager featureToggles, StorageSession storage) {
    this.featureToggles = featureToggles;
    this.storage = storage;
  }

  /**
   * Package-private static access, because storage is private and SessionListener is a separate
   * class in this package.
   */
  static StorageSession getStorage(GlassboxManagerImpl manager) {
    return manager.storage;
  }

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
   * Unlike the GlassboxConfigManagerImpl variant, read and parse failures are logged here and null
   * is returned, so the caller only needs a null check.
   */
  private JSONObject loadMaskConfig(Context ct) {

    BufferedReader bufferedReader = null;
    JSONObject maskJsonObj = null;
    try {
      bufferedReader =
          new BufferedReader(
              new InputStreamReader(ct.getAssets().open("glassbox/GBMaskUnmaskConfig.json")));
      String filecontent = readAll(bufferedReader);
      maskJsonObj = new JSONObject(filecontent);
    } catch (IOException | JSONException e) {
      Logger2.error("GlassboxManagerImpl---", e.getMessage());
    }
    return maskJsonObj;
  }

  /**
   * Only an enabled report acts, and a false report does nothing here. Each repeated true
   * registers a new listener and submits the configuration again.
   */
  private void startRecording(Application app, String flag, boolean enable) {
    if (enable) {
      try {

        // SDK configuration
        SessionListener sesionListner = new SessionListener(this);
        com.soltefen.mobile.a_2.k(sesionListner);

        com.soltefen.mobile.a_2.n(
            com.soltefen.mobile.b_2.a_2.a().f(app).c("glassbox/citi-local.json").h().d().b());
      } catch (GlassboxRecordingException e) {
        Logger2.error("GlassBoxManagerImpl Start exception", e.getMessage());
      }
    }
  }

  @Override
  public void attachActivity(Activity activity) {
    this.sensitiveView = new SensitiveViewWrapper(activity);
  }

  @Override
  public void initGlassbox(Application app, String appId) {
    // The toggle observer drives startRecording, so recording setup happens whenever the toggle
    // reports enabled, not at this call.
    featureToggles.observeFeature(
        "isGlassBoxEnable", (flag, enable) -> startRecording(app, flag, enable));
  }

  @Override
  public boolean isEnabled() {
    // The toggle is evaluated on each call, so the gated methods follow its current value.
    return featureToggles.isFeatureEnabled("isGlassBoxEnable");
  }

  @Override
  public void unmaskViews(View view, String gbIdentifier) {
    if (isEnabled()) {
      // The mask file is re-read on every call; a null result from loadMaskConfig skips the rest
      // without any further log.
      JSONObject unmaskJsonObj = loadMaskConfig(view.getContext()); // Load Unmask Json

      if (unmaskJsonObj != null) {
        try {
          if (!TextUtils.isEmpty(gbIdentifier)) {
            // Entries are matched by GBIdentifier ignoring case, and every match is processed. A
            // missing capabilities or unmasking key throws JSONException and ends the loop.
            JSONArray maskUnmaskArray = unmaskJsonObj.getJSONArray("capabilities");
            if (maskUnmaskArray != null) {
              for (int counter = 0; counter < maskUnmaskArray.length(); counter++) {
                String skeyValue =
                    maskUnmaskArray.getJSONObject(counter) != null
                        ? maskUnmaskArray.getJSONObject(counter).getString("GBIdentifier")
                        : "";
                if (gbIdentifier.equalsIgnoreCase(skeyValue)) {
                  JSONObject individualObj = maskUnmaskArray.getJSONObject(counter);
                  if (individualObj != null) {
                    JSONArray unMaskArray =
                        individualObj != null ? individualObj.getJSONArray("unmasking") : null;
                    if (unMaskArray != null) {
                      for (int counter2 = 0; counter2 < unMaskArray.length(); counter2++) {
                        Resources res = view.getResources();
                        if (res != null) {
                          // Each unmasking name is resolved as an id resource in the view's
                          // package; getIdentifier returns 0 for an unknown name, and the check
                          // below skips it.
                          int viewId =
                              res.getIdentifier(
                                  unMaskArray.getString(counter2),
                                  "id",
                                  view.getContext() != null
                                      ? view.getContext().getPackageName()
                                      : "");
                          if (viewId > 0) {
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
        } catch (JSONException ex) {
          Logger2.error("GlassboxManagerImpl---", ex.getMessage());
        }
      }
    }
  }

  @Override
  public void tagSession(String sessionId, String uniqueId) {
    if (isEnabled()) {
      HashMap<String, Object> map = new HashMap<>();
      map.put("uniqueId", uniqueId);
      // The unique id travels under the uniqueId key, and is sent only while the toggle is on.
      com.soltefen.mobile.a_2.i(sessionId, map);
    }
  }

  @Override
  @SuppressLint("ResourceType")
  public void refreshView(View v) {
    // Requires attachActivity to have set the wrapper. The view is removed and then re-added to
    // it.
    sensitiveView.setId(999);
    sensitiveView.removeView(v);
    sensitiveView.addView(v);
  }

  @Override
  public void markSensitive(View v) {
    try {
      // Failures are logged at debug level and swallowed, so the caller never sees them.
      SensitiveViewWrapper.wrapView(v);
    } catch (Exception e) {
      Logger2.debug("GlassBoxManagerImpl----", e.getMessage());
    }
  }

  @Override
  public void sendFrames(ArrayList<byte[]> frames) {
    // Not gated by isEnabled, unlike tagSession and traceWebView.
    com.soltefen.mobile.a_2.j(frames);
  }

  @Override
  public View getSensitiveView() {
    return sensitiveView;
  }

  @Override
  public void traceWebView(View v) {
    if (isEnabled()) {
      try {
        // Only GlassboxRecordingException is caught; other exceptions reach the caller.
        com.soltefen.mobile.a_2.p(v);
      } catch (GlassboxRecordingException e) {
        Logger2.error(
            "GlassBoxManagerImpl traceCordovaWebview exception" + e.getMessage(), e.getMessage());
      }
    }
  }
}
