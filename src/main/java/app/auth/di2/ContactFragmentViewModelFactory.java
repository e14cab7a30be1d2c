/*
 * Supplies a ViewModelProvider.Factory wrapping a given PreloginContentViewModel by calling
 * ContactViewModelModule2.provideContactFragmentViewModel, then passing the result through
 * Preconditions.checkNotNull.
 */
package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.PreloginContentViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class ContactFragmentViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * ContactViewModelModule2 wraps the given PreloginContentViewModel, then Preconditions.checkNotNull receives it
     * with a keyed string.
     */
    public static ViewModelProvider.Factory proxyProvideContactFragmentViewModel(ContactViewModelModule2 instance, PreloginContentViewModel preloginContentViewModel) {
        // No cast is needed, because provideContactFragmentViewModel already declares
        // ViewModelProvider.Factory. A null instance throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideContactFragmentViewModel(preloginContentViewModel), StringIndexer._getString("3590"));
    }
}
