package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.TempPasswordHelpViewModel;
import kdkj.strings.StringIndexer;

public final class PasswordViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * Gets the FRAGMENT factory for TempPasswordHelpViewModel from PasswordViewModelModule3, then
     * hands it and a keyed string to Preconditions.checkNotNull.
     */
    public static ViewModelProvider.Factory proxyProvidePasswordFragmentViewModel(PasswordViewModelModule3 instance, TempPasswordHelpViewModel tempPasswordHelpViewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentPasswordViewModel(tempPasswordHelpViewModel), StringIndexer._getString("4315"));
    }
}
