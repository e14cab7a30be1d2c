/*
 * Base of the configuration loaders: it reads a configuration saved by an earlier session, merges
 * it with the local configuration, requests a fresh one, and validates, persists and distributes
 * what arrives. start() admits one load at a time through the static RUNNING flag and then calls
 * the subclass startAgent; subclasses must clear RUNNING in their response and error callbacks. A
 * typical path runs loadFromDisk, which schedules processConfiguration, which calls
 * fetchConfiguration. The result then arrives in onResponse and is usually handled through
 * applyConfiguration and persistConfiguration. Error listeners also act as configuration consumers
 * through applyToSources.
 */
package com.soltefen.mobile.lifecycle;

import android.content.Context;
import android.text.TextUtils;

import com.soltefen.mobile.async.TaskExecutor;
import com.soltefen.mobile.context.ComponentRegistry;
import com.soltefen.mobile.event.touch.TouchEvent2;
import com.soltefen.mobile.exceptions.MonitoringException;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.model.DeviceInfo;
import com.soltefen.mobile.service.ConfigurationService2;
import com.soltefen.mobile.service.ServiceFactory;
import com.soltefen.mobile.service.ServiceRequester;
import com.soltefen.mobile.service.ServiceUtils;
import com.soltefen.mobile.service.configuration.Configuration2;
import com.soltefen.mobile.service.configuration.ConfigurationHolder;
import com.soltefen.mobile.service.configuration.EmptyConfiguration;
import com.soltefen.mobile.service.configuration.FilterParser;
import com.soltefen.mobile.service.configuration.RootFilter;
import com.soltefen.mobile.utils.JsonUtils;
import com.soltefen.mobile.utils.KeyValueStore2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;

public abstract class ConfigurationLoader implements Startable, ServiceRequester.Callback {

    public static final Logger2 LOG = LoggerFactory.getLogger(ConfigurationLoader.class);
    /**
     * This key set is passed to RootFilter.matches when isDeviceAllowed checks the device filter.
     */
    public static final Collection<String> PERFORMANCE_KEYS = new HashSet<>(Collections.singletonList("performanceGrade"));

    protected static final String KEY_SESSION_CONFIGURATION = "soltefen_configuration";
    /**
     * Static, so it is shared by every loader instance and subclass: while any update or startup
     * load is in flight, start() on another loader returns false.
     */
    public static final AtomicBoolean RUNNING = new AtomicBoolean(false);
    public final ConfigurationHolder configurationHolder;
    public final ServiceRequester serviceRequester;
    public final Context context;
    public final KeyValueStore2 store;
    public final TaskExecutor taskExecutor;
    public final boolean offlineFallback;
    public final Collection<LifecycleErrorListener> errorListeners;
    public final ComponentRegistry registry;
    public final DeviceInfo deviceInfo;
    public final boolean fetchFromServer;
    public final TouchEvent2 touchEvent;
    public ConfigurationLoader(ConfigurationHolder configurationHolder, ServiceRequester serviceRequester,
                               Context context, KeyValueStore2 keyValueStore, TaskExecutor taskExecutor,
                               DeviceInfo deviceInfo, ComponentRegistry registry,
                               boolean offlineFallback, boolean fetchConfigFromServer) {
        this.configurationHolder = configurationHolder;
        this.serviceRequester = serviceRequester;
        this.context = context;
        this.store = keyValueStore;
        this.taskExecutor = taskExecutor;
        errorListeners = new CopyOnWriteArrayList<>();
        this.registry = registry;
        this.deviceInfo = deviceInfo;
        this.offlineFallback = offlineFallback;
        this.fetchFromServer = fetchConfigFromServer;
        // The touch-event recorder is looked up once here rather than on each use.
        touchEvent = (TouchEvent2)registry.getComponent(33);
    }

    @Override
    public boolean start() {
        // compareAndSet makes the check and the set one atomic step, so two threads calling
        // start() together cannot both reach startAgent.
        if (RUNNING.compareAndSet(false, true)) {
            return startAgent();
        }
        return false;
    }

    /**
     * Object execution starts here
     * Each derived class implementation determines the next steps
     */
    public abstract boolean startAgent();

