/*
 * Turns an event into a ControlModel through the inherited buildEventDescription; when that yields
 * nothing for a Touch event, a plain "View" entry is built from the touch data and any ViewInfo
 * description. Events still without a model are logged and discarded, and otherwise the model
 * becomes the event's JSON model.
 */
package com.soltefen.mobile.event.process.handlers;

import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.event.touch.TouchEvent;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.model.ControlModel;

import java.util.concurrent.atomic.AtomicBoolean;

public class ViewFallbackHandler extends ViewEventHandler {

    public static Logger2 LOG = LoggerFactory.getLogger(ViewFallbackHandler.class);

    public ViewFallbackHandler() {
        // Gets its own new rate-limit flag, not shared with any other ViewEventHandler.
        super(new AtomicBoolean());
    }

    @Override
    public ProcessResult process2(ProcessEventTypes.EventType eventType, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker) {
        ControlModel description = buildEventDescription(eventType, eventInfo);
        // for touches without a description, build a plain view entry from the touch data.
        if (description == null && ProcessEventTypes.EventType.Touch == eventType) {
            TouchEvent touchEvent = eventInfo.getTouchEvent();
            String viewDescription = null;
            // ViewInfo is optional; without it the description stays null while component id and
            // text still come from the touch event.
            if (eventInfo.getViewInfo() != null) {
                viewDescription = eventInfo.getViewInfo().getDescription();
            }
            description = ControlModel.builderForAction(eventInfo.getEventAction(), eventInfo.getScreenName())
                    .withComponentId(touchEvent.getViewId())
                    .withDescription(viewDescription)
                    .withText(touchEvent.getText())
                    .withType("View")
                    .build();
        }
        // Any non-touch event without a description ends here with Discard.
        if (description == null) {
            LOG.log('w', "Could not build a ViewDescription for " + eventInfo.getViewInfo());
            return ProcessResult.Discard;
        }
        if (LOG.isEnabled()){
            LOG.log('i', "user Event %s", description);
        }
        eventInfo.setJsonModel(description);
        return ProcessResult.Processed;
    }
}
