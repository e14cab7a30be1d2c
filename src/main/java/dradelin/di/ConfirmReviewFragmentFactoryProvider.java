package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import dradelin.DradeLinViewModel;

public final class ConfirmReviewFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {

  /**
   * Forwards to the module method and passes the result to bo.f_2.c with the null-return message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(DradeLinConfirmReviewModule instance,
      DradeLinViewModel paymentPresenter) {
    return bo.f_2.c(instance.provideFragmentFactory(paymentPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
