/*
 * Supplies a String from AppModule.provideBundledApiCertName(). get() and the static
 * provideSessionString share that single path, and nothing is stored.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class SessionStringFactory implements Factory<String> {
    private final AppModule module;

    public SessionStringFactory(AppModule module) {
        this.module = module;
    }

    public static SessionStringFactory create(AppModule module) {
        return new SessionStringFactory(module);
    }

    public static String provideSessionString(AppModule module) {
        // The module value is passed through Preconditions.checkNotNull with the non-@Nullable
        // message before being returned.
        return Preconditions.checkNotNull(
                module.provideBundledApiCertName(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public String get() {
        return provideSessionString(module);
    }
}
