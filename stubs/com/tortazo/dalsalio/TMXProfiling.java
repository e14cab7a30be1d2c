// Stand-in for the device-profiling SDK's entry point (no registry serves the SDK): a plain
// stand-in that lets the app run. It profiles nothing; a run reports TMX_OK for its session id once
// init has been given an org id, and TMX_ConfigurationError before that.
package com.tortazo.dalsalio;

public class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();

    private TMXConfig config;

    public static TMXProfiling getInstance() {
        return INSTANCE;
    }

    public synchronized void init(TMXConfig config) {
        this.config = config;
    }

    public TMXProfilingHandle profile(String sessionID, TMXEndNotifier notifier) {
        TMXProfilingHandle handle = new TMXProfilingHandle(sessionID);
        TMXConfig current;
        synchronized (this) {
            current = config;
        }
        TMXStatusCode status = current == null || current.orgId == null || current.orgId.isEmpty()
                ? TMXStatusCode.TMX_ConfigurationError : TMXStatusCode.TMX_OK;
        if (notifier != null) {
            notifier.complete(new TMXProfilingHandle.Result(sessionID, status));
        }
        return handle;
    }
}
