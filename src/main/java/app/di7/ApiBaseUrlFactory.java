/*
 * Supplies a String binding by calling AppModule.provideRuleContentVersion on each get(). The
 * module instance is the only state, and nothing is cached between calls.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class ApiBaseUrlFactory implements Factory<String> {
    private final AppModule module;

    public ApiBaseUrlFactory(AppModule module) {
        this.module = module;
    }

    public static ApiBaseUrlFactory create(AppModule module) {
        return new ApiBaseUrlFactory(module);
    }

    public static String provideInstance(AppModule module) {
        return Preconditions.checkNotNull(module.provideRuleContentVersion(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideInstance(module);
    }
}
