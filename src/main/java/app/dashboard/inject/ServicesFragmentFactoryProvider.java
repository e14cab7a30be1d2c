package app.dashboard.inject;

import app.dashboard.DashboardViewModel4;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class ServicesFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing DashboardViewModel4 through the module, then through bo.f_2.c.
   */
  public static ViewModelProvider.Factory provideServicesFragmentFactory(ServicesModule instance,
      DashboardViewModel4 model) {
    return bo.f_2.c(instance.provideServicesFragmentFactory(model), StringIndexer._getString("5880"));
  }
}
