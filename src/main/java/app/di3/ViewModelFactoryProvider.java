/*
 * Supplies a ViewModelProvider.Factory that wraps an existing CardActivationViewModel through
 * ViewModelModule.createViewModelFactory. The view model has to be obtained first, and a null
 * factory becomes a NullPointerException carrying the message below.
 */
package app.di3;

import androidx.lifecycle.ViewModelProvider;

import app.auth.viewmodel.CardActivationViewModel;

public final class ViewModelFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideViewModelFactory(ViewModelModule viewModelModule,
                                                  CardActivationViewModel cardActivationViewModel){
        return dagger.internal.Preconditions.checkNotNull(
                viewModelModule.createViewModelFactory(cardActivationViewModel),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
