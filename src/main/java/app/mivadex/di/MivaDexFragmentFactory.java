/*
 * Static entry point that builds the fragment's ViewModelProvider.Factory from MivaDexModule,
 * passing the ObservableViewModel through and rejecting a null module result via
 * Preconditions.checkNotNull.
 */
package app.mivadex.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.viewmodel.ObservableViewModel;

public final class MivaDexFragmentFactory implements Factory<ViewModelProvider.Factory> {
    public static ViewModelProvider.Factory provideFragmentFactory(MivaDexModule instance, ObservableViewModel observableViewModel) {
        return Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(observableViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
