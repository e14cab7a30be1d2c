/*
 * Supplies the ViewModelProvider.Factory for SignonErrorViewModel by passing the view model to
 * StoreViewModelModule.provideFragmentFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SignonErrorViewModel;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [StoreFragmentFactoryProvider]
 */
public final class StoreFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provide(StoreViewModelModule instance, SignonErrorViewModel vm) {
        // The module's factory goes through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(instance.provideFragmentFactory(vm), StringIndexer._getString("4389"));
    }
}
