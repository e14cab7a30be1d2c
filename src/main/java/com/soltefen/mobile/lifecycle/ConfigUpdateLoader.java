/*
 * Refreshes the configuration of a running session from the server. start() leads to startAgent,
 * which sends a service request with this loader as the callback. onResponse or onError then
 * clears the shared RUNNING flag so another load can begin. A successful response, or a
 * network-unreachable failure, ends with the current configuration map being reported to the
 * session listener proxy.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.service.ServiceFactory;
import com.soltefen.mobile.service.ServiceRequester;
import com.soltefen.mobile.service.ServiceUtils;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.utils.KeyValueStore2;

import app.session4.SessionListenerProxy;

import org.json.JSONException;

public class ConfigUpdateLoader extends ConfigurationLoader {

    public static final Logger2 LOG = LoggerFactory.getLogger(ConfigUpdateLoader.class);

    public final SessionListenerProxy sessionListener;

    public ConfigUpdateLoader(ConfigurationHolder configurationHolder, ServiceRequester serviceRequester,
                              Context context, TaskExecutor taskExecutor, DeviceInfo deviceInfo,
                              ComponentRegistry registry, boolean offlineFallback, SessionListenerProxy sessionListener) {
        // Builds its own KeyValueStore2 on the given context and passes true as
        // fetchConfigFromServer.
        super(configurationHolder, serviceRequester, context, new KeyValueStore2(context), taskExecutor, deviceInfo, registry, offlineFallback, true);
        this.sessionListener = sessionListener;
    }

    @Override
    public void onResponse(boolean success, String object, int attempts) {
        try {
            // RUNNING is cleared before handling, so an exception inside handleResponse cannot
            // leave later loads blocked. Such exceptions are only logged here and are not sent to
            // error listeners.
            RUNNING.set(false);
            LOG.log('d', "Received update configuration response %b from service app configuration value %s", success, success ? "[masked]" : object);
            if (handleResponse(success, object, attempts)) {
                sessionListener.reportEvent(configurationHolder.getConfigurationMap());
            }
        } catch (Exception e) {
            LOG.log('s', "Exception %s after receiving update on configuration call back from server", e.getMessage());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        RUNNING.set(false);
        LOG.log('s', "Fetching configuration for update could not start error %s", throwable.getMessage());
    }

    @Override
    public boolean startAgent() {
        try {
            serviceRequester.request(this, ServiceUtils.createServiceClient((ServiceFactory.Provider) registry.getComponent(26), registry));
            // Returning true leaves RUNNING set; it is cleared only when the response or error
            // callback arrives.
            return true;
        } catch (Exception e) {
            LOG.log('e', "Agent startup failed with exception %s", e.getMessage());
        }
        RUNNING.set(false);
        return false;
    }

    public boolean handleResponse(boolean success, String object, int attempts) throws JSONException {
        if (!success) {
            if("Network is unreachable".equalsIgnoreCase(object)) {
                // In case of network is unreachable error
                // we pass same current configuration object to agent, hence continuing the session with current configuration.
                getTouchEvent().record("ConfigurationUpdateError", "Configuration Update failed, Error is recoverable, session will continue.");
                // Returning true makes onResponse report the unchanged current configuration map.
                return true;
            } else {
                getTouchEvent().record("ConfigurationUpdateError", "Configuration Update failed, Error is unrecoverable!");
                notifyErrorListeners(new IllegalArgumentException("No application configuration"));
                return false;
            }
        }
        // On success the server string is merged with the local configuration and validated; only
        // a valid merge is persisted and returns true.
        boolean isApplied = applyConfiguration(object, getLocalConfiguration());
        return isApplied;
    }
}
