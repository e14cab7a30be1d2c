/*
 * Creates PreloginViewModel from a ContentApi and exposes a given instance to fragments through a
 * wrapping ViewModelProvider.Factory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel;

import javax.inject.Named;

/**
 * View Model Module
 */
public class SessionViewModelModule {
    PreloginViewModel provideViewModel(ContentApi api) {
        return new PreloginViewModel(api);
    }

    /**
     * The FRAGMENT name keeps this binding apart from other ViewModelProvider.Factory bindings.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(PreloginViewModel viewModel) {
        return new SingleInstanceViewModelFactory<>(viewModel);
    }
}
