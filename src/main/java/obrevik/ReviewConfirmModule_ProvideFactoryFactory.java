/*
 * Static helper that calls provideReviewConfirmFactory on the given module and passes the result
 * to Preconditions.checkNotNull, with a message forbidding null from a non-@Nullable provider.
 */
package obrevik;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payment.p2p.P2PReviewViewModel;

public final class ReviewConfirmModule_ProvideFactoryFactory implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideReviewConfirmFactory(ReviewConfirmModule instance,
      P2PReviewViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideReviewConfirmFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
