/*
 * Rewrites a key-action-done event into a Tap on a single synthetic keyboard view. That view is
 * built once in the constructor and shared by every such event. Other event types pass through
 * unchanged, and each call returns Processed.
 */
package com.soltefen.mobile.event.process.handlers;

import android.inputmethodservice.Keyboard;

import com.soltefen.mobile.event.EventType;
import com.soltefen.mobile.event.process.AnimationSegmentTracker;
import com.soltefen.mobile.event.process.EventInfo;
import com.soltefen.mobile.event.process.ProcessEventTypes;
import com.soltefen.mobile.exceptions.EventProcessingException;
import com.soltefen.mobile.view.ViewInfo;

public class KeyboardDoneHandler extends EventProcessor {

    public final ViewInfo keyboardDoneTrigger;

    public KeyboardDoneHandler() {
        ViewInfo.Builder builder = new ViewInfo.Builder();
        builder.description = "keyEventOnKeyboard";
        builder.text = "Keyboard Done";
        builder.viewClass = Keyboard.class;
        // Built once, so every done event points to the same ViewInfo instance.
        keyboardDoneTrigger = builder.build();
    }

    @Override
    public EventProcessor.ProcessResult process(ProcessEventTypes.EventType type, EventInfo eventInfo, AnimationSegmentTracker animationSegmentTracker)
            throws EventProcessingException {
        // Only the event type and view info change; the rest of the EventInfo is left as it came.
        if (type == ProcessEventTypes.EventType.KeyActionDone) {
            eventInfo.setEventType(EventType.Tap);
            eventInfo.setViewInfo(keyboardDoneTrigger);
        }
        return ProcessResult.Processed;
    }

}
