/*
 * Asks ContextModule to build a SimpleScreenContext from the two dependencies and passes the
 * result through Preconditions.checkNotNull with a non-null message.
 */
package app.billing;

import app.content.ContentApi;

import rules.RulesManager;

import app.di8.Preconditions;

public final class ProvideContextFactory implements bo.d_2<SimpleScreenContext> {

    public static SimpleScreenContext proxyContext(ContextModule instance, ContentApi contentApi, RulesManager rulesManager) {
        return Preconditions.checkNotNull(instance.createContext(contentApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
