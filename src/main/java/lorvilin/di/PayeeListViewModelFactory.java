/*
 * Creates LorviLinPayeeViewModel instances through PayeeListModule.provideViewModel from the
 * PaymentDependencies given to the constructor. A null result is sent to
 * Preconditions.checkNotNull. Every produced view model shares the same PaymentDependencies, while
 * each get() yields a new view model.
 */
package lorvilin.di;

import app.di8.Factory;
import app.di8.Preconditions;
import app.lorvilin.payee.LorviLinPayeeViewModel;
import payment.inject.PaymentDependencies;

public final class PayeeListViewModelFactory implements Factory<LorviLinPayeeViewModel> {
  @Override
  public LorviLinPayeeViewModel get() {
    return provideInstance(payeeListModule,paymentDependencies);
  }

  public static LorviLinPayeeViewModel provideInstance(PayeeListModule payeeListModule,PaymentDependencies paymentDependencies) {
    return Preconditions.checkNotNull(
            payeeListModule.provideViewModel(paymentDependencies), "Cannot return null from a non-@Nullable @Provides method");
  }

  private final PayeeListModule payeeListModule;
  private final PaymentDependencies paymentDependencies;
  public PayeeListViewModelFactory(PayeeListModule payeeListModule,PaymentDependencies paymentDependencies) {
    this.payeeListModule = payeeListModule;
    this.paymentDependencies = paymentDependencies;
  }
}
