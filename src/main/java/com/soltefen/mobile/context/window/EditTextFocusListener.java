/*
 * Listens for global focus changes in a view tree. When focus lands on an EditText and
 * adaptEditTexts is set, it passes that view to the AdaptableViewFilter; focus moving to any other
 * kind of view is ignored.
 */
package com.soltefen.mobile.context.window;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.view.adapters.AdaptableViewFilter;

public class EditTextFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    public final static Logger2 LOG = LoggerFactory.getLogger(EditTextFocusListener.class);
    public final AdaptableViewFilter adapter;
    public final boolean adaptEditTexts;

    public EditTextFocusListener(AdaptableViewFilter adapter, boolean adaptEditTexts) {
        this.adapter = adapter;
        this.adaptEditTexts = adaptEditTexts;
    }

    @Override
    public void onGlobalFocusChanged(View view, View view2) {
        // The second argument is the view gaining focus, so the view losing focus plays no part.
        if (view2 instanceof EditText) {
            LOG.log('d', "The touch action was preformed on an EditText View!");
            // The flag is tested first, so adapt is never called while adapting is off. Its
            // boolean result only decides whether success is logged.
            if (adaptEditTexts && adapter.adapt(view2)) {
                LOG.log('d', "successfully adapted edit text");
            }
        }
    }
}
