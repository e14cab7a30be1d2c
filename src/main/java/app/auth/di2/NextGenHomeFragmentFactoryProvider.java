/*
 * Supplies the ViewModelProvider.Factory for NextGenHomeViewModel by handing the view model to
 * NextGenHomeViewModelModule.provideFragmentFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.NextGenHomeViewModel;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [NextGenHomeFragmentFactoryProvider]
 */
public final class NextGenHomeFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provide(NextGenHomeViewModelModule instance, NextGenHomeViewModel vm) {
        // The module wraps vm in a SingleInstanceViewModelFactory, and that result then goes
        // through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(instance.provideFragmentFactory(vm), StringIndexer._getString("4104"));
    }
}
