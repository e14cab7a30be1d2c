// Stand-in for the session-recording SDK's agent configuration (com.soltefen.mobile.utils.AgentConfig),
// which no registry serves. Called members only: collection stays off, as the rest of the stand-in SDK
// records nothing.
package com.soltefen.mobile.utils;

import android.content.Context;

import com.soltefen.mobile.async.ScheduledTaskExecutor;

public class AgentConfig {

    private final ScheduledTaskExecutor executor;
    private final Context context;

    public AgentConfig(ScheduledTaskExecutor executor, Context context) {
        this.executor = executor;
        this.context = context;
    }

    public boolean isCollectionEnabled() {
        return false;
    }
}
