/*
 * Supplies the boolean returned by ApiModule.provideIsStubbedApp.
 */
package app.di4;

public final class RootFlagFactory implements bo.d_2<Boolean> {
    private final ApiModule module;

    public RootFlagFactory(ApiModule module) {
        this.module = module;
    }

    public static RootFlagFactory create(ApiModule module) {
        return new RootFlagFactory(module);
    }

    /**
     * The result is a primitive, so no null check is needed.
     */
    public static boolean provideRootFlag(ApiModule module) {
        return module.provideIsStubbedApp();
    }

    /**
     * Autoboxes the result into a Boolean on each call.
     */
    @Override
    public Boolean get() {
        return provideRootFlag(this.module);
    }
}
