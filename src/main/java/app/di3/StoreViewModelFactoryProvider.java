/*
 * Supplies a ViewModelProvider.Factory that StoreModule builds around an already created
 * LoginViewModel. If the module returns null, a NullPointerException is thrown.
 */
package app.di3;

import app.auth.viewmodel.LoginViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class StoreViewModelFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideStoreViewModelFactory(StoreModule storeModule,
                                                       LoginViewModel loginViewModel) {
        return dagger.internal.Preconditions.checkNotNull(storeModule.createStoreViewModelFactory(loginViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
