package com.evderex.mobile;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base for SDK parts that register themselves with SdkManager when constructed and get onDestroy
 * on re-initialization.
 */
public abstract class SdkComponent implements SdkManager.Destroyable {
    protected static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * returns the objects set up by the SDK initialization, or null when it is not initialized
     */
    public SdkManager.SdkConfig getConfig() {
        return SdkManager.getInstance().getConfig();
    }

    protected SdkComponent() {
        executor = Executors.newSingleThreadExecutor();
        SdkManager.getInstance().registerListener(this);
    }
}
