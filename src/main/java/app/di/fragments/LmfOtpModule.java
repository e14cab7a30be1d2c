package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import viewmodel.MfaViewModel;

import javax.inject.Named;

/**
 * Binds the OTP fragment's view model and the FRAGMENT-qualified factory that wraps it.
 */
public class LmfOtpModule {

    MfaViewModel providePresenter(MfaPresenter presenter) {
        return new MfaViewModel(presenter);
    }
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(MfaViewModel provider) {
        return new SingleInstanceViewModelFactory<>(provider);
    }
}
