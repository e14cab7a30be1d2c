/*
 * Holds the view mapping engine that finds and describes views drawn by an external plugin, and
 * answers queries about them. NOOP_ENGINE is a sentinel whose methods return null, false or empty
 * values. create installs it, and hasEngine tests for it by identity so callers can skip plugin
 * work. initVersion reads the plugin version once per app version code, caches it in the key-value
 * store, and hands the parsed version to the engine. viewLimit caps how many plugin views a caller
 * collects, and reachedViewLimit checks it.
 */
package com.soltefen.mobile.event.process.handlers;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.event.process.handlers.plugins.PluginViewProvider;
import com.soltefen.mobile.event.process.plugin.PluginViewData;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.external.plugins.engines.ViewMappingEngine;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.service.configuration.Version;
import com.soltefen.mobile.utils.AssetReader;
import com.soltefen.mobile.utils.KeyValueStore2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A wrapper for external engine functionality.
 */
public final class PluginEngineWrapper implements PluginViewProvider {
    public static final Logger2 logger = LoggerFactory.getLogger(PluginEngineWrapper.class);
    /**
     * Each method returns null, false, an empty set or a fixed version name, and the setters do
     * nothing.
     */
    public static final ViewMappingEngine NOOP_ENGINE = new ViewMappingEngine() {
        @Override
        public Map<String, Object> buildViewInfo(Point origin, View v) {
            return null;
        }

        @Override
        public List<Rect> getViewBounds() {
            return null;
        }

        @Override
        public Map<String, Object> getViewAttributes(View view) {
            return null;
        }

        @Override
        public boolean isExcluded(View view) {
            return false;
        }

        @Override
        public void applyConfiguration(Version version) {
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public View findView(Map<String, Object> treeMap) {
            return null;
        }

        @Override
        public View getParentView(View v) {
            return null;
        }

        @Override
        public void setActive(boolean enabled) {
        }

        @Override
        public boolean isHidden(View view) {
            return false;
        }

        @Override
        public Collection<Integer> getViewIds(View view) {
            return Collections.EMPTY_SET;
        }

        @Override
        public String getVersion() {
            return "NOOP";
        }
    };
    public final ViewMappingEngine engine;
    public final DeviceInfo model;
    /**
     * Starts at 4. ExternalPluginViewFinderProcessor.load may replace it with a positive
     * configured value.
     */
    public int viewLimit;

    public PluginEngineWrapper(ViewMappingEngine engine, DeviceInfo model) {
        this.engine = engine;
        this.model = model;
        this.viewLimit = 4;
    }

    /**
     * Because engine is final, a wrapper built here always reports hasEngine as false.
     */
    public static PluginEngineWrapper create(DeviceInfo dm) {
        return new PluginEngineWrapper(NOOP_ENGINE, dm);
    }

    @Override
    public Map<String, Object> buildPluginMap(boolean getViewInfo, View decorView, Rect bounds) {
        return collectData(getViewInfo, decorView, bounds);
    }

    @Override
    public View extractSynthView(PluginViewData viewData) {
        Map<String, Object> treeMap = viewData.getTreeMap();
        return engine.findView(treeMap);
    }

    public final Version parseConfiguration(String configuration) {
        // A NumberFormatException or NullPointerException from the Version constructor yields
        // null, and initVersion still passes that null to applyConfiguration.
        try {
            return new Version(configuration);
        } catch (NumberFormatException | NullPointerException nfe) {
            return null;
        }
    }

    public List<Rect> collectRects(TouchEvent2 eventContext) {
        // Stays null when there is no engine, and may also be null when the engine returns none,
        // so callers must handle null.
        List<Rect> pluginRects = null;
        boolean pluginExists = hasEngine();
        if (!pluginExists) {
            if (eventContext != null) {
                // The error is recorded only when an event is given; with a null event the null
                // result comes back without any note.
                eventContext.putAttribute("Handler Error", "External platform plugin engine was not set");
            }
            return pluginRects;
        }
        long startTime = System.currentTimeMillis();
        pluginRects = engine.getViewBounds();

        if (pluginRects != null) {
            logger.log('d', "Handler successfully retrieved rects. Time: %d ms", System.currentTimeMillis() - startTime);
        }
        return pluginRects;
    }


    public Map<String, Object> collectViewData(View decorView, Rect bounds) {
        bounds = bounds == null ? scratchRect : bounds;
        // The engine gets the bounds' top-left corner as its origin; for example, bounds (10, 20,
        // 300, 400) give origin (10, 20).
        Point origin = new Point(bounds.left, bounds.top);
        return engine.buildViewInfo(origin, decorView);
    }


    public void initVersion(AssetReader pluginAssetReader, KeyValueStore2 kvs) {
        // if the plugin version was already saved for the current app version code, use it
        // instead of reading the version from the assets again
        int appVersionCode = model.getAppVersionCode();

        String version;
        // This is 0 when nothing has been saved, which forces the resource read below.
        int savedVersioCode = kvs.getInt("ver_code_saved_key", 0);
        // Example: a saved code of 42 with a current code of 42 reuses the stored string, while a
        // new build with code 43 reads the resource again and overwrites both entries.
        if (savedVersioCode > 0 && appVersionCode == savedVersioCode) {
            version = kvs.getString("gblx_c_plugin_ver_str_key", null);
        } else {
            // The line read here is saved as it is, even if null, so a later run with the same
            // code reuses it without reading again.
            version = pluginAssetReader.readResourceFirstLine("META-INF/androidx.compose.ui_ui.version");
            kvs.putInt("ver_code_saved_key", appVersionCode);
            kvs.putString("gblx_c_plugin_ver_str_key", version);
        }
        // parse Configuration
        Version parsedVersion = parseConfiguration(version);
        engine.applyConfiguration(parsedVersion);
    }

    public boolean reachedViewLimit(Collection<View> visited) {
        // Example: with a limit of 4, three visited views give false and four give true.
        return visited.size() >= viewLimit;
    }


    public Map<String, Object> collectData(boolean getViewData, View surfaceView, Rect bounds) {
        // getViewData chooses between a map positioned from the bounds' origin and the engine's
        // plain attribute map for the view.
        return getViewData ?
                collectViewData(surfaceView, bounds) :
                engine.getViewAttributes(surfaceView);
    }

    public boolean isExternalPluginView(View surfaceView) {
        return hasEngine() && engine.isHidden(surfaceView);
    }

    public boolean isManagedView(View surfaceView) {
        // With the no-op engine, both tests are false.
        return engine.isExcluded(surfaceView) || isExternalPluginView(surfaceView);
    }

    public boolean isEngineDrawnView(View view) {
        return hasEngine() && engine.isExcluded(view);
    }

    public boolean hasEngine() {
        return engine != NOOP_ENGINE;
    }
}
