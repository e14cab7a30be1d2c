// Stand-in for the Play Age Signals SDK (no registry this build uses serves it): the failure of an
// age-range request, with its error code under the SDK's renamed accessor c().
package com.google.android.play.agesignals;

public class AgeSignalsException extends Exception {

    private final int errorCode;

    public AgeSignalsException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int c() {
        return errorCode;
    }
}
