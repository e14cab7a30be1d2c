/*
 * Builds the LMFOTPViewModel from an MfaPresenter, then wraps that view model in a
 * SingleInstanceViewModelFactory exposed under the FRAGMENT name.
 */
package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import app.mfa.MfaPresenter;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import viewmodel.LMFOTPViewModel;

import javax.inject.Named;

public class LmfOtpModule {

    LMFOTPViewModel providePresenter(MfaPresenter presenter) {
        return new LMFOTPViewModel(presenter);
    }
    /**
     * The qualifier lets injection sites ask for this factory by name.
     */
    @Named("FRAGMENT")
    ViewModelProvider.Factory provideFragmentFactory(LMFOTPViewModel provider) {
        return new SingleInstanceViewModelFactory<>(provider);
    }
}
