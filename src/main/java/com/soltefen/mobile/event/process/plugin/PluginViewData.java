/*
 * Holds one plugin window's tree maps keyed by view hash, plus its synth root view, bounds, dialog
 * flag, type tag and raw native views. getTreeMap returns the single map when there is one, or a
 * screen-sized container whose "z" list holds every map when there are several, and caches that
 * result on first use. The data counts as empty only when it has neither tree maps nor native
 * views.
 */
package com.soltefen.mobile.event.process.plugin;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import app.session4.ApplicationProvider;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.factory.DeviceInfoProvider;
import com.soltefen.mobile.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Value Object that contains the data of a plugin window (synth root view, tree maps, native views etc..).
 */
public class PluginViewData {

    public static final Logger2 LOG = LoggerFactory.getLogger(PluginViewData.class);
    public final Map<Integer, Map<String, Object>> treeMapsByHash; // in this map currently we use only viewHashCode as key
    /**
     * Set by the first getTreeMap call that finds maps and returned unchanged on later calls, so
     * maps added afterwards do not show up in it.
     */
    public Map<String, Object> cachedTreeMap;
    public View synthRootView;
    public Rect bounds;
    public boolean fromDialog;
    public Collection<View> nativeViews;
    public String pluginType;

    public PluginViewData() {
        treeMapsByHash = new HashMap<>();
        cachedTreeMap = null;
        synthRootView = null;
        bounds = null;
        fromDialog = false;
        nativeViews = null;
    }

    /**
     * Appends pluginTreeMap to the container's "z" list; a null or empty map or container is
     * logged and ignored. The container needs a mutable list under "z", as createRootTreeMap
     * provides.
     */
    public static void stitchTreeMap(Map<String, Object> container,
                                     Map<String, Object> pluginTreeMap) {
        if (CollectionUtils.isMapEmpty(pluginTreeMap)) {
            LOG.log('e', "Cannot stitch Empty treeMap!");
            return;
        }

        if (CollectionUtils.isMapEmpty(container)) {
            LOG.log('e', "Cannot stitch on Empty container!");
            return;
        }

        final ArrayList<Map<String, Object>> pluginMapsList = (ArrayList<Map<String, Object>>) container.get("z");
        pluginMapsList.add(pluginTreeMap);
    }

    /**
     * Clears all the references in the nativeViews.
     */
    public void clearNativeViews() {
        // The collection is cleared in place before the reference is dropped, so any other holder
        // of the same collection also sees it empty.
        if (nativeViews != null) {
            nativeViews.clear();
        }
        nativeViews = null;
    }

    public void putTreeMap(int hashCode, Map<String, Object> pluginMap) {
        // Null or empty maps are rejected, leaving hasTreeMapFor false for that hash; a repeated
        // hash replaces the earlier map.
        if (CollectionUtils.isMapEmpty(pluginMap)) {
            LOG.log('e', "Error, passed pluginTreeMap: %s is NULL or EMPTY!", pluginMap);
            return;
        }
        treeMapsByHash.put(hashCode, pluginMap);
    }

    public void setSynthRootView(View synthRootView) {
        this.synthRootView = synthRootView;
    }

    public boolean hasTreeMapFor(int viewHashCode) {
        return treeMapsByHash.containsKey(viewHashCode);
    }

    public Collection<Map<String, Object>> getTreeMaps() {
        return treeMapsByHash.values();
    }

    public Rect getBounds() {
        return bounds;
    }

    public Map<String, Object> getFirstTreeMap() {
        Collection<Map<String, Object>> mappedPluginViewData = getTreeMaps();
        if (CollectionUtils.isCollectionEmpty(mappedPluginViewData)) {
            LOG.log('e', "Returning NULL, mappedPluginViewData values returned NULL or empty" +
                    " cannot fetch first Item!");
            return null;
        }
        // The backing map is a HashMap, so which entry comes first is not defined; getTreeMap
        // relies on this only when exactly one map exists.
        return mappedPluginViewData.iterator().next();
    }

    public Collection<View> getNativeViews() {
        return nativeViews;
    }

    public View getSynthRootView() {
        return synthRootView;
    }

    public Map<String, Object> getTreeMap() {
        if (cachedTreeMap != null){
            return cachedTreeMap;
        }

        // Example: with maps for two views, a new root container receives both in its "z" list;
        // with none, null is returned and nothing is cached.
        if (treeMapsByHash.size() == 1) {
            return cachedTreeMap = getFirstTreeMap();
        } else if (treeMapsByHash.size() > 1) {
            cachedTreeMap = createRootTreeMap();
            for (Map<String, Object> mapToStitch : getTreeMaps()) {
                stitchTreeMap(cachedTreeMap, mapToStitch);
            }
            return cachedTreeMap;
        } else {
            LOG.log('e', "Error, couldn't retrieve PluginMapTree, mappedPluginViewData might be NULL or EMPTY!");
            return null;
        }
    }

    public String getPluginType() {
        return pluginType;
    }

    public final Map<String, Object> createRootTreeMap() {
        Map<String, Object> rootMap = new HashMap<>();
        // The root spans the current application's display in pixels, anchored at (0,0).
        DisplayMetrics displayMetrics = DeviceInfoProvider.getContextDisplayMetrics(ApplicationProvider.getCurrentApplication());
        rootMap.put("a", "container");
        rootMap.put("x", 0f);
        rootMap.put("y", 0f);
        rootMap.put("w", displayMetrics.widthPixels);
        rootMap.put("h", displayMetrics.heightPixels);
        rootMap.put("z", new ArrayList<Map<String, Object>>());
        return rootMap;
    }

    public boolean isEmpty() {
        // Both parts must be absent; data holding only native views is not empty.
        return CollectionUtils.isMapEmpty(this.treeMapsByHash) && CollectionUtils.isCollectionEmpty(this.nativeViews);
    }

    public boolean isFromDialog() {
        return this.fromDialog;
    }

    public boolean hasNoType() {
        return pluginType == null;
    }
}
