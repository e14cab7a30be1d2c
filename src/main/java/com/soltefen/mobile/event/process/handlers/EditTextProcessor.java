/*
 * Passes EditText views to an adapter as events arrive. On a touch, it adapts the touched view if
 * the event's view class is an EditText. On an activity event, it adapts the root view of the top
 * tracked element if that view is an EditText. Activity adaptation is turned off when the
 * configured plugin type is ReactNative. Other event types pass through, and each call that
 * returns gives Processed.
 */
package com.soltefen.mobile.event.process.handlers;

import android.view.View;
import android.widget.EditText;

import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.ViewStackManager;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes.EventType;
import com.soltefen.mobile.exceptions.ContextException;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.view.ViewInfo;
import com.soltefen.mobile.view.adapters.AdaptableViewFilter;

public class EditTextProcessor extends EventProcessor {

    public static final Logger2 logger = LoggerFactory.getLogger(EditTextProcessor.class);
    public static final String SIMPLE_NAME = EditTextProcessor.class.getSimpleName();

    public final ViewStackManager viewTracker;
    public final AdaptableViewFilter editTextAdapter;
    public final boolean adaptOnActivity;


    public EditTextProcessor(ComponentRegistry ctx, ViewStackManager viewTrack) {
        super(ctx);
        viewTracker = viewTrack;
        editTextAdapter = (AdaptableViewFilter) ctx.getComponent(8);
        ConfigurationService2 cs = (ConfigurationService2) ctx.getComponent(3);
        // Read once at construction, so a later change to pluginType has no effect on this
        // instance.
        adaptOnActivity = !"ReactNative".equals(cs.getValue("pluginType"));
    }

    @Override
    public ProcessResult process2(EventType eventType, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker) {
        switch (eventType) {
            // Only Touch and Activity do work; every other type falls through to Processed.
            case Touch:
                adaptTouchedEditText(eventInfo);
                break;
            case Activity:
                if (adaptOnActivity) {
                    adaptFocusedEditText();
                } else {
                    logger.log('d', "Avoid adapting focused view due to startup condition");
                }
        }
        return ProcessResult.Processed;
    }

    public final void adaptTouchedEditText(EventInfo eventInfo) {
        ViewInfo vi = eventInfo.getViewInfo();
        if (vi == null) {
            logger.log('e', "Event trigger is touch and view info is null, unexpected state...");
            // The exception leaves process2 and the base process method, so later handlers in the
            // chain do not run for this event.
            throw new ContextException("View info for trigger method Touch is null");
        }
        // isAssignableFrom also accepts subclasses of EditText.
        if (EditText.class.isAssignableFrom(vi.getViewClass())) {
            logger.log('d', "The touch action was preformed on an EditText View!");
            View touchedView = eventInfo.getTouchedView();
            boolean adapt = editTextAdapter.adapt(touchedView);

            if (adapt) {
                logger.log('d', "successfully adapted edit text");
            }
        }
    }

    public final void adaptFocusedEditText() {
        // getRootView climbs from the top element to its root; only an EditText found there is
        // adapted.
        View v = viewTracker.peekTopElement().getRootView();
        if (v instanceof EditText) {
            boolean adapt = editTextAdapter.adapt(v);
            if (adapt) {
                logger.log('d', "successfully adapted edit text");
            }
        }
    }

    @Override
    public String toString() {
        return SIMPLE_NAME;
    }
}
