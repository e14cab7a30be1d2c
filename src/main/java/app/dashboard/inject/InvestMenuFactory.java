package app.dashboard.inject;

import app.dashboard.InterceptUrlHelper;

import kdkj.strings.StringIndexer;

public final class InvestMenuFactory implements bo.d_2<InterceptUrlHelper> {
  /**
   * Builds the helper through the module, then returns what dagger.internal.Preconditions.checkNotNull yields.
   */
  public static InterceptUrlHelper provideInvestMenu(InvestMenuModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideInvestMenu(), StringIndexer._getString("5686"));
  }
}
