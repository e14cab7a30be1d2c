/*
 * Supplies a ViewModelProvider.Factory around a given PasswordGoodNewsViewModel by calling
 * TempPasswordViewModelModule.provideTempPasswordFragmentViewModel, and returns the result of
 * Preconditions.checkNotNull on it.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PasswordGoodNewsViewModel;
import app.di8.d_2;
import app.di8.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import kdkj.strings.StringIndexer;

public final class ProfileFragmentViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * TempPasswordViewModelModule wraps the given PasswordGoodNewsViewModel, then Preconditions.checkNotNull receives
     * it with a keyed string.
     */
    public static ViewModelProvider.Factory proxyProvideProfileFragmentViewModel(TempPasswordViewModelModule instance, PasswordGoodNewsViewModel passwordGoodNewsViewModel) {
        // The model arrives already built, and TempPasswordViewModelFactory produces that type. A
        // null instance throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideTempPasswordFragmentViewModel(passwordGoodNewsViewModel), StringIndexer._getString("4270"));
    }
}
