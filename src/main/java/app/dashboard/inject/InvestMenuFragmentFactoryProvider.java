package app.dashboard.inject;

import app.dashboard.InterceptUrlHelper;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class InvestMenuFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * The helper must already exist. This method only wraps it, through the module and then
   * dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory provideInvestMenuFragmentFactory(
      InvestMenuModule instance, InterceptUrlHelper helper) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideInvestMenuFragmentFactory(helper), StringIndexer._getString("5756"));
  }
}
