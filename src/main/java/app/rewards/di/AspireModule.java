/*
 * Builds the Aspire view model from the access token service, and a view model factory around that
 * same instance.
 */
package app.rewards.di;

import aspire.AspireViewModel;

import androidx.lifecycle.ViewModelProvider;

import accesstoken.AccessTokenService;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import javax.inject.Named;

/**
 * Supplies AspireViewModel and a FRAGMENT-qualified factory for it (WebviewAspireFragment).
 */
public class AspireModule {

    AspireViewModel provideAspireViewModel(AccessTokenService accessTokenService) {
        return new AspireViewModel(accessTokenService);
    }

    /**
     * The qualifier keeps this factory apart from other ViewModelProvider.Factory bindings in the
     * graph.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(AspireViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }

}