    /**
     * Invoked when new configuration object is fetched from the server
     * each derived class processing incoming response separately
     *
     * @param success indicates if server responded with valid configuration object
     * @param object  might be either a String representation of the configuration or an error message
     * @param attempts number representing the number of failed attempts before successful fetch
     */
    @Override
    public void onResponse(boolean success, String object, int attempts) {
        RUNNING.set(false);
    }

    public void addErrorListener(LifecycleErrorListener errorListener) {
        if (errorListener == null) {
            LOG.log('w', "Not registering config listener as recived null listener.");
            return;
        }
        errorListeners.add(errorListener);
    }

    /**
     * Configuration has been fetched and can now be applied
     * update all Sources that can accept partial configuration
     */
    public void applyToSources(Configuration2 configuration) {
        for (LifecycleErrorListener errorListener : errorListeners) {
            // Only listeners whose capabilities include the configuration's name receive it; the
            // others are skipped.
            if (errorListener.getCapabilities().contains(configuration.getName())) {
                errorListener.load(configuration);
            }
        }
    }

    /**
     * Attempt at merging previously fetched configuration with new one, bringing the application to the latest
     * available state, determined by merge function internal logic.
     *
     * @param configuration local configuration to merge with the saved one
     */
    public final void processConfiguration(Configuration2 configuration, boolean isHistoricConfig, String savedConfig) {
        // Processing runs when there is a local configuration or a saved one. With both empty it
        // skips straight to fetching.
        if (!configuration.isEmpty() || isHistoricConfig) {
            try {
                String newConfiguration = configurationHolder.merge(configuration, savedConfig, isSensitiveDataHardening());
                // The second argument is 1 here, while applyConfiguration and startWithAssetConfig
                // pass 0.
                if (configurationHolder.validate(newConfiguration, 1)) {
                    final ConfigurationService2 configurationService = (ConfigurationService2)
                            registry.getComponent(3);
                    // domRecordingEnabled mirrors takeSnapshot from the merged current
                    // configuration, defaulting to true when that key is absent.
                    configurationService.putValue("domRecordingEnabled",
                            configurationHolder.getCurrent().get("takeSnapshot", true));
                }
                else {
                    // A merge that fails validation erases the saved configuration, so the next
                    // session does not load it again.
                    store.put(KEY_SESSION_CONFIGURATION, null);
                }
            } catch (JSONException e) {
                LOG.log('w', "Failed building configuration from %s, using default configuration", savedConfig);
            }
        }
        try {
            // Fetching happens in every case after the merge step, including when the merge threw
            // JSONException.
            fetchConfiguration();
        } catch (RejectedExecutionException e) {
            LOG.log('w', "Fetching configuration is already underway.");
        }
    }

    /**
     * Receives non-empty non-null configuration object which is either loaded from disk or
     * received from the application backend.
     *
     * @param configuration must be non empty and not null
     */
    public boolean applyConfiguration(String configuration, Configuration2 asset) throws JSONException {
        // On success the saved or received string is what gets persisted, not the merged result.
        String fullConfiguration = configurationHolder.merge(asset, configuration, isSensitiveDataHardening());
        if (configurationHolder.validate(fullConfiguration, 0)) {
            persistConfiguration(configuration);
            return true;
        }
        else {
            notifyErrorListeners(new IllegalArgumentException("Invalid Configuration received!"));
            return false;
        }

    }

    // Sensitive keys are masked before the configuration is persisted
    public final void persistConfiguration(String configuration) throws JSONException {
        // Every call masks the same three keys, and adds encryptionPublicKey unless
        // resolvePublicKeyPersistency is true. Example: {"resolvePublicKeyPersistency":true}
        // leaves encryptionPublicKey off the mask list, while a missing or false value masks it
        // too.
        Map<String, Object> configMap = JsonUtils.parseJsonToMap(configuration);
        Boolean resolveKeyObj = (Boolean) configMap.get("resolvePublicKeyPersistency");
        boolean resolveKey = resolveKeyObj != null ? resolveKeyObj.booleanValue() : false;
        List<String> toBeMasked = new ArrayList<String>();
        toBeMasked.add("key");
        toBeMasked.add("challengeKey");
        toBeMasked.add("encryptedKey");

        if(!resolveKey) {
            toBeMasked.add("encryptionPublicKey");
        }

        Map<String, String> toBeReplacedValueWithNodes = new HashMap<String, String>();
        // This mapping of encryptionPublicKey to sdkId is passed on every call, whether or not
        // that key is also on the mask list.
        toBeReplacedValueWithNodes.put("encryptionPublicKey", "sdkId");

        configuration = JsonUtils.describeMapWithMask(configMap, toBeReplacedValueWithNodes, toBeMasked);
        store.put(KEY_SESSION_CONFIGURATION, configuration);
    }

