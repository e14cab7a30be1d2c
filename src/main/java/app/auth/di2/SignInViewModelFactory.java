package app.auth.di2;

import androidx.lifecycle.N_2;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardViewModel;
import kdkj.strings.StringIndexer;

public final class SignInViewModelFactory implements d_2<N_2.b_2> {
    /**
     * The module wraps the CardViewModel, and Preconditions.checkNotNull receives that result together with a keyed
     * string.
     */
    public static N_2.b_2 proxyProvideSignInViewModel(CardViewModelModule instance, CardViewModel cardViewModel) {
        return Preconditions.checkNotNull((N_2.b_2) instance.provideFragmentViewModelFactory(cardViewModel), StringIndexer._getString("4289"));
    }
}
