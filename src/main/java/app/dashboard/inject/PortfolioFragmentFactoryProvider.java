/*
 * Wraps an existing LoanOfferViewModel in a ViewModelProvider.Factory through PortfolioModule. A
 * null module result becomes a NullPointerException from checkNotNull.
 */
package app.dashboard.inject;

import app.dashboard.LoanOfferViewModel;

import androidx.lifecycle.ViewModelProvider;

import kdkj.strings.StringIndexer;

public final class PortfolioFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {
  /**
   * Wraps an existing LoanOfferViewModel through the module, then through dagger.internal.Preconditions.checkNotNull.
   */
  public static ViewModelProvider.Factory providePortfolioFragmentFactory(PortfolioModule instance,
      LoanOfferViewModel model) {
    return dagger.internal.Preconditions.checkNotNull(instance.providePortfolioFragmentFactory(model), StringIndexer._getString("5912"));
  }
}
