// Stand-in for the Play Age Signals SDK (no registry this build uses serves it): a request with
// default settings, made through its builder (renamed a() / a()).
package com.google.android.play.agesignals;

public class AgeSignalsRequest {

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        public AgeSignalsRequest a() {
            return new AgeSignalsRequest();
        }
    }
}
