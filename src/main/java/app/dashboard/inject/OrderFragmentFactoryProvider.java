/*
 * Wraps an existing WealthDashboardViewModel in a ViewModelProvider.Factory through OrderModule.
 * checkNotNull turns a null module result into a NullPointerException instead of a null factory.
 */
package app.dashboard.inject;

import app.dashboard.WealthDashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class OrderFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing WealthDashboardViewModel through the module, then through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideOrderFragmentFactory(OrderModule instance,
      WealthDashboardViewModel model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideOrderFragmentFactory(model), StringIndexer._getString("5883"));
  }
}
