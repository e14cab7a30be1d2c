// Stand-in for the MoEngage SDK's MoEngage and its Builder (no registry serves the SDK): the builder
// collects the app's settings and initialising keeps the result; nothing is sent anywhere.
package com.moengage.core;

import android.app.Application;

import pushconfig.ChannelConfig;
import pushconfig.DebugConfig;
import pushconfig.EnvironmentConfig;
import pushconfig.NetworkConfig;
import pushconfig.NotificationConfig;
import pushconfig.PushPermissionConfig;
import pushconfig.SmallIconConfig;

public final class MoEngage {
    private static MoEngage initialised;

    private final Builder builder;

    private MoEngage(Builder builder) {
        this.builder = builder;
    }

    /** initialiseDefaultInstance */
    public static void c(MoEngage moEngage) {
        if (moEngage == null) {
            throw new IllegalArgumentException("MoEngage instance is null");
        }
        initialised = moEngage;
    }

    public static final class Builder {
        private final Application application;
        private final String appId;
        private final DataCenter dataCenter;
        private PushPermissionConfig pushPermissionConfig;
        private SmallIconConfig smallIconConfig;
        private ChannelConfig channelConfig;
        private EnvironmentConfig environmentConfig;
        private NetworkConfig networkConfig;
        private NotificationConfig notificationConfig;
        private DebugConfig debugConfig;

        public Builder(Application application, String appId, DataCenter dataCenter) {
            if (application == null || appId == null || appId.isEmpty()) {
                throw new IllegalArgumentException("MoEngage needs an application and an app id");
            }
            this.application = application;
            this.appId = appId;
            this.dataCenter = dataCenter;
        }

        public Builder b(PushPermissionConfig config) {
            pushPermissionConfig = config;
            return this;
        }

        public Builder c(ChannelConfig config) {
            channelConfig = config;
            return this;
        }

        public Builder d(EnvironmentConfig config) {
            environmentConfig = config;
            return this;
        }

        public Builder e(NetworkConfig config) {
            networkConfig = config;
            return this;
        }

        public Builder f(SmallIconConfig config) {
            smallIconConfig = config;
            return this;
        }

        public Builder g(NotificationConfig config) {
            notificationConfig = config;
            return this;
        }

        public Builder h(DebugConfig config) {
            debugConfig = config;
            return this;
        }

        /** build */
        public MoEngage a() {
            return new MoEngage(this);
        }
    }
}
