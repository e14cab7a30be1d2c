package com.ralvirio.mobile.domain_common.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Soft keyboard helpers: closing, toggling and hiding it, and telling listeners when it shows or
 * hides. A listener watches the layout of its activity's content view: the keyboard counts as shown
 * while more than a fifth of that view is covered.
 */
public class KeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    private static final float KEYBOARD_MIN_RATIO = 0.2f;
    private static final Map<SoftKeyboardToggleListener, KeyboardListener> listeners = new HashMap<>();

    private final SoftKeyboardToggleListener callback;
    private final View rootView;
    private Boolean wasVisible;

    private KeyboardListener(Activity activity, SoftKeyboardToggleListener listener) {
        callback = listener;
        rootView = activity.findViewById(android.R.id.content);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getRootView().getHeight();
        boolean isVisible = height > 0 && (height - visible.bottom) > height * KEYBOARD_MIN_RATIO;
        if (callback != null && (wasVisible == null || wasVisible != isVisible)) {
            wasVisible = isVisible;
            callback.onToggleSoftKeyboard(isVisible);
        }
    }

    private void removeListener() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        removeKeyboardToggleListener(listener);
        listeners.put(listener, new KeyboardListener(activity, listener));
    }

    public static void removeKeyboardToggleListener(SoftKeyboardToggleListener listener) {
        KeyboardListener keyboardListener = listeners.remove(listener);
        if (keyboardListener != null) {
            keyboardListener.removeListener();
        }
    }

    public static void removeAllKeyboardToggleListeners() {
        for (KeyboardListener keyboardListener : listeners.values()) {
            keyboardListener.removeListener();
        }
        listeners.clear();
    }

    /** Closes the keyboard opened for the window that holds view. */
    public static void forceCloseKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the keyboard when it is hidden and hides it when it is shown. */
    public static void toggleKeyboardVisibility(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    /** Hides the keyboard from the activity's focused view (or its content when nothing has focus). */
    public static void hideKeyBoard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        forceCloseKeyboard(focused != null ? focused : activity.findViewById(android.R.id.content));
    }
}
