/*
 * Static helper that builds the ID payments view model by delegating to
 * IDPayBaseFragmentModule.provideViewModel and checking the result through
 * Preconditions.checkNotNull. The module is passed in rather than held, so the caller controls
 * which module instance is used. Each call yields whatever the module constructs, which is a new
 * view model every time.
 */
package app.payment.module;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;

import rules.RulesManager;

import com.renvetro.mobile.payment.id_payments.viewmodel.IDPayBaseFragmentViewModel;
import com.google.gson.Gson;

import idpay.bills.api.BillPayApi;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class IDPayViewModelFactory implements Factory<IDPayBaseFragmentViewModel> {
    public static IDPayBaseFragmentViewModel provideViewModel(
            IDPayBaseFragmentModule module,
                                                          StorageSession arg0,
                                                          ContentApi arg1,
                                                          RulesManager arg2,
                                                          Gson arg3,
                                                          BillPayApi arg4
    ) {
        // arg0 to arg4 are forwarded by position: storage session, content API, rules manager,
        // Gson, then the bill-pay API.
        return Preconditions.checkNotNull(
                module.provideViewModel(arg0, arg1, arg2,arg3 ,arg4
        ), "Cannot return null from a non-@Nullable @Provides method");
    }

}
