/*
 * Gets a DeviceIdProvider from ApiModule, either statically or through an instance that keeps the
 * module.
 */
package app.di4;

import com.renvetro.mobile.framework.security.device.DeviceIdProvider;

public final class DeviceIdProviderFactory implements bo.d_2<DeviceIdProvider> {
    private final ApiModule module;

    public DeviceIdProviderFactory(ApiModule module) {
        this.module = module;
    }

    public static DeviceIdProviderFactory create(ApiModule module) {
        return new DeviceIdProviderFactory(module);
    }

    /**
     * Delegates to module.provideDeviceIdProvider. A null result throws NullPointerException with
     * the message given.
     */
    public static DeviceIdProvider provideDeviceIdProvider(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideDeviceIdProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is cached; each call goes back to the module.
     */
    @Override
    public DeviceIdProvider get() {
        return provideDeviceIdProvider(this.module);
    }
}
