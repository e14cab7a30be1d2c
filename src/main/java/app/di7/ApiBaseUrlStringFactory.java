/*
 * Supplies a String from AppModule.provideBundledPublicKeySerial(). Both get() and the static
 * provideApiBaseUrl go through that one module call, and nothing is stored between calls.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ApiBaseUrlStringFactory implements Factory<String> {
    private final AppModule module;

    public ApiBaseUrlStringFactory(AppModule module) {
        this.module = module;
    }

    public static ApiBaseUrlStringFactory create(AppModule module) {
        return new ApiBaseUrlStringFactory(module);
    }

    public static String provideApiBaseUrl(AppModule module) {
        // The module's return value goes to Preconditions.checkNotNull together with the
        // non-@Nullable message, and only then is it returned.
        return Preconditions.checkNotNull(
                module.provideBundledPublicKeySerial(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public String get() {
        return provideApiBaseUrl(module);
    }
}
