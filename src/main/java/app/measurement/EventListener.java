/*
 * Receives one event as its origin, name, parameter Bundle and timestamp.
 */
package app.measurement;

import android.os.Bundle;

public interface EventListener {
   void notifyEvent(String origin, String name, Bundle params, long timestamp);
}
