package app.dashboard.inject;

import app.dashboard.LoanOfferViewModel;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class PortfolioFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing LoanOfferViewModel through the module, then through bo.f_2.c.
   */
  public static ViewModelProvider.Factory providePortfolioFragmentFactory(PortfolioModule instance,
      LoanOfferViewModel model) {
    return bo.f_2.c(instance.providePortfolioFragmentFactory(model), StringIndexer._getString("5912"));
  }
}
