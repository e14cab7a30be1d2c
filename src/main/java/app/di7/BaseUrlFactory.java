/*
 * Supplies the base URL string from AppModule.provideBaseUrl on every get() call; the factory
 * keeps no cached value.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class BaseUrlFactory implements Factory<String> {
    private final AppModule module;

    public BaseUrlFactory(AppModule module) {
        this.module = module;
    }

    public static BaseUrlFactory create(AppModule module) {
        return new BaseUrlFactory(module);
    }

    public static String provideBaseUrl(AppModule module) {
        // The module's result is passed through Preconditions.checkNotNull with a message naming
        // the non-@Nullable rule.
        return Preconditions.checkNotNull(module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideBaseUrl(module);
    }
}
