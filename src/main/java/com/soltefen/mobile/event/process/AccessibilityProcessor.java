/*
 * Runs an accessibility scan of an event's view on the UI thread and attaches the scan's JSON
 * result to the event. process2 filters events by the enabled flag, by whether the event is
 * finished, and by the event's action type. runAnalysis then wraps the event in an
 * AccessibilityTask, blocks on the UI executor for up to 1100 ms, and copies the task's result
 * into the event extras. load refreshes the enabled flag from feature switches, starts or stops
 * the bridge to match, and passes selector settings to it. The enabled field is the state that
 * load and process2 share.
 */
package com.soltefen.mobile.event.process;

import android.app.Activity;
import android.view.View;

import com.soltefen.mobile.async.HandlerUiExecutor;
import com.soltefen.mobile.async.UiThreadExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.handlers.EventProcessor;
import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;
import com.soltefen.mobile.exceptions.AbortException;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.external.accessibility.AccessibilityBridge;
import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.FeatureSource;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.utils.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.Collection;

import org.json.JSONObject;

public class AccessibilityProcessor extends EventProcessor implements FeatureSource {

    public static final Logger2 LOG = LoggerFactory.getLogger(AccessibilityProcessor.class);
    public final FeatureSwitches configuration;
    public final ViewStackManager sessionContext;
    public final UiThreadExecutor asyncExecutor;
    public final AccessibilityBridge analyzer;
    /**
     * Starts true in the constructor, so events are analyzed before the first load; each load
     * replaces it with the accessibility feature flag.
     */
    public boolean enabled;

    /**
     * Carries one event's scan to the UI executor; the bridge callback fills result only on
     * success, and the caller reads it after the wait ends.
     */
    public static class AccessibilityTask implements UiThreadExecutor.UiAction {

        /**
         * Weak references let the view and activity be collected while the task is queued, so run2
         * may see null for either.
         */
        public final WeakReference<View> viewRef;
        public final WeakReference<Activity> activityRef;
        public final AccessibilityBridge analyzer;

        public JSONObject result;
        public final EventInfo context;

        public AccessibilityTask(EventInfo analysisContext, Activity activity, AccessibilityBridge analyzer) {
            context = analysisContext;
            viewRef = new WeakReference<>(analysisContext.getView());
            // A null activity keeps no reference and is handed to the bridge as null; runAnalysis
            // passes null for non-activity event types.
            activityRef = activity != null ? new WeakReference<>(activity) : null;
            this.analyzer = analyzer;
        }

        /**
         * Invoked by the executor when the wait limit passes; it only records the timeout on the
         * event and leaves result null.
         */
        @Override
        public void onTimeout() {
            getLogger().log('e', "Error AccessibilityAnalyzer timed out!");
            context.putAttribute("Accessibility_TimeOut", "Error AccessibilityAnalyzer timed out!");
        }

        /**
         * The callback either records the bridge's error on the event or stores the JSON as
         * result. In both cases it signals completion, so the executor's wait can end before its
         * limit.
         */
        @Override
        public void run2(HandlerUiExecutor.CompletionListener completionListener) {
            Activity activity = (activityRef != null) ? activityRef.get() : null;
            View root = viewRef.get();
            String eventKey = context.getEventKey();
            String screenName = context.getScreenInfo().getClassName();
            Collection<Integer> hashstableIds = context.getHashCodes();
            analyzer.collectViewData(activity, root, eventKey, screenName, hashstableIds, json -> {
                if (json.has("onError")) {
                    String error = String.format("AccessibilityAnalyzer returned error %s", JsonUtils.safeGetString(json, "onError"));
                    context.putAttribute("AccessibilityProcessorAccessibility_Error", error);
                    getLogger().log('e', error);
                } else {
                    getLogger().log('i', "Result: %s", json);
                    result = json;
                }
                if (completionListener != null) {
                    completionListener.onComplete();
                }
            });
        }
    }

