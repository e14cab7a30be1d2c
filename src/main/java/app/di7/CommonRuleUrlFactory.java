/*
 * Supplies the common rule URL string from AppModule.provideCommonRuleUrl, asking the module again
 * on each get() call.
 */
package app.di7;

import app.di8.Factory;
import app.di8.Preconditions;

public final class CommonRuleUrlFactory implements Factory<String> {
    private final AppModule module;

    public CommonRuleUrlFactory(AppModule module) {
        this.module = module;
    }

    public static CommonRuleUrlFactory create(AppModule module) {
        return new CommonRuleUrlFactory(module);
    }

    public static String provideCommonRuleUrl(AppModule module) {
        // Checked with Preconditions.checkNotNull; because the String type is shared, callers pick
        // this value by its factory, not by its type.
        return Preconditions.checkNotNull(module.provideCommonRuleUrl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideCommonRuleUrl(module);
    }
}
