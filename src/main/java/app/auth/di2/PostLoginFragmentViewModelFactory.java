/*
 * Supplies a ViewModelProvider.Factory around a given CardActivationViewModel2 by calling
 * PostLoginViewModelModule.providePostLoginFragmentViewModel, then passing the result through
 * Preconditions.checkNotNull.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel2;
import kdkj.strings.StringIndexer;

public final class PostLoginFragmentViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * PostLoginViewModelModule wraps the given CardActivationViewModel2, and Preconditions.checkNotNull receives it
     * with a keyed string.
     */
    public static ViewModelProvider.Factory proxyProvidePostLoginFragmentViewModel(PostLoginViewModelModule instance, CardActivationViewModel2 cardActivationViewModel2) {
        // This uses PostLoginViewModelModule, not PostLoginFragmentViewModelModule, so changes to
        // the fragment factory belong there. A null instance throws NullPointerException.
        return Preconditions.checkNotNull(instance.providePostLoginFragmentViewModel(cardActivationViewModel2), StringIndexer._getString("4094"));
    }
}
