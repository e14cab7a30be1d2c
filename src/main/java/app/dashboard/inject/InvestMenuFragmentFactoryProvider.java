package app.dashboard.inject;

import app.dashboard.InterceptUrlHelper;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class InvestMenuFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * The helper must already exist. This method only wraps it, through the module and then
   * bo.f_2.c.
   */
  public static ViewModelProvider.Factory provideInvestMenuFragmentFactory(
      InvestMenuModule instance, InterceptUrlHelper helper) {
    return bo.f_2.c(instance.provideInvestMenuFragmentFactory(helper), StringIndexer._getString("5756"));
  }
}
