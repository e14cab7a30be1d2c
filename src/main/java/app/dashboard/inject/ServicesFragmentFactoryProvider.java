/*
 * Wraps an existing DashboardViewModel4 in a ViewModelProvider.Factory through ServicesModule. A
 * null module result ends in a NullPointerException from checkNotNull.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel4;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class ServicesFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing DashboardViewModel4 through the module, then through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideServicesFragmentFactory(ServicesModule instance,
      DashboardViewModel4 model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideServicesFragmentFactory(model), StringIndexer._getString("5880"));
  }
}