    public void notifyErrorListeners(Throwable error) {
        for (LifecycleErrorListener configurationErrorListener : errorListeners) {
            configurationErrorListener.onLifecycleError(error);
        }
    }

    public final boolean isDeviceAllowed(Configuration2 configuration) {
        Configuration2 monitoredDeviceConfig = configuration.subConfiguration("device");
        // Returns true only when a device filter exists and the device does not match it; with no
        // device section the result is false.
        if (!monitoredDeviceConfig.isEmpty()) {
            // SDK Device configuration supplied
            // Build FilterTree and match device information against it
            final RootFilter rootFilter = (RootFilter) new FilterParser().parseFilter(monitoredDeviceConfig.asMap());
            return !rootFilter.matches(deviceInfo, PERFORMANCE_KEYS);
        }
        return false;
    }

    public void loadFromDisk() {
        final String savedConfig = store.get(KEY_SESSION_CONFIGURATION);

        // Null and empty strings both count as having no saved configuration.
        boolean isHistoricConfig = !TextUtils.isEmpty(savedConfig);
        if (isHistoricConfig) {
            LOG.log('d', "loaded configuration from disk from past session. config %s", savedConfig);
        }

        // The local configuration is read on the calling thread; only the merge and the fetch run
        // on the executor.
        final Configuration2 configuration = getLocalConfiguration();

        // Scheduling task on the executor
        try {
            // Scheduled as a LoadConfig task with zero delay. If scheduling throws
            // MonitoringException, it is logged and nothing is processed or fetched.
            taskExecutor.schedule(() -> processConfiguration(configuration, isHistoricConfig, savedConfig), TaskExecutor.TaskType.LoadConfig, false, 0L);
        } catch (MonitoringException ex) {
            LOG.log('e', "Failed building configuration from %s, using default configuration", savedConfig, ex);
        }
    }

    /**
     * Trace: monitorSession false returns true. monitorSession true with a device filter the
     * device does not match clears isDeviceMonitored and monitorSession, then returns true.
     * monitorSession true with no device filter, or with a matching device, returns false.
     * SessionStartLoader starts the session only on false.
     */
    public boolean shouldMonitor(Configuration2 configuration) {
        if (configuration.get("monitorSession", false)) {
            if (isDeviceAllowed(configuration)) {
                configuration.set("isDeviceMonitored", false);
                configuration.set("monitorSession", false);
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void onError(Throwable throwable) {
        RUNNING.set(false);
    }

    public final void fetchConfiguration(){
        // Without server fetching, the stored string is fed straight back into onResponse on the
        // same thread, as a success with attempts -1. The -1 keeps SessionStartLoader from
        // recording a retry count.
        if(fetchFromServer) {
            LOG.log('d', "Attempting to fetch new configuration from server");
            serviceRequester.request(this, ServiceUtils.createServiceClient((ServiceFactory.Provider) registry.getComponent(26), registry));
        } else {
            String savedConfig = store.get(KEY_SESSION_CONFIGURATION);
            LOG.log('d',"Using current existing configuration");
            onResponse(true,savedConfig, -1);
        }
    }
    public Configuration2 getLocalConfiguration() {
        final ConfigurationService2 configurationService = (ConfigurationService2) registry.getComponent(3);
        // Falls back to EmptyConfiguration.INSTANCE when no localConfig is set, so callers test
        // isEmpty rather than null.
        return configurationService.getOrDefault("localConfig",EmptyConfiguration.INSTANCE);
    }

    public TouchEvent2 getTouchEvent() {
        return touchEvent;
    }

    public boolean isSensitiveDataHardening() {
        final ConfigurationService2 configurationService = (ConfigurationService2) registry.getComponent(3);
        // Read from the configuration service on each call, so a change there affects the next
        // merge.
        return configurationService.getOrDefault("sensitiveDataHardeningConfiguration", false);
    }
}
