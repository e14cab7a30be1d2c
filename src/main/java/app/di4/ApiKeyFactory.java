/*
 * Supplies a String from ApiModule, either through the static provideApiKey or through an instance
 * that keeps the module.
 */
package app.di4;

public final class ApiKeyFactory implements bo.d_2<String> {
    private final ApiModule module;

    public ApiKeyFactory(ApiModule module) {
        this.module = module;
    }

    public static ApiKeyFactory create(ApiModule module) {
        return new ApiKeyFactory(module);
    }

    /**
     * The value comes from module.provideVersionName. A null throws NullPointerException.
     */
    public static String provideApiKey(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideVersionName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Each call asks the module again; nothing is cached.
     */
    @Override
    public String get() {
        return provideApiKey(this.module);
    }
}
