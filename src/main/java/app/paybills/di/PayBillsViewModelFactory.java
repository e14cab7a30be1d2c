/*
 * Obtains the FRAGMENT-named factory from a PayBillsRequestModule for a content view model,
 * throwing NullPointerException if the module returns null.
 */
package app.paybills.di;

import app.billpay2.BillPayContentViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class PayBillsViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory providePayBillsViewModelFactory(PayBillsRequestModule instance,
      BillPayContentViewModel vm) {
    return dagger.internal.Preconditions.checkNotNull(instance.createPayBillsViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
