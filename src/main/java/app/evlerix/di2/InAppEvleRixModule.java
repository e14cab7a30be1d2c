/*
 * The rules manager goes into one ContentViewModel, and the FRAGMENT factory is built around that
 * same view model object, so both bindings share one instance.
 */
package app.evlerix.di2;

import app.prelogin.ContentViewModel;

import androidx.lifecycle.ViewModelProvider;

import rules.RulesManager;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies ContentViewModel and a FRAGMENT-qualified factory for it (InAppEvleRixFragment).
 */
public class InAppEvleRixModule {

    ContentViewModel provideContentViewModel(RulesManager rulesManager) {
        return new ContentViewModel(rulesManager);
    }

    /**
     * The javax.inject qualifier lets the fragment ask for this factory by name, apart from any
     * unqualified ViewModelProvider.Factory binding.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(ContentViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
