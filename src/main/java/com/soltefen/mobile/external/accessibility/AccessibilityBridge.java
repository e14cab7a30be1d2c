/*
 * Defines the contract for an accessibility integration that gathers view data for a screen,
 * tracks the current screen name and reacts to selector-building settings. A shared do-nothing
 * instance lets callers hold a non-null bridge when no integration is present.
 */
package com.soltefen.mobile.external.accessibility;

import android.app.Activity;
import android.view.View;

import com.soltefen.mobile.event.process.handlers.SelectorBuilderSettings;

import java.util.Collection;
import java.util.function.Consumer;

import org.json.JSONObject;

public interface AccessibilityBridge {

    /**
     * Every method here has an empty body, so collectViewData never invokes its consumer and
     * initialize and shutdown have no effect.
     */
    AccessibilityBridge NO_OP = new AccessibilityBridge() {
        @Override
        public void collectViewData(Activity activity,
                                    View view,
                                    String screenName,
                                    String activityName,
                                    Collection<Integer> viewIds,
                                    Consumer<JSONObject> consumer) {
        }

        @Override
        public void setScreenName(String name) {

        }

        @Override
        public void handleEvent(SelectorBuilderSettings selectorBuilderSettings) {

        }

        @Override
        public void initialize() {
        }

        @Override
        public void shutdown() {
        }
    };

    /**
     * Returns nothing, so any collected view data reaches the caller only through the consumer
     * argument, as a JSONObject.
     */
    void collectViewData(Activity activity,
                         View view,
                         String screenName,
                         String activityName,
                         Collection<Integer> viewIds,
                         Consumer<JSONObject> consumer);

    void setScreenName(String name);

    void handleEvent(SelectorBuilderSettings selectorBuilderSettings);

    void initialize();

    void shutdown();
}
