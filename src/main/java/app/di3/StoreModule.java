/*
 * Creates the LoginViewModel from its five collaborators and wraps a finished LoginViewModel in a
 * SingleInstanceViewModelFactory. The factory method takes the view model as an argument, so the
 * view model must be created before the factory.
 */
package app.di3;

import auth.api.AuthService;
import app.auth.viewmodel.LoginViewModel;
import app.bridge.StorageSession;
import app.cardactivation.UserAvailabilityService;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public class StoreModule {
    /**
     * Package-private, so only code in app.di3, such as StoreViewModelFactoryProvider, can call
     * it. The factory receives the instance passed in.
     */
    ViewModelProvider.Factory createStoreViewModelFactory(LoginViewModel loginViewModel) {
        return new SingleInstanceViewModelFactory<>(loginViewModel);
    }

    LoginViewModel createStore(AuthService loginService,
                               UserAvailabilityService availabilityService,
                               StorageSession appSessionProxy,
                               ContentApi contentApi,
                               IKeyValueStore keyValueStorage) {
        return new LoginViewModel(loginService, availabilityService, appSessionProxy, contentApi, keyValueStorage);
    }
}
