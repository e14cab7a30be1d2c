/*
 * Supplies a ViewModelProvider.Factory around a given ForgotPasswordViewModel through
 * SignInViewModelModule2.provideSignInFragmentViewModel, then passes the result through
 * Preconditions.checkNotNull.
 */
package app.auth.di2;

import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.ForgotPasswordViewModel;
import kdkj.strings.StringIndexer;

public final class ProfileViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * SignInViewModelModule2 wraps the given ForgotPasswordViewModel, then Preconditions.checkNotNull receives it with
     * a keyed string.
     */
    public static ViewModelProvider.Factory proxyProvideProfileViewModel(SignInViewModelModule2 instance, ForgotPasswordViewModel forgotPasswordViewModel) {
        // No cast is needed, since provideSignInFragmentViewModel already returns
        // ViewModelProvider.Factory. A null instance throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideSignInFragmentViewModel(forgotPasswordViewModel), StringIndexer._getString("4275"));
    }
}
