/*
 * Supplies the variant string from AppModule.provideVariant, asking the module again on every
 * get() call.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class VariantFactory implements Factory<String> {
    private final AppModule module;

    public VariantFactory(AppModule module) {
        this.module = module;
    }

    public static VariantFactory create(AppModule module) {
        return new VariantFactory(module);
    }

    public static String provideVariant(AppModule module) {
        // Shares the String type with other factories here; the result is checked with
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(module.provideVariant(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideVariant(module);
    }
}
