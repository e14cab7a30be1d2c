/*
 * Static entry point that calls LmfOtpModule.providePresenter and returns the result after
 * checking it with Preconditions.checkNotNull and an indexed message string.
 */
package app.di.fragments;

import viewmodel.LMFOTPViewModel;

import app.di8.Preconditions;
import app.mfa.MfaPresenter;

import kdkj.strings.StringIndexer;

public final class LmfOtpModuleProvidesFactory implements bo.d_2<LMFOTPViewModel> {

    public static LMFOTPViewModel provideLmfOtpPresenter(LmfOtpModule module, MfaPresenter presenter) {
        return Preconditions.checkNotNull(module.providePresenter(presenter), StringIndexer._getString("6057"));
    }
}
