/*
 * Supplies the MivaDex screen's ObservableViewModel and wraps that same view model in a
 * SingleInstanceViewModelFactory bound under the FRAGMENT name; the static factories in this
 * package call both methods.
 */
package app.mivadex.di;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.mfa.MfaPresenter;
import app.viewmodel.ObservableViewModel;

import rules.RulesManager;

import javax.inject.Named;

public class MivaDexModule {

    ObservableViewModel provideUpgradeViewModel(MfaPresenter mfaPresenter, RulesManager rulesManager) {
        return new ObservableViewModel(mfaPresenter, rulesManager);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentViewModelFactory(ObservableViewModel observableViewModel) {
        return new SingleInstanceViewModelFactory<>(observableViewModel);
    }
}
