// Stand-in for the session-recording SDK's hook failure (com.soltefen.mobile.context.window.WindowHookException),
// which no registry serves: thrown (unchecked) when a window or popup cannot be hooked.
package com.soltefen.mobile.context.window;

public class WindowHookException extends RuntimeException {

    public WindowHookException(String message) {
        super(message);
    }
}
