/*
 * Obtains the FRAGMENT-named factory from an EnterAmountRequestModule for an enter-amount view
 * model, throwing NullPointerException when the module returns null.
 */
package app.paybills.di;

import app.billpay2.PayBillsEnterAmountViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class EnterAmountViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideEnterAmountViewModelFactory(EnterAmountRequestModule instance,
      PayBillsEnterAmountViewModel vm) {
    return dagger.internal.Preconditions.checkNotNull(instance.createEnterAmountViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
