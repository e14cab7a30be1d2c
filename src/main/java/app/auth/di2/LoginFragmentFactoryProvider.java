/*
 * Supplies the ViewModelProvider.Factory for LoginFragmentViewModel by delegating to
 * LoginFragmentModule.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginFragmentViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [LoginFragmentFactoryProvider]
 */
public final class LoginFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provide(LoginFragmentModule instance, LoginFragmentViewModel vm) {
        // Calls the module's provideFragmentViewModelFactory, and the result passes through
        // Preconditions.checkNotNull with a StringIndexer-keyed message.
        return Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(vm), StringIndexer._getString("3465"));
    }
}
