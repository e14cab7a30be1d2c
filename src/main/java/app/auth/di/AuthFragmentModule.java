package app.auth.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import com.renvetro.mobile.pt3.starter.authentication.viewmodel.AuthenticationContentViewModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class AuthFragmentModule {

    @Provides
    AuthenticationContentViewModel provideAuthViewModel(ContentApi contentApi) {
        return new AuthenticationContentViewModel(contentApi);
    }

    /**
     * VeldeNorModule and ReenrollModule use the same "FRAGMENT" qualifier, so a single component
     * may install only one of these modules.
     */
    @Provides
    @Named("FRAGMENT") ViewModelProvider.Factory provideAuthFragmentFactory(AuthenticationContentViewModel service) {
        return new SingleInstanceViewModelFactory<>(service);
    }
}
