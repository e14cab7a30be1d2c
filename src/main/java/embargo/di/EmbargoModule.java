/*
 * Builds one PreLoginViewModel from a ContentApi, then wraps that same instance in a
 * SingleInstanceViewModelFactory bound under the name Embargo, so the factory depends on what
 * provideDevice returns.
 */
package embargo.di;

import androidx.lifecycle.ViewModelProvider;

import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;
import app.prelogin4.PreLoginViewModel;

import javax.inject.Named;

public class EmbargoModule {

    PreLoginViewModel provideDevice(ContentApi contentApi) {
        return new PreLoginViewModel(contentApi);
    }

    @Named("Embargo")
    ViewModelProvider.Factory provideEmbargo(PreLoginViewModel changePasswordManager) {
        return new SingleInstanceViewModelFactory<>(changePasswordManager);
    }

}
