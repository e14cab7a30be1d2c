package app.dashboard.inject;

import app.dashboard.WealthDashboardViewModel;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class OrderFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing WealthDashboardViewModel through the module, then through bo.f_2.c.
   */
  public static ViewModelProvider.Factory provideOrderFragmentFactory(OrderModule instance,
      WealthDashboardViewModel model) {
    return bo.f_2.c(instance.provideOrderFragmentFactory(model), StringIndexer._getString("5883"));
  }
}
