/*
 * Supplies a String from AppModule.provideBusinessCode(). get() and the static
 * provideEnvironmentName share that single path, and nothing is held between calls.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class EnvironmentStringFactory implements Factory<String> {
    private final AppModule module;

    public EnvironmentStringFactory(AppModule module) {
        this.module = module;
    }

    public static EnvironmentStringFactory create(AppModule module) {
        return new EnvironmentStringFactory(module);
    }

    public static String provideEnvironmentName(AppModule module) {
        // The module result goes through Preconditions.checkNotNull, paired with the non-@Nullable
        // message, before it reaches the caller.
        return Preconditions.checkNotNull(
                module.provideBusinessCode(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public String get() {
        return provideEnvironmentName(module);
    }
}
