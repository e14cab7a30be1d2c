package app.dashboard.inject;

import app.dashboard.DashboardViewModel5;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class DetailsFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing DashboardViewModel5 through the module, then through bo.f_2.c.
   */
  public static ViewModelProvider.Factory provideDetailsFragmentFactory(DetailsModule instance,
      DashboardViewModel5 model) {
    return bo.f_2.c(instance.provideDetailsFragmentFactory(model), StringIndexer._getString("6447"));
  }
}
