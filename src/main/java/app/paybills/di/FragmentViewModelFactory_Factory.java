/*
 * Obtains the FRAGMENT-named factory from a FragmentModule for a BillPayViewModel, throwing
 * NullPointerException if the module returns null.
 */
package app.paybills.di;

import app.billpay2.BillPayViewModel;

import androidx.lifecycle.ViewModelProvider;

public final class FragmentViewModelFactory_Factory implements bo.d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentViewModelFactory(FragmentModule fragmentModule, BillPayViewModel vm) {
    return dagger.internal.Preconditions.checkNotNull(fragmentModule.createFragmentViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
