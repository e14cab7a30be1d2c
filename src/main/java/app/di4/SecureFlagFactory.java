/*
 * Supplies the boolean returned by ApiModule.provideIsLegacyApi.
 */
package app.di4;

public final class SecureFlagFactory implements bo.d_2<Boolean> {
    private final ApiModule module;

    public SecureFlagFactory(ApiModule module) {
        this.module = module;
    }

    public static SecureFlagFactory create(ApiModule module) {
        return new SecureFlagFactory(module);
    }

    /**
     * The result is a primitive, so no null check applies.
     */
    public static boolean provideSecureFlag(ApiModule module) {
        return module.provideIsLegacyApi();
    }

    /**
     * Autoboxes the flag into a Boolean on each call.
     */
    @Override
    public Boolean get() {
        return provideSecureFlag(this.module);
    }
}
