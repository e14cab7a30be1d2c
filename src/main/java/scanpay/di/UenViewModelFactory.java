/*
 * Static provider that asks UenModule to wrap a given PayNowEnterAmountViewModel2 in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.PayNowEnterAmountViewModel2;

public final class UenViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The view model arrives already built and is handed to the module unchanged.
     */
    public static ViewModelProvider.Factory provideUenViewModelFactory(UenModule module, PayNowEnterAmountViewModel2 payNowEnterAmountViewModel2) {
        return Preconditions.checkNotNull(module.createUenViewModelFactory(payNowEnterAmountViewModel2), "Cannot return null from a non-@Nullable @Provides method");
    }
}
