// Stand-in for the session-recording SDK's stack helper (com.soltefen.mobile.utils.CallDepthTracker),
// which no registry serves. Called members of TouchWindowCallback only.
package com.soltefen.mobile.utils;

public final class CallDepthTracker {

    private CallDepthTracker() {
    }

    /** How many frames of the current thread's stack belong to the named class. */
    public static int getCallDepth(String className) {
        int depth = 0;
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (className.equals(element.getClassName())) {
                depth++;
            }
        }
        return depth;
    }
}
