package app.dashboard.inject;

import app.dashboard.ExternalProxyPaymentViewModel;
import kdkj.strings.StringIndexer;

public final class CurrencyViewModelFactory implements bo.d_2<androidx.lifecycle.N_2.b_2> {

    /**
     * Wraps the given ExternalProxyPaymentViewModel via provideCurrencyViewModel, then returns
     * bo.f_2.c's result.
     */
    public static androidx.lifecycle.N_2.b_2 create(CurrencyModule module, ExternalProxyPaymentViewModel presenter) {
        return bo.f_2.c(module.provideCurrencyViewModel(presenter), StringIndexer._getString("6001"));
    }
}
