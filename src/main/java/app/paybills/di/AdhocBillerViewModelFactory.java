/*
 * Obtains the FRAGMENT-named ViewModelProvider.Factory from an AdhocBillerRequestModule for a
 * merchant view model, throwing NullPointerException if the module returns null.
 */
package app.paybills.di;

import app.billpay2.BillPayMerchantViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class AdhocBillerViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideAdhocBillerViewModelFactory(AdhocBillerRequestModule instance,
      BillPayMerchantViewModel vm) {
    return dagger.internal.Preconditions.checkNotNull(instance.createAdhocBillerViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
