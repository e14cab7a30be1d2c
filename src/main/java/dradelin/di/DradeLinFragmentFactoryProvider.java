package dradelin.di;

import androidx.lifecycle.ViewModelProvider;
import app.payments.viewmodel.DradeLinContactsViewModel;

public final class DradeLinFragmentFactoryProvider implements bo.d_2<ViewModelProvider.Factory> {

  /**
   * Forwards to the module method and passes the result to dagger.internal.Preconditions.checkNotNull with the null-return message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(DradeLinModule instance,
      DradeLinContactsViewModel mPresenter) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFragmentFactory(mPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
