package app.dashboard.inject;

import app.dashboard.ExternalProxyPaymentViewModel;
import kdkj.strings.StringIndexer;

public final class CurrencyViewModelFactory implements bo.d_2<androidx.lifecycle.N_2.b_2> {

    /**
     * Wraps the given ExternalProxyPaymentViewModel via provideCurrencyViewModel, then returns
     * dagger.internal.Preconditions.checkNotNull's result.
     */
    public static androidx.lifecycle.N_2.b_2 create(CurrencyModule module, ExternalProxyPaymentViewModel presenter) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCurrencyViewModel(presenter), StringIndexer._getString("6001"));
    }
}
