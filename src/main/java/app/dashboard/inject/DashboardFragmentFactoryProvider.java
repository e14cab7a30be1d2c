/*
 * Wraps a CrossSellAcquisitionViewModel that already exists in a ViewModelProvider.Factory through
 * DashboardModule. If the module returns null, checkNotNull throws a NullPointerException before
 * anything is handed out.
 */
package app.dashboard.inject;

import app.dashboard.CrossSellAcquisitionViewModel;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class DashboardFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an already-built cross-sell model through DashboardModule's "FRAGMENT" method, then
   * through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(DashboardModule instance,
      CrossSellAcquisitionViewModel model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(model), StringIndexer._getString("5532"));
  }
}
