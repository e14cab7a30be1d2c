/*
 * Static provider that asks RepositoryModule to wrap a given CrbTransferViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import crb.viewmodel.CrbTransferViewModel;

public final class RepositoryViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The module method it calls is createFragmentViewModelFactory.
     */
    public static ViewModelProvider.Factory provideRepositoryViewModelFactory(RepositoryModule module, CrbTransferViewModel viewModel) {
        return Preconditions.checkNotNull(module.createFragmentViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
