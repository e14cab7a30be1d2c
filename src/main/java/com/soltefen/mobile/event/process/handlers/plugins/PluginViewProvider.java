package com.soltefen.mobile.event.process.handlers.plugins;

import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.event.process.plugin.PluginViewData;

import java.util.Map;

public interface PluginViewProvider {

    /**
     * Interface fields are implicitly public static final, so this one Rect is shared by every
     * implementation.
     */
    Rect scratchRect = new Rect();

    /**
     * Build part of the map needed by the plugin.
     *
     * @param isPartOfPopupView     part of a dialog or not.
     * @param view                  the actual view.
     * @param rawViewCoordinateSpec the view coordinate spec.
     * @return the built map.
     */
    default Map<String,Object> buildPluginMap(boolean isPartOfPopupView, View view, Rect rawViewCoordinateSpec){
        // Providers keeping this default add nothing when native views are stitched, because null
        // maps are skipped.
        return null;
    };

    /**
     * Returns the synthesized view.
     *
     * @param pluginViewData container of all the plugin view information.
     * @return returns the synth view.
     */
    View extractSynthView(PluginViewData pluginViewData);
}
