/*
 * Provides DeviceManager through the Factory interface by calling
 * SecurityModule.provideDeviceManager on every get().
 */
package com.renvetro.mobile.framework.security.di;

import app.di8.Factory;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.security.device.DeviceManager;

public final class SecurityModule_ProvideDeviceManagerFactory implements Factory<DeviceManager> {
    private final SecurityModule module;

    public SecurityModule_ProvideDeviceManagerFactory(SecurityModule module) {
        this.module = module;
    }

    public static SecurityModule_ProvideDeviceManagerFactory create(SecurityModule module) {
        return new SecurityModule_ProvideDeviceManagerFactory(module);
    }

    public static DeviceManager proxyProvideDeviceManager(SecurityModule instance) {
        // A null from the module's static accessor fails here via Preconditions.checkNotNull.
        return Preconditions.checkNotNull(instance.provideDeviceManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DeviceManager get() {
        return proxyProvideDeviceManager(module);
    }
}
