/*
 * Dagger-Android subcomponent that injects LMFOTPFragment; Dagger creates it through the nested
 * abstract Builder.
 */
package app.di.fragments;

import com.renvetro.mobile.pt3.starter.selneto.view.LMFOTPFragment;

import dagger.android.AndroidInjector;

public interface LmfOtpFragmentSubcomponent extends AndroidInjector<LMFOTPFragment> {
    abstract class Builder extends AndroidInjector.Builder<LMFOTPFragment> {
    }
}
