package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenLoginViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [NextGenLoginFragmentFactoryProvider]
 */
public final class NextGenLoginFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    /**
     * Returns the ViewModelProvider.Factory that PreLoginModule builds around the given
     * NextGenLoginViewModel, checked non-null first.
     */
    public static ViewModelProvider.Factory provide(PreLoginModule instance, NextGenLoginViewModel vm) {
        return Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(vm), StringIndexer._getString("4291"));
    }
}
