// Stand-in for the MoEngage SDK's GlobalResources (no registry serves the SDK): the executor the SDK's
// background work shares.
package com.moengage.core.internal.global;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class GlobalResources {
    private static final ExecutorService SHARED_EXECUTOR = Executors.newCachedThreadPool();

    private GlobalResources() {
    }

    public static ExecutorService getSharedExecutorService() {
        return SHARED_EXECUTOR;
    }
}
