/*
 * Supplies the payee-list view model, built from a single PaymentDependencies object, and the
 * @Named("FRAGMENT") ViewModelProvider.Factory that wraps it. Each call creates a new instance.
 */
package lorvilin.di;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Named;

import app.lorvilin.payee.LorviLinPayeeViewModel;
import payment.inject.PaymentDependencies;
import app.viewmodel.ViewModelFactory;

public class PayeeListModule {

    LorviLinPayeeViewModel provideViewModel(PaymentDependencies paymentDependencies) {
        return new LorviLinPayeeViewModel(paymentDependencies);
    }

    @Named("FRAGMENT")
    ViewModelProvider.Factory provideViewModelFactory(LorviLinPayeeViewModel viewModel) {
        return new ViewModelFactory<LorviLinPayeeViewModel>(viewModel);
    }
}
