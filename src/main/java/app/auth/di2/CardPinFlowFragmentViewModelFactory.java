/*
 * Supplies a ViewModelProvider.Factory for an already-built CardActivationViewModel by delegating
 * to OtpViewModelModule and passing the result through Preconditions.checkNotNull.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.CardActivationViewModel;
import kdkj.strings.StringIndexer;

public final class CardPinFlowFragmentViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * OtpViewModelModule wraps the given CardActivationViewModel, and the result goes to Preconditions.checkNotNull
     * with a keyed string.
     */
    public static ViewModelProvider.Factory proxyProvideCardPinFlowFragmentViewModel(OtpViewModelModule instance, CardActivationViewModel cardActivationViewModel) {
        // The cast fixes the checked value to ViewModelProvider.Factory, the type this helper
        // declares. A null instance throws NullPointerException here.
        return Preconditions.checkNotNull((ViewModelProvider.Factory) instance.provideFragmentViewModelFactory(cardActivationViewModel), StringIndexer._getString("4303"));
    }
}
