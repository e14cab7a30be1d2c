/*
 * Static path to the transfer screen's ViewModelProvider.Factory: TransferModule2 wraps the given
 * view model, and a null result is refused.
 */
package app.dashboard.inject;

import app.dashboard.IncomingProxyPaymentViewModel;
import kdkj.strings.StringIndexer;

public final class TransferViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given IncomingProxyPaymentViewModel via provideTransferViewModel, then returns
     * dagger.internal.Preconditions.checkNotNull's result.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(TransferModule2 module, IncomingProxyPaymentViewModel presenter) {
        // A null from provideTransferViewModel raises NullPointerException carrying the indexed
        // message.
        return dagger.internal.Preconditions.checkNotNull(module.provideTransferViewModel(presenter), StringIndexer._getString("7162"));
    }
}
