// Stand-in for the Glassbox session-recording SDK's start-up failure (renamed i_2 in the app; not served
// by any registry): why recording may not start, with the SDK's numeric reason code.
package com.soltefen.mobile.exceptions;

public class i_2 extends Exception {
    private final int code;

    public i_2(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
