// Stand-in for the Glassbox session-recording SDK's exception (not served by any registry).
package com.soltefen.mobile.exceptions;

public class GlassboxRecordingException extends Exception {
    public GlassboxRecordingException(String message) {
        super(message);
    }
}
