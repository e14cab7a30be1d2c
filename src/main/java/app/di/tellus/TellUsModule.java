/*
 * Supplies a TellUsUrlProvider built from RulesManager and a FRAGMENT-named factory that returns
 * that same provider object.
 */
package app.di.tellus;

import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.instance.SingleInstanceViewModelFactory;
import rules.RulesManager;

import javax.inject.Named;

import tellus.TellUsUrlProvider;

public class TellUsModule {

    /**
     * Wraps the provider so matching create calls reuse it.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(TellUsUrlProvider viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

    TellUsUrlProvider provideTellUsViewModel(RulesManager rulesManager) {
        return new TellUsUrlProvider(rulesManager);
    }
}
