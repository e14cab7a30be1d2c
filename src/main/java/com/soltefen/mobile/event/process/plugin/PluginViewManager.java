package com.soltefen.mobile.event.process.plugin;

import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.context.window.WindowInfo;
import com.soltefen.mobile.event.process.handlers.FlutterPluginRecorder;
import com.soltefen.mobile.event.process.handlers.PluginEngineWrapper;
import com.soltefen.mobile.event.process.handlers.plugins.PluginViewProvider;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Manages the PluginViewData collected from plugin windows and keeps the type of the
 * last added plugin data (1 = F-Plugin, 2 = C-Plugin, -1 = error).
 */
public class PluginViewManager {

    public final static Logger2 LOG = LoggerFactory.getLogger(PluginViewManager.class);
    public final List<PluginViewData> pluginViews;
    /**
     * Starts at 0, so none of isCPlugin, isFPlugin or isError holds until something is added.
     */
    public int lastPluginType;

    public PluginViewManager() {
        this.pluginViews = new ArrayList<>();
        lastPluginType = 0;
    }

    /**
     * The extracted view is cached on the data, so the provider runs again only while extraction
     * keeps returning null.
     */
    public final View ensureSynthRootView(PluginViewData pluginData, PluginViewProvider viewProvider) {
        if (pluginData.getSynthRootView() != null) {
            return pluginData.getSynthRootView();
        } else {
            View extractedView = viewProvider.extractSynthView(pluginData);
            if (extractedView == null) {
                LOG.log('e', "Extracting SynthRootView from %s returned NULL!", pluginData);
                return null;
            }
            pluginData.setSynthRootView(extractedView);
            return extractedView;
        }
    }

    /**
     * Finds the {@link PluginViewData} whose {@link PluginViewData#hasTreeMapFor(int)} is true
     * for the provided hash code, or null if none was found.
     */
    public PluginViewData findPluginDataByHash(int viewHashCode) {
        // When several entries hold a map for the hash, the earliest added wins.
        for (PluginViewData pluginViewData : pluginViews) {
            if (pluginViewData.hasTreeMapFor(viewHashCode)) {
                return pluginViewData;
            }
        }
        return null;
    }

    /**
     * Creates and adds a C-Plugin {@link PluginViewData} for the given view, typed as dialog or activity.
     */
    public PluginViewData addDialogPluginData(View view, PluginEngineWrapper pluginEngine, boolean fromDialog, Rect rect) {
        // fromDialog picks the type suffix and is passed to the engine, but the data's own
        // fromDialog and bounds stay unset.
        final Map<String, Object> map = pluginEngine.collectData(fromDialog, view, rect);
        if (CollectionUtils.isMapEmpty(map)) {
            LOG.log('e', "Failed building PluginViewData, mapTree of C-Plugin returned null or empty");
            return null;
        }

        final View synthView = pluginEngine.synthViewBuilder.buildSynthView(map);
        if (synthView == null) {
            LOG.log('e', "Failed building PluginViewData, C-SynthView returned null");
            return null;
        }
        PluginViewData pluginViewData = new PluginViewData();
        pluginViewData.pluginType = "C-Plugin_".concat(fromDialog ? "Dialog" : "Activity");
        // A C-Plugin type, so adding this never clears existing data.
        pluginViewData.putTreeMap(view.hashCode(), map);
        pluginViewData.setSynthRootView(synthView);
        if (!addPluginData(pluginViewData)) {
            LOG.log('e', "Adding %s failed!", pluginViewData);
            return null;
        }
        return pluginViewData;
    }

