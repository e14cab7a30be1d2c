package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.payments.viewmodel.PaymentViewModel;

public final class ConfirmReviewFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {

  /**
   * Forwards to the module method and passes the result to dagger.internal.Preconditions.checkNotNull with the null-return message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(DradeLinConfirmReviewModule instance,
      PaymentViewModel paymentPresenter) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(paymentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
