/*
 * Describes what an event refers to: a kind string, an open property map, and optional UI
 * references such as an activity class, fragment tag, views, a dialog and a callback. The
 * constructors and ofView fill in different subsets of these fields. Typed getters read well-known
 * keys from the property map and fall back to sentinel values.
 */
package com.soltefen.mobile.event;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class EventTarget {
    public static final Logger2 LOG = LoggerFactory.getLogger(EventTarget.class);
    /**
     * This one instance is shared, so any property put on it is seen by every holder of it.
     */
    public static final EventTarget NULLABLE_TARGET = new EventTarget("NULLABLE");
    public final String kind;
    public final Map<String, Object> properties;
    public String title;
    public Class<? extends Activity> activityClass;
    public String fragmentTag;
    public View view;
    public View contentView;
    public EventDispatcher.EventType callback;
    public WeakReference<Dialog> dialogRef;

    public EventTarget(String kind) {
        this.kind = kind;
        properties = new HashMap<>();
    }

    /**
     * Stores the caller's map itself, so later changes through either reference are visible to
     * both.
     */
    public EventTarget(String kind, Map<String, Object> properties) {
        this.kind = kind;
        this.properties = properties;
    }

    /**
     * Fixes the kind to "FragmentLoaded" and records the activity, title, fragment tag and both
     * views.
     */
    public EventTarget(Class<? extends Activity> activityClass, String title, String tag, View view,
                       View contentView) {
        this("FragmentLoaded");
        this.activityClass = activityClass;
        fragmentTag = tag;
        this.title = title;
        this.view = view;
        this.contentView = contentView;
    }

    /**
     * Fixes the kind to "Dialog" and sets only the view; the property map starts empty.
     */
    public static EventTarget ofView(View view) {
        EventTarget e = new EventTarget("Dialog");
        e.view = view;
        return e;
    }

    public String getTitle() {
        return title;
    }

    public Class getActivityClass() {
        return activityClass;
    }

    public String getKind() {
        return kind;
    }

    public <T> T getProperty(String propertyKey) {
        return readProperty(propertyKey);
    }

    public EventDispatcher.EventType getCallback() {
        return callback;
    }

    public void setCallback(EventDispatcher.EventType callback) {
        this.callback = callback;
    }

    public Map<String, Object> getProperties() {
        return properties;
    }

    public void putProperty(String key, Object value) {
        properties.put(key, value);
    }

    public final <T> T readProperty(String propertyKey) {
        try {
            return (T) properties.get(propertyKey);
        } catch (ClassCastException e) {
            LOG.logThrowable('e', "Can't cast object %s for propertyKey %s. returning null", e, propertyKey);
            return null;
        }
    }

    /**
     * Returns 0 when "type" is absent or not an Integer.
     */
    public int getType() {
        Object t = properties.get("type");
        if (t instanceof Integer) {
            return (Integer) t;
        }
        return 0;
    }

    public View getView() {
        return view;
    }

    /**
     * Returns -1 when "flutterViewId" is absent or not an Integer.
     */
    public int getFlutterViewId() {
        Object t = properties.get("flutterViewId");
        if (t instanceof Integer) {
            return (Integer) t;
        }
        return -1;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * The dialog is held through a weak reference, so this returns null when none was set or the
     * dialog has been collected.
     */
    public Dialog getDialog() {
        return dialogRef == null ? null : dialogRef.get();
    }
}
