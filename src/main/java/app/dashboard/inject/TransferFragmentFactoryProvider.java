/*
 * Wraps an existing DashboardViewModel7 in a ViewModelProvider.Factory through TransferModule. A
 * null module result surfaces as a NullPointerException from checkNotNull.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel7;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class TransferFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing DashboardViewModel7 through the module, then through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideTransferFragmentFactory(TransferModule instance,
      DashboardViewModel7 model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideTransferFragmentFactory(model), StringIndexer._getString("6595"));
  }
}
