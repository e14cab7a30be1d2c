package app.auth.di;

import androidx.lifecycle.N_2;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.prelogin3.PreloginViewModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * Binds PreloginViewModel and a view model factory that wraps it.
 */
@Module
public class FraudPreventionModule {

    @Provides
    PreloginViewModel provideOblavoService(ContentApi contentApi) {
        return new PreloginViewModel(contentApi);
    }

    @Provides
    @Named("Oblavo")
    N_2.b_2 provideOblavoFactory(PreloginViewModel service) {
        return new SingleInstanceViewModelFactory<>(service);
    }

}
