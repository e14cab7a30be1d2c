/*
 * Supplies the ViewModelProvider.Factory for SaveUserIdViewModel by handing the view model to
 * AccountViewModelModule2.provideFragmentFactory.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.SaveUserIdViewModel;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [AccountFragmentFactoryProvider]
 */
public final class AccountFragmentFactoryProvider implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provide(AccountViewModelModule2 instance, SaveUserIdViewModel vm) {
        // Follows the same null-check pattern as the other providers here: the module's factory
        // goes to Preconditions.checkNotNull with a StringIndexer-keyed message.
        return Preconditions.checkNotNull(instance.provideFragmentFactory(vm), StringIndexer._getString("4304"));
    }
}
