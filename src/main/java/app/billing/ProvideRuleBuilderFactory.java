/*
 * Asks RuleScreenModule to wrap the given TncScreenContext in a factory and passes the result
 * through Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Preconditions;

public final class ProvideRuleBuilderFactory implements bo.d_2<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory proxyRuleBuilder(RuleScreenModule instance, TncScreenContext context) {
        return Preconditions.checkNotNull(instance.createRuleBuilder(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
