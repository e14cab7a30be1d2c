/*
 * Produces the refresh-address ViewModelProvider.Factory. It takes a P2pCountryViewModel from its
 * provider and hands it to CRBRefreshUpdateAddressModule.provideRefreshFragmentFactory.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.di8.d_2;
import app.di8.Preconditions;
import crb.viewmodel.P2pCountryViewModel;
import app.util3.J0eS.DIct;

import javax.inject.Provider;

public final class RefreshUpdateAddressFactoryProvider implements d_2<ViewModelProvider.Factory> {
    private final CRBRefreshUpdateAddressModule module;
    private final Provider<P2pCountryViewModel> viewModelProvider;

    public RefreshUpdateAddressFactoryProvider(CRBRefreshUpdateAddressModule module, Provider<P2pCountryViewModel> viewModel) {
        this.module = module;
        this.viewModelProvider = viewModel;
    }

    public static ViewModelProvider.Factory provideRefreshFactory(CRBRefreshUpdateAddressModule instance, P2pCountryViewModel generic) {
        // Static form for a view model that is already resolved; the module's result goes through
        // Preconditions.checkNotNull with a message from DIct._getString.
        return Preconditions.checkNotNull(instance.provideRefreshFragmentFactory(generic), DIct._getString("1072"));
    }

    @Override
    public ViewModelProvider.Factory get() {
        // The view model is resolved on each call, so the factory wraps whatever instance the
        // provider returns at that moment.
        return provideRefreshFactory(this.module, this.viewModelProvider.get());
    }
}
