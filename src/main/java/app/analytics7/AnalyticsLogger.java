/*
 * Thin wrapper that forwards event logging, listener registration, user properties and the
 * data-collection switch to one measurement object, passing every argument through unchanged and
 * adding no state of its own.
 */
package app.analytics7;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.g_2;

public class AnalyticsLogger {
    /**
     * Set once in the constructor; every method delegates to it.
     */
    private final g_2 measurement;

    public AnalyticsLogger(g_2 measurement) {
        this.measurement = measurement;
    }

    public void logEvent(String origin, String name, Bundle params) {
        this.measurement.o(origin, name, params);
    }

    public void setListener(EventListener listener) {
        this.measurement.s(listener);
    }

    public void setUserProperty(String origin, String name, Object value) {
        this.measurement.q(origin, name, value);
    }

    public final void setDataCollectionEnabled(boolean enable) {
        this.measurement.t(enable);
    }

    public interface EventListener extends measurement.EventListener {
    }
}
