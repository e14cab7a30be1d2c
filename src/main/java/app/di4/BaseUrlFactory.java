/*
 * Supplies the String returned by ApiModule.provideOpenApiBaseUrl, either statically or through an
 * instance holding the module.
 */
package app.di4;

public final class BaseUrlFactory implements bo.d_2<String> {
    private final ApiModule module;

    public BaseUrlFactory(ApiModule module) {
        this.module = module;
    }

    public static BaseUrlFactory create(ApiModule module) {
        return new BaseUrlFactory(module);
    }

    /**
     * A null value throws NullPointerException.
     */
    public static String provideBaseUrl(ApiModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideOpenApiBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Asks the module afresh on each call.
     */
    @Override
    public String get() {
        return provideBaseUrl(this.module);
    }
}
