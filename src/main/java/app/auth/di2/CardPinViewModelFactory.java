package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;
import kdkj.strings.StringIndexer;

public final class CardPinViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * Asks the module to wrap the given ForgotPasswordViewModel, then passes that result and a
     * looked-up string to Preconditions.checkNotNull.
     */
    public static ViewModelProvider.Factory proxyProvideCardPinViewModel(ForgotPasswordViewModelModule instance, ForgotPasswordViewModel forgotPasswordViewModel) {
        return Preconditions.checkNotNull((ViewModelProvider.Factory) instance.provideFragmentViewModelFactory(forgotPasswordViewModel), StringIndexer._getString("4306"));
    }
}
