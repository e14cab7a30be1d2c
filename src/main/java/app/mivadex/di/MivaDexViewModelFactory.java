/*
 * Static entry point that asks MivaDexModule for a new ObservableViewModel built from the MFA
 * presenter and rules manager, then passes it through Preconditions.checkNotNull so a null result
 * is rejected.
 */
package app.mivadex.di;

import app.di8.Factory;
import app.di8.Preconditions;
import app.mfa.MfaPresenter;
import app.viewmodel.ObservableViewModel;

import rules.RulesManager;

public final class MivaDexViewModelFactory implements Factory<ObservableViewModel> {
    public static ObservableViewModel provideUpgradeViewModel(MivaDexModule instance,
                                                              MfaPresenter mfaPresenter,
                                                              RulesManager rulesManager) {
        return Preconditions.checkNotNull(instance.provideUpgradeViewModel(mfaPresenter, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
