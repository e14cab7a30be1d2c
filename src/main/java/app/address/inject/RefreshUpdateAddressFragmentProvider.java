/*
 * Produces a ViewModelProvider.Factory from
 * CRBCrossBorderModule.provideAdhocEnterAmountViewModelFactory. Unlike the other factory providers
 * in this package, it wraps an AdhocInternationalTransferViewModel rather than a
 * P2pCountryViewModel.
 */
package app.address.inject;

import androidx.lifecycle.ViewModelProvider;

import app.transfer.crbadhoc.AdhocInternationalTransferViewModel;
import app.di8.d_2;
import app.di8.Preconditions;
import app.util3.J0eS.DIct;

import javax.inject.Provider;

public final class RefreshUpdateAddressFragmentProvider implements d_2<ViewModelProvider.Factory> {
    private final CRBCrossBorderModule module;
    private final Provider<AdhocInternationalTransferViewModel> viewModelProvider;

    public RefreshUpdateAddressFragmentProvider(CRBCrossBorderModule module, Provider<AdhocInternationalTransferViewModel> viewModel) {
        this.module = module;
        this.viewModelProvider = viewModel;
    }

    public static ViewModelProvider.Factory provideRefreshFragment(CRBCrossBorderModule instance, AdhocInternationalTransferViewModel generic) {
        // Static form for a view model that is already resolved; the module's result goes through
        // Preconditions.checkNotNull with a message from DIct._getString.
        return Preconditions.checkNotNull(instance.provideAdhocEnterAmountViewModelFactory(generic), DIct._getString("944"));
    }

    @Override
    public ViewModelProvider.Factory get() {
        // Resolves the view model anew on each call before passing it to the module.
        return provideRefreshFragment(this.module, this.viewModelProvider.get());
    }
}
