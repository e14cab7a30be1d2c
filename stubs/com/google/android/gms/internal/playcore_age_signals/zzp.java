// Stand-in for Play Age Signals' internal exception zzp (com.google.android.play:age-signals, not served by any registry
// here): the failure play.service.BoundServiceManager hands its queued tasks when the service cannot be bound.
package com.google.android.gms.internal.playcore_age_signals;

public class zzp extends Exception {
    public zzp() {
        super("Failed to bind to the service.");
    }
}
