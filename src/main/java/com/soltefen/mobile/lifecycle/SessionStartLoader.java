/*
 * Loads the configuration at session start and, once one is applied, starts the session.
 * startAgent schedules the disk load, and that processing requests a fresh configuration. The
 * result comes back through onResponse, which calls applyStartupConfig on success. When the server
 * is unreachable and offline fallback is on, handleResponse falls back first to the saved
 * configuration and then to the local asset. Unlike the update loader, this loader passes failures
 * to the error listeners.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;
import android.text.TextUtils;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.context.PermissionChecker;
import com.soltefen.mobile.event.EventDispatcher;
import com.soltefen.mobile.event.process.EventDataImpl;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.model.factory.DeviceInfoProvider;
import com.soltefen.mobile.monitoring.anr.HistoricalAnrInspector;
import com.soltefen.mobile.service.ServiceRequester;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.EmptyConfiguration;
import com.soltefen.mobile.service.configuration.FeatureSwitches;
import com.soltefen.mobile.utils.KeyValueStore2;
import com.soltefen.mobile.utils.LocationReporter;

import java.net.ConnectException;

import org.json.JSONException;

/**
 * Attempts to Obtain the session configuration, then applies it and prepare
 * for session monitoring and data acquisition
 */
public class SessionStartLoader extends ConfigurationLoader {

    public static final Logger2 LOG = LoggerFactory.getLogger(SessionStartLoader.class);

    public final FeatureSwitches featureSwitches;
    public final EventDispatcher eventDispatcher;
    public final DeviceInfoProvider deviceInfoProvider;
    public final SessionController sessionController;
    public final PermissionChecker permissionChecker;
    public final HistoricalAnrInspector anrInspector;

    public SessionStartLoader(ConfigurationHolder configurationHolder, ServiceRequester serviceRequester,
                              TaskExecutor taskExecutor, EventDispatcher eventDispatcher, Context context,
                              KeyValueStore2 keyValueStore2, DeviceInfo deviceInfo,
                              DeviceInfoProvider deviceInfoProvider, FeatureSwitches featureSwitches,
                              SessionController sessionController, PermissionChecker permissionChecker,
                              ComponentRegistry registry, boolean offlineFallback, boolean fetchConfigFromServer,
                              HistoricalAnrInspector anrInspector) {
        // Passes on the caller's own store and fetch flag, so this loader may replay the stored
        // configuration instead of contacting the server.
        super(configurationHolder, serviceRequester, context, keyValueStore2, taskExecutor, deviceInfo, registry, offlineFallback, fetchConfigFromServer);
        this.eventDispatcher = eventDispatcher;
        this.featureSwitches = featureSwitches;
        this.sessionController = sessionController;
        this.permissionChecker = permissionChecker;
        this.deviceInfoProvider = deviceInfoProvider;
        this.anrInspector = anrInspector;
    }

    @Override
    public void onResponse(boolean success, String object, int attempts) {
        try {
            RUNNING.set(false);
            LOG.log('d', "Received response %b from service app configuration value %s", success, success ? "[masked]" : object);
            if (handleResponse(success, object, attempts)) {
                applyStartupConfig();
            }
        } catch (Throwable t) {
            LOG.log('e', "Exception %s after receiving on configuration call back from server", t.getMessage());
            notifyErrorListeners(t);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        RUNNING.set(false);
        LOG.log('e', "Fetching configuration could not start error %s", throwable.getMessage());
        notifyErrorListeners(throwable);
    }

    @Override
    public boolean startAgent() {
        try {
            // loadFromDisk returns once its work is scheduled, so the event data is initialised
            // while processing may still be pending. If either call throws, RUNNING is cleared and
            // false is returned.
            loadFromDisk();
            // Bootstrapping event data for current session
            EventDataImpl.initialize();
            return true;
        } catch (Exception e) {
            LOG.log('e', "Agent startup failed with exception %s", e.getMessage());
            notifyErrorListeners(e);
        }
        RUNNING.set(false);
        return false;
    }

    public boolean handleResponse(boolean success, String object, int attempts) throws JSONException {
        if (!success) {
            // The fallback applies only to this exact message, compared ignoring case, and only
            // when offlineFallback is set.
            boolean setConfigurationFromDisk = "Network is unreachable".equalsIgnoreCase(object);

            if (offlineFallback && setConfigurationFromDisk) {
                String savedConfig = store.get(KEY_SESSION_CONFIGURATION);
                Configuration2 asset = getLocalConfiguration();

                boolean hasPreviousConfiguration = !TextUtils.isEmpty(savedConfig);
                boolean hasValidAsset = !asset.isEmpty();

                // A saved configuration takes precedence over the asset even when both exist. With
                // neither, control falls through to the unrecoverable error below.
                if(hasPreviousConfiguration) {
                    getTouchEvent().record("SavedConfiguration", "Failed fetching Server Configuration, Session Start with Previously saved Configuration");
                    return applyConfiguration(savedConfig, asset);
                } else if(hasValidAsset) {
                    getTouchEvent().record("AssetConfiguration", "Failed fetching Server Configuration, Session Start With Asset Configuration");
                    return startWithAssetConfig(asset);
                }
            }
            LOG.log('e', "Fetching Configuration on Session startup failed, Error is unrecoverable!");
            // The server's failure text becomes the ConnectException message. For example, an
            // unreachable network without offline fallback is reported as
            // ConnectException("Network is unreachable").
            notifyErrorListeners(new ConnectException(object));
            return false;
        } else {
            if(attempts > 0){
                // Example: a success after 2 failed tries records "Successfully received
                // RemoteConfig after 2 attempts". Zero, and the -1 used when replaying a stored
                // configuration, record nothing.
                getTouchEvent().record("RemoteConfiguration",  "Successfully received RemoteConfig after "+attempts+" attempts");
            }
            return applyConfiguration(object, getLocalConfiguration());
        }
    }

    public final boolean startWithAssetConfig(Configuration2 asset) throws JSONException {
        // The asset is merged only with an empty configuration and nothing is persisted, so the
        // next start still finds no saved configuration.
        String fullConfiguration = configurationHolder.merge(asset, EmptyConfiguration.INSTANCE.toString(), isSensitiveDataHardening());
        if (configurationHolder.validate(fullConfiguration, 0)) {
            return true;
        }
        notifyErrorListeners(new IllegalArgumentException("incompatible local configuration"));
        return false;
    }

    /**
     * Configuration has been fetched and is now being distributed to all modules that requested it
     */
    public void applyStartupConfig() {
        final Configuration2 configuration = configurationHolder.getCurrent();
        // shouldMonitor runs before applyToSources because it may clear monitorSession and
        // isDeviceMonitored, and the sources then receive the configuration with those changes.
        boolean willMonitor = shouldMonitor(configuration);
        applyToSources(configuration);
        // The session starts only when shouldMonitor returned false; see its trace. Launch is
        // marked in the store before the session controller starts.
        if (!willMonitor) {
            deviceInfoProvider.markLaunched(store);
            sessionController.start();
            if(anrInspector != null) {
                // The ANR inspector is optional and is skipped when null.
                anrInspector.scheduleInspection(taskExecutor);
            }
            if(featureSwitches.isEnabled(FeatureFlag.locationReporting)) {
                // Location reporting runs only when the locationReporting feature switch is on.
                new LocationReporter().report(deviceInfo, context, permissionChecker);
            }
        }
    }
}
