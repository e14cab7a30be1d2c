package app.dashboard.inject;

import app.dashboard.DashboardViewModel6;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class DashboardViewModelFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Uses DashboardTabbarModule, not DashboardModule, to wrap DashboardViewModel6. The result then
   * passes through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideFragmentViewModelFactory(
      DashboardTabbarModule instance, DashboardViewModel6 model) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentViewModelFactory(model), StringIndexer._getString("4769"));
  }
}
