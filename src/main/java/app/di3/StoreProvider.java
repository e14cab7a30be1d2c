/*
 * Supplies the LoginViewModel by passing all five dependencies, in the same order, to
 * StoreModule.createStore and rejecting a null result.
 */
package app.di3;

import auth.api.AuthService;
import app.auth.viewmodel.LoginViewModel;
import app.bridge.StorageSession;
import app.cardactivation.UserAvailabilityService;
import app.content.ContentApi;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;

public final class StoreProvider implements bo.d_2<LoginViewModel> {
    public static LoginViewModel provideStore(StoreModule storeModule,
                                              AuthService loginService,
                                              UserAvailabilityService availabilityService,
                                              StorageSession appSessionProxy,
                                              ContentApi contentApi,
                                              IKeyValueStore keyValueStorage) {
        // A null from createStore becomes a NullPointerException with the message below, so a
        // misconfigured module fails at this point rather than at the first use of the view model.
        return dagger.internal.Preconditions.checkNotNull(
                storeModule.createStore(loginService, availabilityService, appSessionProxy, contentApi, keyValueStorage)
                , "Cannot return null from a non-@Nullable @Provides method");
    }
}