    /**
     * Adds F-PluginViewData to the Manager.
     *
     * @return returns the added pluginViewData, NULL if Data is empty or adding failed.
     */
    public PluginViewData addFPluginData(WindowInfo windowInfo, FlutterPluginRecorder.FlutterTreeData treeData) {
        // The dialog flag comes from the window's animating state.
        boolean fromDialog = windowInfo.isAnimating();
        int viewHash = treeData.viewHash;
        Map<String, Object> map = treeData.pluginMap;
        View synthView = treeData.getView();
        PluginViewData pluginViewData = new PluginViewData();
        pluginViewData.putTreeMap(viewHash, map);
        // putTreeMap drops a null or empty map and no native views are set, so empty here means
        // the tree map was missing.
        if (pluginViewData.isEmpty()) {
            LOG.log('e', "PluginViewData empty! No ViewData added, returning null");
            return null;
        }

        if (synthView != null) {
            pluginViewData.setSynthRootView(synthView);
        }

        pluginViewData.fromDialog = fromDialog;
        pluginViewData.bounds = windowInfo.getBounds();
        // The window tag must be "F-Plugin_Activity" or start with "C-Plugin_"; otherwise
        // addPluginData rejects the data.
        pluginViewData.pluginType = windowInfo.getPluginTag();
        if (!addPluginData(pluginViewData)) {
            LOG.log('e', "Adding PluginViewData of type F-Plugin failed!");
            return null;
        }
        return pluginViewData;
    }

    /**
     * Handles adding F-PluginViewData using the passed {@link PluginViewProvider} helper class,
     * and ensuring that the {@link PluginViewData} has a synth view.
     *
     * @param windowInfo            - The windowInfo which contains the F data needed.
     * @param treeData              - The FlutterData to add to the data manager.
     * @param flutterPluginRecorder - The helper to be used
     *
     * @return - Returns the Plugin data added to the manager
     */
    public PluginViewData processFPluginView(WindowInfo windowInfo,
                                             FlutterPluginRecorder.FlutterTreeData treeData,
                                             FlutterPluginRecorder flutterPluginRecorder) {
        // Data is registered before the synth view is checked, so it stays in the manager even
        // when this returns null.
        PluginViewData pluginViewData = addFPluginData(windowInfo, treeData);

        if (pluginViewData == null) {
            LOG.log('e', "Failed process PluginSynthView of type F-PluginViewData");
            return null;
        }

        View synthView = pluginViewData.getSynthRootView();

        if (synthView == null) {
            synthView = ensureSynthRootView(pluginViewData, flutterPluginRecorder);
        }

        if (synthView == null) {
            LOG.log('e', "PluginSynthView is NULL on Process F-PluginViewData");
            return null;
        }

        return pluginViewData;
    }

    /**
     * Creates a PluginViewData that keeps the collected native views unprocessed.
     *
     * @param windowInfo     - Contains all the needed data for the plugin data to be built.
     * @param collectedViews - The native views of the plugin window.
     *
     * @return Returns the build PluginViewData.
     */
    public final PluginViewData createNativePluginData(WindowInfo windowInfo, List<View> collectedViews) {
        // Not added to the manager; maps are built later from the native views by
        // stitchPluginTrees.
        PluginViewData pluginViewData = new PluginViewData();
        boolean fromDialog = windowInfo.isAnimating();
        Rect bounds = windowInfo.getBounds();
        pluginViewData.fromDialog = fromDialog;
        pluginViewData.bounds = bounds;
        pluginViewData.nativeViews = collectedViews;
        pluginViewData.pluginType = windowInfo.getPluginTag();
        return pluginViewData;
    }

    /**
     * Returns pluginData by pluginType, or null if none has the stated type.
     */
    public PluginViewData findPluginDataByType(String pluginType) {
        for (PluginViewData pluginViewData : pluginViews) {
            // Data without a type never matches, and pluginType itself must not be null.
            if (pluginType.equals(pluginViewData.getPluginType())) {
                return pluginViewData;
            }
        }
        LOG.log('e', "No PluginViewData found with the stated type!");
        return null;
    }

