package app.auth.di2;

import androidx.lifecycle.N_2;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel;
import kdkj.strings.StringIndexer;

public final class CardPinFlowFragmentViewModelFactory implements d_2<N_2.b_2> {
    /**
     * OtpViewModelModule wraps the given CardActivationViewModel, and the result goes to Preconditions.checkNotNull
     * with a keyed string.
     */
    public static N_2.b_2 proxyProvideCardPinFlowFragmentViewModel(OtpViewModelModule instance, CardActivationViewModel cardActivationViewModel) {
        return Preconditions.checkNotNull((N_2.b_2) instance.provideFragmentViewModelFactory(cardActivationViewModel), StringIndexer._getString("4303"));
    }
}
