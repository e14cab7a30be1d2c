package app.di3;

import auth.api.AuthService;
import app.auth.viewmodel.LoginViewModel;
import app.bridge.StorageSession;
import app.cardactivation.UserAvailabilityService;
import app.content.ContentApi;
import app.lifecycle.instance.SingleInstanceViewModelFactory;

import androidx.lifecycle.N_2;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public class StoreModule {
    N_2.b_2 createStoreViewModelFactory(LoginViewModel loginViewModel) {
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
