package app.auth.di2;

import com.renvetro.mobile.pt3.starter.authentication.viewmodel.LoginTncViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.di8.d_2;
import app.di8.Preconditions;
import kdkj.strings.StringIndexer;

public final class FingerprintFragmentViewModelFactory implements d_2<ViewModelProvider.Factory> {
    /**
     * AuthModule2 wraps the given LoginTncViewModel, and the result goes to Preconditions.checkNotNull with a keyed
     * string.
     */
    public static ViewModelProvider.Factory proxyProvideFingerprintFragmentViewModel(AuthModule2 instance, LoginTncViewModel loginTncViewModel) {
        return Preconditions.checkNotNull(instance.provideAuthFragmentFactory(loginTncViewModel), StringIndexer._getString("3613"));
    }
}