    /**
     * Builds Native Plugin Data from all PluginNativeViews of the window and adds it to the manager.
     */
    public PluginViewData addNativePluginData(WindowInfo windowInfo,
                                              PluginEngineWrapper pluginEngine) {
        List<View> collectedViews = windowInfo.getChildViews();
        if (CollectionUtils.isCollectionEmpty(collectedViews)) {
            LOG.log('e', "No PluginNativeViews exists in %s", windowInfo);
            return null;
        }

        PluginViewData pluginData;
        // Past the engine's view limit the views are kept raw and mapped later in
        // collectPluginViews; otherwise their maps are collected now.
        if (pluginEngine.reachedViewLimit(collectedViews)) {
            pluginData = createNativePluginData(windowInfo, collectedViews);
        } else {
            pluginData = buildPluginDataFromViews(collectedViews, windowInfo, pluginEngine);
        }

        // Only the built path can be empty here, when no view yielded a map; raw data always holds
        // the non-empty view list.
        if (pluginData.isEmpty()) {
            LOG.log('e', "PluginViewData empty! No View data added, returning null");
            return null;
        }

        if (!addPluginData(pluginData)) {
            LOG.log('e', "Adding PluginViewData of type C-Plugin failed!");
            return null;
        }
        return pluginData;
    }

    /**
     * Finds the synth view of the needed plugin type, null if none can be found.
     */
    public View findSynthViewByType(String pluginType) {
        // Only looks data up; unlike findPluginView it never builds missing data.
        PluginViewData pluginViewData = findPluginDataByType(pluginType);
        if (pluginViewData == null) {
            return null;
        }

        View synthRootView = pluginViewData.getSynthRootView();
        if (synthRootView != null) {
            return synthRootView;
        }

        LOG.log('e', "No SynthView found with the stated type!");
        return null;
    }

    public final PluginViewData buildPluginDataFromViews(List<View> nativeViews, WindowInfo windowInfo, PluginEngineWrapper pluginEngine) {
        PluginViewData pluginViewData = new PluginViewData();
        boolean fromDialog = windowInfo.isAnimating();
        Rect bounds = windowInfo.getBounds();
        for (View view : nativeViews) {
            // Null views and null maps are skipped, and putTreeMap drops empty maps.
            if (view == null) {
                continue;
            }

            Map<String, Object> treeMap = pluginEngine.collectData(fromDialog, view, bounds);
            if (treeMap != null) {
                pluginViewData.putTreeMap(view.hashCode(), treeMap);
            }
        }
        pluginViewData.fromDialog = fromDialog;
        pluginViewData.bounds = bounds;
        pluginViewData.pluginType = windowInfo.getPluginTag();
        return pluginViewData;
    }

    public PluginViewData processCPluginData(WindowInfo windowInfo,
                                             PluginEngineWrapper pluginProvider) {
        // Data is registered before the synth view is built, so a failure below leaves it in the
        // manager.
        PluginViewData pluginViewData = addNativePluginData(windowInfo, pluginProvider);
        if (pluginViewData == null) {
            LOG.log('e', "Failed process PluginSynthView of type C-PluginViewData");
            return null;
        }

        View synthView = ensureSynthRootView(pluginViewData, pluginProvider);

        if (synthView == null) {
            LOG.log('e', "PluginSynthView is NULL on Process C-PluginViewData");
            return null;
        }

        return pluginViewData;
    }

    /**
     * Iterates the data, stitching the maps of native views and collecting the plugin data
     * that has a synth view.
     *
     * @param provider - helper object to build Plugin data.
     *
     * @return plugin data that have a synth view.
     */
    public Collection<PluginViewData> collectPluginViews(PluginViewProvider provider) {
        List<PluginViewData> synthesizedViewsData = new ArrayList<>();
        PluginViewData pluginData;
        for (PluginViewData pluginViewData : pluginViews) {
            pluginData = pluginViewData;

            // Untyped data is skipped before stitching, so its native views stay pending.
            if (pluginData.hasNoType()) {
                LOG.log('e', "PluginViewData: %s is skipped type is UNKNOWN", pluginData);
                continue;
            }

            // Runs first so maps from native views are in place before any synth view is
            // extracted. A synth view already set is kept as it is.
            stitchPluginTrees(pluginData, provider);
            View synthView = ensureSynthRootView(pluginData, provider);
            if (synthView == null) {
                LOG.log('e', "PluginViewData is skipped, Null returned getting SynthView");
                continue;
            }
            synthesizedViewsData.add(pluginViewData);
        }
        return synthesizedViewsData;
    }

