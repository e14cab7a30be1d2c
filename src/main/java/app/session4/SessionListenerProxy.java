/*
 * Forwards each EventSink callback to one registered listener and logs, rather than rethrows,
 * anything the listener throws, so the reporting side never sees a listener failure. setListener
 * picks how the listener is held: an Android Context goes into a WeakReference and any other
 * listener into a strong field, and the unused holder is cleared. getListener resolves the current
 * listener from whichever holder is set. Each forwarding method does nothing when that lookup
 * yields null, whether because no listener was set or because a weakly held context was collected.
 */
package app.session4;

import android.content.Context;

import com.soltefen.mobile.logging.Logger;
import com.soltefen.mobile.logging.LoggerFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class SessionListenerProxy implements EventSink {

    public static final Logger logger = LoggerFactory.getLogger(SessionListenerProxy.class);
    /**
     * Strong holder, used only for listeners that are not a Context; it is null whenever
     * listenerRef is in use.
     */
    public EventSink listener;
    /**
     * Weak holder for Context listeners, so this proxy does not keep an Activity or Service alive;
     * its referent may turn null at any time.
     */
    public WeakReference<EventSink> listenerRef;

    @Override
    public void reportEvent(Map<String, Object> eventMap) {
        // The listener is resolved once into a local, so the null check, the call and the log
        // message all refer to the same instance.
        EventSink listener = getListener();
        if (listener != null)
        try {
            listener.reportEvent(eventMap);
        } catch (Throwable e) {
            logger.logException('e', "Exception when notifying onConfigurationUpdated to callback %s using configuration %s", e, listener, eventMap);
        }
    }

    @Override
    public void reportError(Throwable th) {

        EventSink listener = getListener();
        if (listener != null) {
            try {
                listener.reportError(th);
            } catch (Throwable e) {
                logger.logException('e', "Exception when notifying onSessionFailed to callback %s using fail reason %s", e, listener, th);
            }
        }
    }

    @Override
    public void reportAttributes(Map<String, Object> eventMetadata) {
        EventSink listener = getListener();
        if (listener != null) {
            try {
                listener.reportAttributes(eventMetadata);
            } catch (Throwable e) {
                logger.logException('e', "Exception when notifying onSessionStarted to callback %s using configuration %s", e, listener, eventMetadata);
            }
        }
    }

    @Override
    public void flush() {
        EventSink listener = getListener();
        if (listener != null) {
            try {
                listener.flush();
            } catch (Throwable e) {
                logger.logException('e', "Exception when notifying onSessionStopped to callback %s", e, listener);
            }
        }
    }

    @Override
    public void reportNamedEvent(String reason, Map<String, Object> deviceInformation) {
        EventSink listener = getListener();
        if (listener != null) {
            try {
                listener.reportNamedEvent(reason, deviceInformation);
            } catch (Throwable e) {
                logger.logException('e', "Exception when notifying onSessionExcluded to callback %s using configuration %s", e, listener, deviceInformation);
            }
        }
    }

    @Override
    public void reportScreen(String warning) {
        EventSink listener = getListener();
        if (listener != null) {
            try {
                listener.reportScreen(warning);
            } catch (Throwable e) {
                logger.logException('e', "Exception when notifying onSessionWarning to callback %s with warning %s", e, listener, warning);
            }
        }
    }

    @Override
    public void reset() {
        EventSink listener = getListener();
        if (listener != null) {
            try {
                listener.reset();
            } catch (Throwable e) {
                logger.logException('e', "Exception when notifying onSessionInitialized to callback %s", e, listener);
            }
        }
    }

    /**
     * The strong field takes priority; the weak referent is consulted only when the strong field
     * is null, and a collected referent yields null.
     */
    public EventSink getListener() {
        EventSink listener = this.listener;
        if (listener != null) {
            return listener;
        }

        if (listenerRef != null) {
            return listenerRef.get();
        }

        return null;
    }

    /**
     * Listeners that are Android contexts are held weakly so they are not leaked.
     */
    public void setListener(EventSink listener) {
        // A null argument is not an instance of Context and takes the else branch, which clears
        // both holders and turns every forwarding method into a no-op.
        if (listener instanceof Context) {
            listenerRef = new WeakReference<EventSink>(listener);
            this.listener = null;
        } else {
            this.listener = listener;
            listenerRef = null;
        }
    }

}
