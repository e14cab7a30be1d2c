package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.payments.viewmodel.PayCard600ReviewViewModel;

public final class RefreshAdhocFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {

  /**
   * Forwards to the module method and passes the result to dagger.internal.Preconditions.checkNotNull with the null-return message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(PayRefreshCardsAdhocModule instance,
      PayCard600ReviewViewModel mPresenter) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(mPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
