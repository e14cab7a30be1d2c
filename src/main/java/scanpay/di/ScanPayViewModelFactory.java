/*
 * Static provider that asks a FieldElementHolder to wrap an app.qrpayment.QrPaymentViewModel in a
 * ViewModelProvider.Factory, checked with checkNotNull.
 */
package scanpay.di;

import androidx.lifecycle.ViewModelProvider;
import app.di8.Factory;
import app.di8.Preconditions;
import app.qrpayment.QrPaymentViewModel;

public final class ScanPayViewModelFactory implements Factory<ViewModelProvider.Factory> {
    /**
     * It uses the same holder type as PaymentApiFactory, whose create method builds this view
     * model.
     */
    public static ViewModelProvider.Factory provideScanPayViewModelFactory(FieldElementHolder module, QrPaymentViewModel viewModel) {
        return Preconditions.checkNotNull(module.createFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
