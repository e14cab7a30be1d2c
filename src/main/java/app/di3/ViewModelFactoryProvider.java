package app.di3;

import androidx.lifecycle.N_2;

import app.auth.viewmodel.CardActivationViewModel;

public final class ViewModelFactoryProvider implements bo.d_2<N_2.b_2> {
    public static N_2.b_2 provideViewModelFactory(ViewModelModule viewModelModule,
                                                  CardActivationViewModel cardActivationViewModel){
        return dagger.internal.Preconditions.checkNotNull(
                viewModelModule.createViewModelFactory(cardActivationViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
