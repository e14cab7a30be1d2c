package com.soltefen.mobile.event.process.handlers;

import android.view.View;

import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.utils.callbacks.Callback2;

import java.util.Map;

/**
 * Post-capture tree check as a standalone callback. A failed fetch is reported as an error. A
 * non-null treeMap that differs from the fetched tree yields TreeChangedException. Otherwise the
 * fetched tree is delivered.
 */
public class TreeVerificationCallback extends FlutterPluginRecorder.FlutterTreeCallback {

    public final Callback2 callback;
    /**
     * Capture exception forwarded unchanged together with a delivered tree.
     */
    public final Exception ex;
    public final Map treeMap;
    public final View view;
    public final FlutterPluginRecorder flutterPluginRecorder;
    public final TouchEvent2 touchEvent;

    public TreeVerificationCallback(FlutterPluginRecorder flutterPluginRecorder, TouchEvent2 touchEvent, Callback2 callback, Map treeMap, View view, Exception ex) {
        this.flutterPluginRecorder = flutterPluginRecorder;
        this.touchEvent=touchEvent;
        this.callback = callback;
        this.treeMap = treeMap;
        this.view = view;
        this.ex = ex;
    }

    @Override
    public void onResult(Map<String, Object> startTree2, boolean success, Exception exception) {
        if (!success) {
            FlutterPluginRecorder.reportFetchError(flutterPluginRecorder, touchEvent, callback, exception);
        } else if (treeMap != null && !treeMap.equals(startTree2)) {
            if (touchEvent != null) {
                touchEvent.report("Flutter", "Tree verification failed - trees not equal");
            }

            callback.onResult(null, false, new FlutterPluginRecorder.TreeChangedException());
        } else {
            FlutterPluginRecorder.deliverTree(flutterPluginRecorder, view, startTree2, callback, ex);
        }
    }
}
