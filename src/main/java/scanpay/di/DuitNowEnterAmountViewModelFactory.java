/*
 * Static provider that asks DuitNowEnterAmountModule to wrap a given QrPaymentViewModel in a
 * ViewModelProvider.Factory, then checks the result with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.scan.QrPaymentViewModel;

public final class DuitNowEnterAmountViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * The view model is received already built and is handed to the module unchanged.
     */
    public static ViewModelProvider.Factory provideEnterAmountViewModelFactory(DuitNowEnterAmountModule module, QrPaymentViewModel qrPaymentViewModel) {
        return Preconditions.checkNotNull(module.createEnterAmountViewModelFactory(qrPaymentViewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
