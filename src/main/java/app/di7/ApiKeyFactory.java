/*
 * Supplies a String binding from AppModule.provideOpenApiClientId, calling the module again on
 * every get() with no caching.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ApiKeyFactory implements Factory<String> {
    private final AppModule module;

    public ApiKeyFactory(AppModule module) {
        this.module = module;
    }

    public static ApiKeyFactory create(AppModule module) {
        return new ApiKeyFactory(module);
    }

    public static String provideInstance(AppModule module) {
        return Preconditions.checkNotNull(module.provideOpenApiClientId(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideInstance(module);
    }
}
