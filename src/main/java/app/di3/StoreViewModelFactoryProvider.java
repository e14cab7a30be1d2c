package app.di3;

import app.auth.viewmodel.LoginViewModel;

import androidx.lifecycle.N_2;

public final class StoreViewModelFactoryProvider implements bo.d_2<N_2.b_2> {
    public static N_2.b_2 provideStoreViewModelFactory(StoreModule storeModule,
                                                       LoginViewModel loginViewModel) {
        return dagger.internal.Preconditions.checkNotNull(storeModule.createStoreViewModelFactory(loginViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
