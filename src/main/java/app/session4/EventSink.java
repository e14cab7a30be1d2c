/*
 * Declares the calls through which screens, events, attributes and errors are reported, plus flush
 * and reset hooks.
 */
package app.session4;

import java.util.Map;

/**
 * Receives a stream of reported events.
 */
public interface EventSink {

    void reportScreen(String screenName);
    void reportEvent(Map<String, Object> eventData);
    void reportNamedEvent(String eventName, Map<String, Object> eventData);
    void reportAttributes(Map<String, Object> attributes);
    void reportError(Throwable t);
    void flush();
    void reset();
}
