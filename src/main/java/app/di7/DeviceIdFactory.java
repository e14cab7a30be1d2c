/*
 * Supplies a String binding from AppModule.provideOpenApiBaseUrl, asking the module again on every
 * get().
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class DeviceIdFactory implements Factory<String> {
    private final AppModule module;

    public DeviceIdFactory(AppModule module) {
        this.module = module;
    }

    public static DeviceIdFactory create(AppModule module) {
        return new DeviceIdFactory(module);
    }

    public static String provideInstance(AppModule module) {
        return Preconditions.checkNotNull(module.provideOpenApiBaseUrl(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideInstance(module);
    }
}
