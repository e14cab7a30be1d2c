/*
 * Supplies a String from AppModule.provideBusId(). Each get() call goes through the static
 * provideApiKey, which a caller that holds the module can also call directly.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ApiKeyStringFactory implements Factory<String> {
    private final AppModule module;

    public ApiKeyStringFactory(AppModule module) {
        this.module = module;
    }

    public static ApiKeyStringFactory create(AppModule module) {
        return new ApiKeyStringFactory(module);
    }

    public static String provideApiKey(AppModule module) {
        // The module's result is passed through Preconditions.checkNotNull with the @Provides
        // message before it is returned.
        return Preconditions.checkNotNull(
                module.provideBusId(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public String get() {
        return provideApiKey(module);
    }
}
