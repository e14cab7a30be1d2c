// Stand-in for the device-profiling SDK's configuration builder (no registry serves the SDK).
package com.tortazo.dalsalio;

import android.content.Context;

import com.tortazo.dalsalio.tmxprofilingconnections.TMXProfilingConnections;

import java.util.concurrent.TimeUnit;

public class TMXConfig {
    Context context;
    String orgId;
    String fpServer;
    long profileTimeoutMillis;
    boolean registerForLocationServices;
    TMXProfilingConnections connections;
    long disabledOptions;

    public TMXConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public TMXConfig setOrgId(String orgId) {
        this.orgId = orgId;
        return this;
    }

    public TMXConfig setFPServer(String fpServer) {
        this.fpServer = fpServer;
        return this;
    }

    public TMXConfig setProfileTimeout(int timeout, TimeUnit unit) {
        this.profileTimeoutMillis = unit.toMillis(timeout);
        return this;
    }

    public TMXConfig setRegisterForLocationServices(boolean register) {
        this.registerForLocationServices = register;
        return this;
    }

    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) {
        this.connections = connections;
        return this;
    }

    public TMXConfig disableOption(long options) {
        this.disabledOptions |= options;
        return this;
    }
}