    /**
     * Collaborators are looked up in the registry by numeric key and cast, so a component of
     * another type fails here with ClassCastException. The bridge receives the plugin type through
     * setScreenName right away.
     */
    public AccessibilityProcessor(UiThreadExecutor asyncExecutor, ComponentRegistry context) {
        super(context);
        this.asyncExecutor = asyncExecutor;
        configuration = (FeatureSwitches) context.getComponent(12);
        sessionContext = (ViewStackManager) super.context.getComponent(2);
        analyzer = (AccessibilityBridge) super.context.getComponent(37);
        enabled = true;
        String resolvedPluginType = resolvePluginType(context);
        analyzer.setScreenName(resolvedPluginType);
    }

    @Override
    public Collection<Integer> getCapabilities() {
        return Configuration2.CAPABILITY_IDS;
    }

    /**
     * Falls back to AndroidNative when the configuration holds no pluginType value.
     */
    public final String resolvePluginType(ComponentRegistry context) {
        ConfigurationService2 configService = (ConfigurationService2) context.getComponent(3);
        String pluginType = (String) configService.getValue("pluginType");
        if (pluginType == null) {
            pluginType = "AndroidNative";
        }
        return pluginType;
    }

    public static Logger2 getLogger() {
        return LOG;
    }

    /**
     * Every path returns Processed. The first two skips leave an attribute explaining why, while a
     * non-activity event action skips silently.
     */
    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, final EventInfo info, AnimationSegmentTracker tracker) throws EventProcessingException {

        if (!enabled) {
            info.putAttribute("AccessibilityProcessor_FeatureOff", "skip accessibility analyzer feature is set to off.");
            getLogger().log('d', "skip accessibility analyzer feature is set to off.");
            return ProcessResult.Processed;
        }

        if (!info.isFinished()) {
            info.putAttribute("AccessibilityProcessor_BtmNotTaken", "skip accessibility analyzer if there is no snapshot.");
            getLogger().log('d', "skip accessibility analyzer if there is no snapshot.");
            return ProcessResult.Processed;
        }

        if (info.getEventAction() != EventType.Activity) {
            return ProcessResult.Processed;
        }

        // The top activity is fetched only when the processing event type is Activity; any other
        // type sends a null activity to the bridge.
        Activity topActivity = (eventType == ProcessEventTypes.EventType.Activity) ? sessionContext.getTopActivity() : null;
        runAnalysis(info, topActivity);
        return ProcessResult.Processed;
    }

    /**
     * Blocks the calling thread for up to 1100 ms. An AbortException is stored as an attribute
     * instead of propagating. Extras are set in every case, and they stay null unless the bridge
     * callback succeeded.
     */
    public final void runAnalysis(final EventInfo eventInfo, Activity topActivity) {
        AccessibilityTask task = new AccessibilityTask(eventInfo, topActivity, analyzer);
        try {
            asyncExecutor.executeAndWait(task, 1100L);
        } catch (AbortException e) {
            eventInfo.putAttribute("AccessibilityProcessor_Execution amd waiting", "error: " + e.getMessage());
        }
        eventInfo.setExtras(task.result);
    }

    /**
     * Starts the bridge when enabled and shuts it down otherwise; load calls this every time, so
     * repeated loads repeat the call.
     */
    public final void setAnalyzerEnabled(boolean isEnabled) {
        if (isEnabled) {
            analyzer.initialize();
        } else {
            analyzer.shutdown();
        }
    }

    /**
     * Selector settings are passed to the bridge even when the feature is off.
     */
    @Override
    public void load(Configuration2 configService) {
        enabled = configuration.isEnabled(FeatureFlag.accessibility);
        setAnalyzerEnabled(enabled);

        SelectorBuilderSettings selectorBuilderSettings = SelectorBuilderSettings.load(configService);
        analyzer.handleEvent(selectorBuilderSettings);
    }
}
