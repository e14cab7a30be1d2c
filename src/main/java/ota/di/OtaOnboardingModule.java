/*
 * Provider methods for the onboarding screen: one builds a ContentViewModel from the content API
 * and config store, the other wraps that view model in a single-instance factory.
 */
package ota.di;

import androidx.lifecycle.ViewModelProvider;

import app.config4.ConfigStore;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import onboarding.content.ContentViewModel;

import javax.inject.Named;

public class OtaOnboardingModule {

    ContentViewModel provideOnboardingViewModel(ContentApi contentApi,
                                                ConfigStore configStore) {
        return new ContentViewModel(contentApi, configStore);
    }

    /**
     * The FRAGMENT name qualifies this factory, so injection points asking for that name get this
     * one.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(ContentViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
