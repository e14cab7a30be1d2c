/*
 * Answers configuration lookups for a service component from an in-memory map, falling back to the
 * meta-data declared for that service in the app manifest and read through PackageManager.
 * Meta-data values that are found are written back into the map, so later lookups for them skip
 * PackageManager. The same ServiceInfo lookup gives the process name, which decides whether the
 * service runs in a separate process and, together with a feature switch, which handler class
 * createHandler instantiates.
 */
package com.soltefen.mobile.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.soltefen.mobile.lifecycle.FeatureFlag;
import com.soltefen.mobile.logging.LoggerFactory;
import com.soltefen.mobile.logging.Logger2;
import com.soltefen.mobile.service.configuration.FeatureSwitches;

import java.util.Map;

/**
 * PACKAGE - MOBILE-SDK
 * FILENAME - SoltefenServiceConfig.java
 * <p/>
 * <p/>
 * WHAT - Soltefen service configuration contains AndroidManifest.xml parsing
 * logic for Soltefen specific attributes.
 * <p/>
 */
public class SoltefenServiceConfig implements ConfigurationService2 {

    private static final Logger2 logger = LoggerFactory.getLogger(SoltefenServiceConfig.class);
    private final String packageName;
    private final PackageManager packageManager;
    private final Class<? extends Service> serviceClass;
    /**
     * The map given to the constructor, kept by reference; getValue and putValue write into it.
     */
    private final Map<String, Object> values;
    private final FeatureSwitches configuration;

    public SoltefenServiceConfig(Context context, Class<? extends Service> aServiceClass,
                                  Map<String, Object> initialValues, FeatureSwitches configuration) {
        packageManager = context.getPackageManager();
        packageName = context.getPackageName();
        serviceClass = aServiceClass;
        values = initialValues;
        this.configuration = configuration;
    }

    @Override
    public String getProcessName() {
        // Queries PackageManager on every call; null when the service info can't be loaded.
        final ServiceInfo serviceInfo = loadServiceInfo();
        return serviceInfo != null ? serviceInfo.processName : null;
    }

    /**
     * Returns the cached value for the key, falling back to the service meta-data.
     *
     * @param key identifier of value.
     */
    @Override
    public <T> T getValue(String key) {
        Object value = values.get(key);
        if (value == null) {
            value = readMetaData(key);
        }
        // Because of the containsKey check, a key stored with a null value is re-read from
        // meta-data on each call and never replaced.
        if (value != null && !values.containsKey(key)) {
            values.put(key, value);
        }
        return (T) value;
    }

    private Object readMetaData(String key) {
        final ServiceInfo serviceInfo = loadServiceInfo();
        // Null when either the service info or its meta-data bundle is missing.
        return serviceInfo == null ? null : serviceInfo.metaData != null ? serviceInfo.metaData.get(key) : null;
    }

    public Class<? extends CollectionUtils.Handler<?>> resolveHandlerClass() {
        // The in-process handler is chosen only when the threadExecutor switch is on and the
        // service shares the app's process; otherwise the config module provider is used.
        if (configuration.isEnabled(FeatureFlag.threadExecutor) && !isRemoteProcess()) {
            return ApiResult.class;
        }

        return ConfigModuleProviderImpl.class;
    }

    private ServiceInfo loadServiceInfo() {
        try {
            final ComponentName componentName = new ComponentName(packageName, serviceClass.getName());
            return packageManager.getServiceInfo(componentName, PackageManager.GET_META_DATA);
        } catch (Exception e) {
            logger.logException('d', "Failed extracting ServiceInfo for Soltefen service", e);
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isRemoteProcess() {
        final String processName = getProcessName();
        // Android names a component's default process after the package, so a different name, for
        // example the package name with a colon suffix, marks a separate process; an unknown name
        // counts as not remote.
        return processName != null && !packageName.equals(processName);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public <T> T getOrDefault(String key, T defaultValue) {
        Object value = getValue(key);
        if (value == null) {
            // The default is returned but not cached, so a later putValue or meta-data entry still
            // takes precedence.
            value = defaultValue;
        }
        return (T) value;
    }

    @Override
    public <T> void putValue(String key, T value) {
        // Null keys and null values are ignored, so putValue can't clear an entry.
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    @Override
    public CollectionUtils.Handler<?> createHandler() {
        Class<? extends CollectionUtils.Handler<?>> handlerClass = resolveHandlerClass();
        // Only the config module provider needs the service class; the other handler is built with
        // no arguments.
        if (handlerClass == ConfigModuleProviderImpl.class) {
            return new ConfigModuleProviderImpl(serviceClass);
        } else {
            return new ApiResult();
        }
    }
}
