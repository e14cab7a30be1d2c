/*
 * Supplies the fragment-scoped ViewModelProvider.Factory for ContentViewModel by delegating to
 * LoginSupportViewModelModule.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ContentViewModel;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [AccountFragmentFactory]
 */
public final class AccountFragmentFactory implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provide(LoginSupportViewModelModule instance, ContentViewModel vm) {
        // The module's result goes through Preconditions.checkNotNull, and the message argument
        // comes from StringIndexer under a fixed key.
        return Preconditions.checkNotNull(instance.provideFragmentFactory(vm), StringIndexer._getString("4201"));
    }
}
