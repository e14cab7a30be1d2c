/*
 * Declares a dispatcher that routes an event type and its target to a handler registered for that
 * type. EventType lists the eighteen event kinds. Handlers receive only the target, so the type
 * must reach them through the target itself.
 */
package com.soltefen.mobile.event;

public interface EventDispatcher {

    void dispatchEvent(EventType event, EventTarget target);

    void addListener(EventType event, EventHandler eventHandler);

    interface EventHandler {

        void onEvent(EventTarget target);
    }

    enum EventType {
        ViewFocusedChanged,
        ViewTouched,
        ViewItemSelected,
        WebViewEvent,
        DialogPopup,
        StartScreenName,
        Error,
        ANR,
        Custom,
        PayLoad,
        PageUnload,
        Background,
        DomBlob,
        ActivityLoaded,
        Stats,
        Debug,
        KeyboardDoneTap,
        PluginData;

        /**
         * Returns a new array of the same eighteen constants in declaration order; it is kept in
         * step with the enum by hand, so any constant added above must also be added here.
         */
        public static EventType[] allTypes() {
            return new EventType[]{
                    ViewFocusedChanged,
                    ViewTouched,
                    ViewItemSelected,
                    WebViewEvent,
                    DialogPopup,
                    StartScreenName,
                    Error,
                    ANR,
                    Custom,
                    PayLoad,
                    PageUnload,
                    Background,
                    DomBlob,
                    ActivityLoaded,
                    Stats,
                    Debug,
                    KeyboardDoneTap,
                    PluginData
            };
        }
    }
}
