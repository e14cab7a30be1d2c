/*
 * Contract for an external component that maps between views and attribute maps. It finds a view
 * from attributes, describes a view at a screen point, and reports bounds, ids, the parent view,
 * and excluded or hidden state. It also applies versioned configuration and exposes readiness and
 * an active switch.
 */
package com.soltefen.mobile.external.plugins.engines;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.components.ExternalComponent;
import com.soltefen.mobile.service.configuration.Version;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface ViewMappingEngine extends ExternalComponent {

    View findView(Map<String, Object> viewAttributes);

    Map<String, Object> buildViewInfo(Point screenPoint, View view);

    String getVersion();

    boolean isReady();

    View getParentView(View view);

    boolean isExcluded(View view);

    boolean isHidden(View view);

    void applyConfiguration(Version version);

    Map<String, Object> getViewAttributes(View view);

    void setActive(boolean active);

    List<Rect> getViewBounds();

    Collection<Integer> getViewIds(View view);
}
