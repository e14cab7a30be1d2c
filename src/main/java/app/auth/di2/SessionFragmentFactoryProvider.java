/*
 * Supplies the ViewModelProvider.Factory for PreloginViewModel by passing the view model to
 * SessionViewModelModule.provideFragmentFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [SessionFragmentFactoryProvider]
 */
public final class SessionFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provide(SessionViewModelModule instance, PreloginViewModel vm) {
        // The module's result goes through Preconditions.checkNotNull with a StringIndexer-keyed
        // message.
        return Preconditions.checkNotNull(instance.provideFragmentFactory(vm), StringIndexer._getString("4329"));
    }
}
