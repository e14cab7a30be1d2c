/*
 * Static path to the currency-screen ViewModelProvider.Factory: CurrencyModule wraps the given
 * view model, and a null result is rejected.
 */
package app.dashboard.inject;

import app.dashboard.ExternalProxyPaymentViewModel;
import kdkj.strings.StringIndexer;

public final class CurrencyViewModelFactory implements bo.d_2<androidx.lifecycle.ViewModelProvider.Factory> {

    /**
     * Wraps the given ExternalProxyPaymentViewModel via provideCurrencyViewModel, then returns
     * dagger.internal.Preconditions.checkNotNull's result.
     */
    public static androidx.lifecycle.ViewModelProvider.Factory create(CurrencyModule module, ExternalProxyPaymentViewModel presenter) {
        // A null from provideCurrencyViewModel raises NullPointerException carrying the indexed
        // message.
        return dagger.internal.Preconditions.checkNotNull(module.provideCurrencyViewModel(presenter), StringIndexer._getString("6001"));
    }
}
