// Stand-in for the session-recording SDK's DiscardEventException (com.soltefen.mobile.exceptions), which
// no registry serves: a listener throws it to drop the event it was handed; shouldDiscard() says
// whether the remaining listeners are skipped too.
package com.soltefen.mobile.exceptions;

public class DiscardEventException extends RuntimeException {

    private final boolean discard;

    public DiscardEventException(String message, boolean discard) {
        super(message);
        this.discard = discard;
    }

    public boolean shouldDiscard() {
        return discard;
    }
}
