/*
 * Supplies the ViewModelProvider.Factory for DocumentUploadViewModel by handing the view model to
 * AuthModule.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.DocumentUploadViewModel;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for provide [LoginViewModelProviderFactory]
 */
public final class LoginViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provide(AuthModule instance, DocumentUploadViewModel vm) {
        // Calls provideFragmentViewModelFactory on the module, and the returned factory goes
        // through Preconditions.checkNotNull before it is returned.
        return Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(vm), StringIndexer._getString("3607"));
    }
}
