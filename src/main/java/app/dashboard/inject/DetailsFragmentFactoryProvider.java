/*
 * Wraps an existing DashboardViewModel5 in a ViewModelProvider.Factory through DetailsModule. A
 * null result surfaces as a NullPointerException from checkNotNull rather than as a null factory.
 */
package app.dashboard.inject;

import app.dashboard.DashboardViewModel5;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class DetailsFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing DashboardViewModel5 through the module, then through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideDetailsFragmentFactory(DetailsModule instance,
      DashboardViewModel5 model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideDetailsFragmentFactory(model), StringIndexer._getString("6447"));
  }
}
