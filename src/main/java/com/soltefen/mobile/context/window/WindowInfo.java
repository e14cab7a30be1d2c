/*
 * Describes a tracked window for the rest of the program: its root and child views, bounds, and
 * flags for visibility, scrolling, interactivity, touch, popup and animation state, plus methods
 * that paint it through a PaintHandler callback. Only the contract is defined here.
 */
package com.soltefen.mobile.context.window;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.soltefen.mobile.context.ContextKind;
import com.soltefen.mobile.event.process.handlers.FlutterPluginRecorder;
import com.soltefen.mobile.event.process.handlers.PaintHandler;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.utils.callbacks.Callback2;

import java.util.Collection;
import java.util.List;

/**
 * Extends WindowTarget, so each implementation also supplies the view and plugin tag that
 * WindowHooker reads when hooking.
 */
public interface WindowInfo extends WindowTarget {

    boolean isTracked();

    ContextKind.ContextType getDecorInfo();

    View getRootView3();

    void removeChildView(View view);

    Rect getBounds();

    boolean isScrollable();

    boolean isInteractive();

    boolean isVisible();

    List<View> getChildViews();

    void addChildView(View view);

    void paint(PaintHandler.PaintCallback paintCallback, TouchEvent2 touch);

    Collection<View> getAllViews();

    Activity getActivity();

    boolean isPopup();

    boolean isTouchable();

    boolean isChildOf(WindowInfo windowInfo);

    boolean isAnimating();

    /**
     * Like paint, but also passes a callback that receives
     * FlutterPluginRecorder.FlutterTreeData.
     */
    void paintAsync(PaintHandler.PaintCallback callback,
                    TouchEvent2 touch,
                    Callback2<FlutterPluginRecorder.FlutterTreeData> uqeCallback);
}
