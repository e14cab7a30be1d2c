/*
 * Bridges WebView content into session recording. accepts() vets a WebView, attaches the
 * HybridContext object as a JavaScript interface and records the view in a map of weak references
 * keyed by hash code. Configuration arrives through two callbacks: onContextChanged() copies ids
 * and flags from the component registry into the bridge, and load() enables or disables it. Both
 * can finish by posting a session-invalidation script to every tracked WebView, after which page
 * scripts pull the current state as JSON through HybridContext.getContext().
 */
package app.session4;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.exceptions.GlassboxRecordingException;
import com.soltefen.mobile.lifecycle.AppLifecycleListener;
import com.soltefen.mobile.lifecycle.LifecycleErrorListener;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.view.ViewFilter;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridTracker implements LifecycleErrorListener, ViewFilter, AppLifecycleListener  {

    public static final com.soltefen.mobile.logging.Logger2 logger = com.soltefen.mobile.logging.LoggerFactory.getLogger(HybridTracker.class);


    /**
     * The optional chaining makes the call a no-op on pages where _detector is null or undefined.
     */
    private static final String SCRIPT = "_detector?.invalidateSession();";
    public final HybridContext bridge;
    public boolean hybridDisabled = false;
    public boolean hybridMode = false;
    /**
     * Keyed by WebView.hashCode(); the weak references do not keep tracked WebViews alive.
     */
    public final Map<Integer, WeakReference<WebView>> webViews = Collections.synchronizedMap(new HashMap<>());

    public static com.soltefen.mobile.logging.Logger2 getLogger() {
        return logger;
    }

    /**
     * Posting to the view's queue makes evaluateJavascript run on the UI thread whatever thread
     * calls this. A null view, as from a collected reference, is skipped.
     */
    public static void invalidateSession2(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.post(() -> webView.evaluateJavascript(SCRIPT, null));
    }

    @Override
    public void onForeground() {
    }

    public HybridTracker() {
        bridge = new HybridContext();
    }

    /**
     * Turns a non-empty prefix into a path segment, e.g. "abc" becomes "abc/". Null or empty
     * becomes "", so the report path built in buildJsContext gets no empty segment.
     */
    public final String appendSlash(String prefix) {
        return prefix == null || prefix.isEmpty() ? "" : prefix.concat("/");
    }

    /**
     * A second WebView with the same hash code is not added; the first registered reference stays.
     */
    public final void registerView(WebView webView) {
        if (!webViews.containsKey(webView.hashCode())) {
            webViews.put(webView.hashCode(), new WeakReference<>(webView));
        }
    }

    @Override
    public void onBackground() {

    }

    @Override
    public Collection<Integer> getCapabilities() {
        return com.soltefen.mobile.service.configuration.Configuration2.CAPABILITY_IDS;
    }

    @Override
    public boolean skips(View view) {
        // Every WebView is skipped by this filter regardless of its state.
        return view instanceof WebView;
    }

    @Override
    public void onLifecycleError(Throwable throwable) {

    }

    /**
     * Each registry lookup is cast straight to its expected type, so a missing component or one of
     * the wrong type fails here. Flags absent from configuration default to false. The CUID goes
     * through appendSlash before becoming the report prefix. After the bridge is updated, every
     * tracked page is told to invalidate its session so it fetches the new context.
     */
    @Override
    public void onContextChanged(ComponentRegistry componentRegistry) {
        com.soltefen.mobile.model.factory.DeviceIdProvider2 modelProvider = (com.soltefen.mobile.model.factory.DeviceIdProvider2) componentRegistry.getComponent(22);
        com.soltefen.mobile.service.ConnectionState.SessionInfo sessionInfo = (com.soltefen.mobile.service.ConnectionState.SessionInfo) componentRegistry.getComponent(26);
        ConfigurationService2 configurationService2 = (ConfigurationService2) componentRegistry.getComponent(3);
        hybridMode = configurationService2.getOrDefault("isHybridMode", false);
        boolean monitorSession = configurationService2.getOrDefault("monitorSession", false);
        boolean domRecording = configurationService2.getOrDefault("domRecordingEnabled", false);
        String appId = configurationService2.getValue("appid");
        String cuid = appendSlash(configurationService2.getValue("CUID"));
        bridge.update(appId, cuid, modelProvider.getSessionId(), sessionInfo, monitorSession, domRecording);
        invalidateStaleViews();
    }

    public boolean isHybridMode() {
        return hybridMode;
    }

    /**
     * Returns true when at least one view is tracked, and null rather than false when none are, so
     * the result must not be unboxed without a null check.
     */
    public Boolean hasTrackedViews() {
        return getViewCount() > 0 ? true : null;
    }

    /**
     * Keys are copied into an array before the loop so removing entries does not disturb the
     * iteration. A reference whose WebView has been collected yields null in the second loop,
     * which invalidateSession2 ignores.
     */
    public final void invalidateStaleViews() {
        Integer[] webViewKeys = new Integer[webViews.keySet().size()];
        // first clear stale entries
        for (Integer hashCode : webViews.keySet().toArray(webViewKeys)) {
            WeakReference<WebView> webViewRef = webViews.get(hashCode);
            if (webViewRef == null) {
                webViews.remove(hashCode);
            }
        }
        // then invalidate active views
        for (WeakReference<WebView> webViewRef : webViews.values()) {
            invalidateSession2(webViewRef.get());
        }
    }

    @Override
    public void load(com.soltefen.mobile.service.configuration.Configuration2 configuration2) {
        hybridDisabled = configuration2.get("disableHybridMode", false);

        boolean isMonitored = configuration2.get("monitorSession", false);
        if (!isMonitored) {
            bridge.disable();
            invalidateStaleViews();
        } else {
            bridge.enable(configuration2.get("takeSnapshot", true));
        }
    }

    public int getViewCount() {
        return webViews.size();
    }

    @Override
    public boolean accepts(View view) throws GlassboxRecordingException {

        if (!(view instanceof WebView)) {
            return false;
        }
        WebView webView = (WebView) view;
        if (hybridDisabled) {
            getLogger().log('i', "Hybrid mode is disabled from remote configuration");
            throw new GlassboxRecordingException("Hybrid mode is disabled from remote configuration" + " tracking WebView failed!");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new GlassboxRecordingException("Glassbox.trackView(..) must be called from MainThread!");
        }
        WebSettings webSettings = webView.getSettings();
        if (!webSettings.getJavaScriptEnabled()) {
            throw new GlassboxRecordingException("Please enable JavaScript. etc: webView.getSettings().setJavaScriptEnabled(true)");
        }
        if (!hybridMode) {
            throw new IllegalStateException("Please set hybridMode() in the StartupSettings");
        }
        // Page scripts reach HybridContext under this name; only its @JavascriptInterface method
        // getContext() is callable from JavaScript.
        webView.addJavascriptInterface(bridge, "glassboxMobileBridge");
        registerView(webView);
        return true;
    }


    /**
     * Holds the values exposed to page JavaScript. update() overwrites all six fields at once, and
     * enable() and disable() route through it.
     */
    public static class HybridContext {
        public String appId;
        public String cuidPrefix;
        public String sessionId;
        public com.soltefen.mobile.service.ConnectionState.SessionInfo contextProvider;
        public boolean recordingEnabled;
        public boolean domRecordingEnabled;

        @JavascriptInterface
        public String getContext() {
            String jsContext = buildJsContext();
            getLogger().log('d', "On Creation of hybrid jsContext %s", jsContext);
            return jsContext;
        }

        /**
         * When recording is off, the fixed session id literal replaces the real one. clse and rto
         * are added only when non-empty, and a nested config object carries both recording flags
         * and a report path. For cuidPrefix "ab/" and appId "x" the path begins
         * "/ab/thickclient/report/x/". Every backslash is stripped from the output, which also
         * undoes JSONObject's "\/" escaping. Returns null if building fails.
         */
        public final String buildJsContext() {
            try {
                JSONObject ctx = new JSONObject();
                String sid = recordingEnabled ? sessionId : "11111111-1111-1111-1111-111111111111";
                ctx.put("sessionId", sid);
                if (contextProvider != null) {
                    String clse = contextProvider.getClse();
                    String rto = contextProvider.getRto();
                    if (!TextUtils.isEmpty(clse)) {
                        ctx.put("clse", clse);
                    }
                    if (!TextUtils.isEmpty(rto)) {
                        ctx.put("rto", rto);
                    }
                }
                JSONObject config = new JSONObject();
                config.put("recordingEnabled", recordingEnabled);
                config.put("domRecordEnabled", domRecordingEnabled);
                config.put("mobileReportURI", String.format("/%sthickclient/report/%s/glassbox", cuidPrefix, appId));
                ctx.put("config", config);
                return ctx.toString().replace("\\", "");
            } catch (JSONException e) {
                getLogger().e('e', "failed to build jsContext", e);
            }
            return null;
        }

        public void update(String appId, String cuidPrefix, String sessionId, com.soltefen.mobile.service.ConnectionState.SessionInfo contextProvider, boolean recordingEnabled, boolean domRecordingEnabled) {
            this.appId = appId;
            this.cuidPrefix = cuidPrefix;
            this.sessionId = sessionId;
            this.contextProvider = contextProvider;
            this.recordingEnabled = recordingEnabled;
            this.domRecordingEnabled = domRecordingEnabled;
        }

        /**
         * Keeps the identifiers and only switches recording on, with DOM recording taken from the
         * argument.
         */
        public void enable(boolean domRecordingEnabled) {
            update(appId, cuidPrefix, sessionId, contextProvider, true, domRecordingEnabled);
        }

        /**
         * Replaces the session id with the fixed literal and switches both recording flags off,
         * keeping app id, prefix and context provider.
         */
        public void disable() {
            update(appId, cuidPrefix, "11111111-1111-1111-1111-111111111111",  contextProvider,  false, false);
        }
    }

}
