/*
 * Told after an event is logged, with its origin, name, parameter Bundle and timestamp.
 */
package app.measurement;

import android.os.Bundle;

public interface EventSink {
   void notifyEventLogged(String origin, String name, Bundle params, long timestamp);
}
