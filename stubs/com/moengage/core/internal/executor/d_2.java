// Stand-in for the MoEngage SDK's job (renamed executor.d_2 in the app; no registry serves the SDK): a
// tagged piece of work for an instance's task handler.
package com.moengage.core.internal.executor;

public class d_2 {
    private final String tag;
    private final boolean isSynchronous;
    private final Runnable runnable;

    public d_2(String tag, boolean isSynchronous, Runnable runnable) {
        this.tag = tag;
        this.isSynchronous = isSynchronous;
        this.runnable = runnable;
    }

    public void run() {
        runnable.run();
    }
}
