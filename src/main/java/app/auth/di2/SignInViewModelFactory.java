package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel;
import kdkj.strings.StringIndexer;

public final class SignInViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * The module wraps the CardViewModel, and Preconditions.checkNotNull receives that result together with a keyed
     * string.
     */
    public static ViewModelProvider.Factory proxyProvideSignInViewModel(CardViewModelModule instance, CardViewModel cardViewModel) {
        return Preconditions.checkNotNull((ViewModelProvider.Factory) instance.provideFragmentViewModelFactory(cardViewModel), StringIndexer._getString("4289"));
    }
}
