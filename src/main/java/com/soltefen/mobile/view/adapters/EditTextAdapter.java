/*
 * Wraps an edit text's existing focus listener in a FocusListener that times how long the view
 * holds focus. On focus loss it dispatches a ViewFocusedChanged event carrying the view and
 * FocusTime, but only when the text has changed. adapt installs the wrapper once per view, and
 * detach forces the same report for a view that still holds it. Each wrapper keeps its own
 * stopwatch and the last text it saw, and it forwards every callback to the listener it replaced.
 */
package com.soltefen.mobile.view.adapters;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.utils.CallDepthTracker;
import com.soltefen.mobile.utils.Stopwatch2;
import com.soltefen.mobile.utils.StopwatchImpl;
import com.soltefen.mobile.view.ViewUtils;

/**
 * Wraps the focus listener of edit texts in order to report, when the focus is lost,
 * the changed text together with the time the view had focus.
 */
public class EditTextAdapter extends AbstractViewAdapter {

    public final ViewStackManager deviceContext;
    public final EventDispatcher dispatcher;
    public static final Logger2 logger = LoggerFactory.getLogger(EditTextAdapter.class);


    public EditTextAdapter(EventDispatcher dispatcher, ViewStackManager deviceContext) {
        super(EditText.class);
        this.dispatcher = dispatcher;
        this.deviceContext = deviceContext;
    }

    @Override
    public boolean adapt(View view) {
        if (view == null) {
            return false;
        }
        View.OnFocusChangeListener oldListener = view.getOnFocusChangeListener();
        boolean hadListener = oldListener != null;
        // Skipping an existing FocusListener keeps wrappers from nesting, which would run two
        // stopwatches and dispatch the same focus loss twice.
        if (hadListener && oldListener instanceof FocusListener) {
            //this means it already has our listener, no need to proceed
            logger.log('d', "edit text wasn't injected as it's already have a acmesdk listener.");
            return false;
        }
        View.OnFocusChangeListener newListener = new FocusListener(oldListener, new StopwatchImpl(),
                deviceContext.getTopActivityName(), view);
        view.setOnFocusChangeListener(newListener);
        logger.log('d', "editText injected with acmesdk focus listener proxy, edit text had listener : %b",
                hadListener);
        return true;
    }

    @Override
    public boolean detach(View view) {
        if (view == null) {
            return false;
        }

        boolean result = false;
        // Report the focus loss if the view holds our listener
        View.OnFocusChangeListener listener = view.getOnFocusChangeListener();
        // Only views carrying the wrapper are reported. The listener stays installed, so a later
        // focus loss can report again if the text changes again.
        if (listener instanceof FocusListener) {
            ((FocusListener) listener).reportFocusLost(view);
            result = true;
        }
        return result;
    }

    public class FocusListener implements View.OnFocusChangeListener {

        public final View.OnFocusChangeListener wrappedListener;
        public final Stopwatch2 stopwatch;
        public final String sessionId;
        public CharSequence previousText;
        /**
         * A single-space editable; text equal to it counts as no user input.
         */
        public final CharSequence emptyText = Editable.Factory.getInstance().newEditable(" ");

        public FocusListener(View.OnFocusChangeListener wrapped, Stopwatch2 stopwatch, String sessionId, View view) {
            this.wrappedListener = wrapped;
            this.stopwatch = stopwatch;
            stopwatch.start();
            this.sessionId = sessionId;
            // Recording the text at construction means text already present when the wrapper is
            // installed is not reported as user input.
            this.updatePreviousText(view);
        }

        /**
         * Text counts only when it is non-empty, differs from the single-space placeholder and
         * differs from the last recorded text. With previousText "abc", typing "abcd" and then
         * losing focus reports once and stores "abcd"; losing focus again without edits reports
         * nothing.
         */
        public final boolean hasUserText(View view) {
            Editable text = ((EditText) view).getText();
            return !TextUtils.isEmpty(text) && !TextUtils.equals(emptyText, text) && !TextUtils.equals(previousText, text);
        }

        public void reportFocusLost(View view) {
            // If there's an actual text, report a focus event.
            if (hasUserText(view)) {
                //Update the previous text field.
                updatePreviousText(view);
                // reports to the dispatcher the view together with the time it had focus.
                EventTarget target = new EventTarget("View");
                target.view = view;
                // Elapsed time since the stopwatch was last started, either at construction or on
                // the latest focus gain.
                Long focusTime = stopwatch.end();
                target.properties.put("FocusTime", focusTime);
                dispatcher.dispatchEvent(EventDispatcher.EventType.ViewFocusedChanged, target);
            }
        }

        public final void updatePreviousText(View view) {
            if (view instanceof TextView) {
                CharSequence current = ((TextView) view).getText();
                if (current != null)
                    previousText = current.toString();
                else
                    previousText = null;
            } else
                previousText = "";

        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Abort when this callback is re-entered, to avoid recursion through chained listeners.
            int depth = CallDepthTracker.getCallDepth(this.getClass().getName());
            // A depth above 1 means this callback is already running further up the stack.
            // Returning early skips the stopwatch, the report and the wrapped listener for the
            // nested call.
            if (depth > 1) {
                logger.log('w', "detecting possible recursion call state. aborting...");
                return;
            }

            if (hasFocus) {
                stopwatch.start();
            }

            if (!hasFocus) {
                reportFocusLost(v);
            }

            logger.log('d', "view %s has focus %b", ViewUtils.getViewName(v), hasFocus);
            // The replaced listener still runs after the report, so the app's own focus handling
            // is kept.
            if (wrappedListener != null) {
                wrappedListener.onFocusChange(v, hasFocus);
            }
        }
    }
}
