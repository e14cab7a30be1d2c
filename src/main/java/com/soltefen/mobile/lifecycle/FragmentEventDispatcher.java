/*
 * Fans fragment lifecycle events out to registered FragmentEventListeners. Each dispatch method
 * iterates over a copy of the list, so listeners can be added or removed while an event is
 * delivered without disturbing that loop. A listener that throws DiscardEventException with
 * shouldDiscard true stops delivery to the remaining listeners for that event. Any other throwable
 * is logged, and delivery continues with the next listener.
 */
package com.soltefen.mobile.lifecycle;

import com.soltefen.mobile.event.EventTarget;
import com.soltefen.mobile.exceptions.DiscardEventException;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class FragmentEventDispatcher {

    public static final Logger2 logger = LoggerFactory.getLogger(FragmentEventDispatcher.class);

    /**
     * Synchronized so registration from several threads is serialised; duplicates are allowed, so
     * a listener added twice receives each event twice.
     */
    public final Collection<FragmentEventListener> listeners = Collections.synchronizedList(new ArrayList<FragmentEventListener>());

    public void dispatchStarted(String activeScreenTitle) {
        // Copying the synchronized list takes a snapshot, so the loop never sees changes made by
        // listeners while they run.
        Iterator i = new ArrayList<FragmentEventListener>(listeners).iterator();
        FragmentEventListener fragmentEventListener = null;
        while (true) {
            if (i.hasNext()) {
                fragmentEventListener = (FragmentEventListener) i.next();
                try {
                    fragmentEventListener.onFragmentStarted(activeScreenTitle);
                } catch (DiscardEventException de) {
                    // A discard request ends the loop at once, and listeners after this one do not
                    // receive the event; when shouldDiscard is false the exception is swallowed
                    // and the loop moves on.
                    if (de.shouldDiscard()) {
                        logger.log('w', "Discarding fragment %s started event", activeScreenTitle, de);
                        break;
                    }
                    // else don't throw anything.
                } catch (Throwable t) {
                    // Catching Throwable keeps one failing listener from stopping delivery to the
                    // others.
                    logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s started event", t, fragmentEventListener, activeScreenTitle);
                }
            } else {
                break;
            }
        }
    }

    public void dispatchResumed(EventTarget resumedEvent) {
        // Same snapshot, discard and error handling as dispatchStarted; the title comes from the
        // event target.
        for (FragmentEventListener fragmentEventListener : new ArrayList<FragmentEventListener>(listeners)) {
            try {
                fragmentEventListener.onFragmentResumed(resumedEvent.getTitle(), resumedEvent);
            } catch (DiscardEventException de) {
                if (de.shouldDiscard()) {
                    logger.log('w', "Discarding fragment %s resumed event", resumedEvent.getTitle(), de);
                    break;
                }
            } catch (Throwable t) {
                logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s resumed event", t, fragmentEventListener, resumedEvent.getTitle());
            }
        }
    }

    public void dispatchCreated(String title) {
        for (FragmentEventListener fragmentEventListener : new ArrayList<FragmentEventListener>(listeners)) {
            try {
                fragmentEventListener.onFragmentCreated(title);
            } catch (DiscardEventException de) {
                if (de.shouldDiscard()) {
                    logger.log('w', "Discarding fragment %s created event", title, de);
                    break;
                }
            } catch (Throwable t) {
                logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s created event", t, fragmentEventListener, title);
            }
        }

    }

    public void dispatchPaused(String title, EventTarget pausedEvent) {
        for (FragmentEventListener fragmentEventListener : new ArrayList<FragmentEventListener>(listeners)) {
            try {
                fragmentEventListener.onFragmentPaused(title, pausedEvent);
            } catch (DiscardEventException de) {
                if (de.shouldDiscard()) {
                    logger.log('w', "Discarding fragment %s paused event", title, de);
                    break;
                }
            } catch (Throwable t) {
                logger.logThrowable('e', "Exception when notifying listener %s on Fragment: %s paused event", t, fragmentEventListener, pausedEvent.getTitle());
            }
        }

    }

    /**
     * Null listeners are ignored so dispatch never calls a method on null.
     */
    public void addListener(FragmentEventListener fragmentEventListener) {
        if (fragmentEventListener != null) {
            listeners.add(fragmentEventListener);
        }
    }

    /**
     * Removes only the first matching entry, so a listener added twice stays registered once.
     */
    public void removeListener(FragmentEventListener fragmentEventListener) {
        if (fragmentEventListener != null) {
            listeners.remove(fragmentEventListener);
        }
    }
}
