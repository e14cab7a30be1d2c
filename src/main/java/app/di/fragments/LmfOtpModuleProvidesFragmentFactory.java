/*
 * Static entry point that gets the FRAGMENT-named factory from LmfOtpModule.provideFragmentFactory
 * for the given LMFOTPViewModel and returns it after a Preconditions.checkNotNull check with an
 * indexed message.
 */
package app.di.fragments;

import androidx.lifecycle.ViewModelProvider;

import viewmodel.LMFOTPViewModel;

import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

public final class LmfOtpModuleProvidesFragmentFactory implements bo.d_2<ViewModelProvider.Factory> {

    public static ViewModelProvider.Factory provideLmfOtpFragmentFactory(LmfOtpModule module, LMFOTPViewModel provider) {
        return Preconditions.checkNotNull(module.provideFragmentFactory(provider), StringIndexer._getString("6036"));
    }
}
