// Stand-in for the MoEngage SDK's ExecutorTask (no registry serves the SDK): a tagged piece of work for
// an instance's task handler.
package com.moengage.core.internal.executor;

public class ExecutorTask extends d_2 {
    public ExecutorTask(String tag, boolean isSynchronous, Runnable runnable) {
        super(tag, isSynchronous, runnable);
    }
}
