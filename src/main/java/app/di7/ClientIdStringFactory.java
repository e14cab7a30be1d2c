/*
 * Supplies a String from AppModule.provideBundledE2eCertName(). get() delegates to the static
 * provideClientId, and no value is cached.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ClientIdStringFactory implements Factory<String> {
    private final AppModule module;

    public ClientIdStringFactory(AppModule module) {
        this.module = module;
    }

    public static ClientIdStringFactory create(AppModule module) {
        return new ClientIdStringFactory(module);
    }

    public static String provideClientId(AppModule module) {
        // The module value passes through Preconditions.checkNotNull with the non-@Nullable
        // message before it is returned.
        return Preconditions.checkNotNull(
                module.provideBundledE2eCertName(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public String get() {
        return provideClientId(module);
    }
}
