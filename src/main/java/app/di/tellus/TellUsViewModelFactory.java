/*
 * Creates TellUsUrlProvider through TellUsModule.provideTellUsViewModel, with RulesManager as its
 * only dependency, and checks the result with Preconditions.checkNotNull before returning it.
 */
package app.di.tellus;

import rules.RulesManager;

import app.di8.Preconditions;

import tellus.TellUsUrlProvider;

public final class TellUsViewModelFactory implements bo.d_2<TellUsUrlProvider>{

    public static TellUsUrlProvider createTellUsViewModel(TellUsModule instance,
                                                                  RulesManager rulesManager) {
        return Preconditions.checkNotNull(instance.provideTellUsViewModel(rulesManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
