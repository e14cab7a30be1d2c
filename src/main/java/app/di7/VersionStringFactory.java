/*
 * Supplies a String from AppModule.provideClientId(). get() runs through the static
 * provideVersionName, and nothing is cached between calls.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class VersionStringFactory implements Factory<String> {
    private final AppModule module;

    public VersionStringFactory(AppModule module) {
        this.module = module;
    }

    public static VersionStringFactory create(AppModule module) {
        return new VersionStringFactory(module);
    }

    public static String provideVersionName(AppModule module) {
        // The module value goes to Preconditions.checkNotNull with the non-@Nullable message
        // before it reaches the caller.
        return Preconditions.checkNotNull(
                module.provideClientId(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public String get() {
        return provideVersionName(module);
    }
}
