/*
 * Builds a PreloginViewModel from the ContentApi and exposes it, wrapped in a
 * SingleInstanceViewModelFactory, as the ViewModelProvider.Factory qualified "Oblavo".
 */
package app.auth.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.prelogin3.PreloginViewModel;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class FraudPreventionModule {

    @Provides
    PreloginViewModel provideOblavoService(ContentApi contentApi) {
        return new PreloginViewModel(contentApi);
    }

    /**
     * The "Oblavo" name keeps this binding apart from the "FRAGMENT" factory bindings of the same
     * type.
     */
    @Provides
    @Named("Oblavo")
    ViewModelProvider.Factory provideOblavoFactory(PreloginViewModel service) {
        return new SingleInstanceViewModelFactory<>(service);
    }

}
