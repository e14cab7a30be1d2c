/*
 * Obtains the FRAGMENT-named factory from a SummaryRequestModule for an
 * AddBillPayeeAdhocViewModel, throwing NullPointerException if the module returns null.
 */
package app.paybills.di;

import app.billpay2.AddBillPayeeAdhocViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class SummaryViewModelFactory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideSummaryViewModelFactory(SummaryRequestModule instance,
      AddBillPayeeAdhocViewModel vm) {
    return dagger.internal.Preconditions.checkNotNull(instance.createSummaryViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