    /**
     * Adds pluginViewData depending on its type.
     * Adding F-Plugin data clears the data added before.
     *
     * @param pluginViewData added to the data manager.
     *
     * @return true if added, else false (not added).
     */
    public final boolean addPluginData(PluginViewData pluginViewData) {
        boolean added = true;
        int pluginType = resolvePluginType(pluginViewData);
        // Recorded even when the data is rejected, so a failed add makes isError true and drops
        // the earlier F or C state.
        lastPluginType = pluginType;

        if (pluginType == -1) {
            // reason for fauilure is logged in the method resolvePluginType
            added = false;
        } else {
            // F-Plugin data replaces everything added before, while C-Plugin data accumulates.
            if (pluginType == 1 && !pluginViews.isEmpty()) {
                pluginViews.clear();
            }
            pluginViews.add(pluginViewData);
        }

        return added;
    }

    public PluginViewData getFirstPluginData() {
        if (CollectionUtils.isCollectionEmpty(pluginViews)) {
            LOG.log('e', "PluginDataMap is empty! returning NULL");
            return null;
        }
        // Insertion order, so after an F-Plugin add this is that F-Plugin data.
        return pluginViews.get(0);
    }

    /**
     * Resolves the plugin type of the {@link PluginViewData}.
     *
     * @return 1 for F-Plugin data, 2 for C-Plugin data,
     * -1 if the type is not set or isn't known.
     */
    public final int resolvePluginType(PluginViewData pluginViewData) {
        int type = -1;
        if (pluginViewData.hasNoType()) {
            LOG.log('e', "ERROR, pluginViewData type is not set!");
        } else {
            // F-Plugin needs an exact match, while any type starting with "C-Plugin_" counts as
            // C-Plugin, e.g. "C-Plugin_Dialog".
            if ("F-Plugin_Activity".equals(pluginViewData.getPluginType())) {
                type = 1;
            } else if (pluginViewData.getPluginType().startsWith("C-Plugin_")) {
                type = 2;
            } else {
                LOG.log('e', "ERROR, Couldn't determine the plugin type!");
            }
        }
        return type;
    }

    public Collection<View> collectSynthViews() {
        List<View> synthViews = new ArrayList<>();
        for (PluginViewData pluginViewData : pluginViews) {
            View synthView = pluginViewData.getSynthRootView();
            if (synthView != null) {
                synthViews.add(synthView);
            }
        }
        return synthViews;
    }

    public final void stitchPluginTrees(PluginViewData pluginViewData, PluginViewProvider pluginProvider) {
        Collection<View> nativeViews = pluginViewData.getNativeViews();
        // Native views are dropped after one pass even when no map was built, so later calls
        // stitch nothing more.
        if (!CollectionUtils.isCollectionEmpty(nativeViews)) {
            for (View view : nativeViews) {
                final Map<String, Object> map = pluginProvider.buildPluginMap(pluginViewData.isFromDialog(), view, pluginViewData.getBounds());
                if (map != null) {
                    pluginViewData.putTreeMap(view.hashCode(), map);
                }
            }
            pluginViewData.clearNativeViews();
        }
    }

    public boolean isCPlugin() {
        return lastPluginType == 2;
    }

    public boolean isFPlugin() {
        return lastPluginType == 1;
    }

    public boolean isError() {
        return lastPluginType == -1;
    }

    public boolean isEmpty() {
        return CollectionUtils.isCollectionEmpty(pluginViews);
    }
}
