/*
 * Turns a TboaSourceOfFundsViewModel into the "FRAGMENT" view model factory of
 * ConfirmReviewFragmentModule, by delegating to the module instance it is given.
 */
package tboa.di;

import androidx.lifecycle.ViewModelProvider;

import app.di8.Factory;
import app.di8.Preconditions;
import app.payments.tboa.TboaSourceOfFundsViewModel;

public final class ConfirmReviewFactoryProvider implements Factory<ViewModelProvider.Factory> {

  public static ViewModelProvider.Factory proxyProvideConfirmReviewFactory(
          ConfirmReviewFragmentModule instance, TboaSourceOfFundsViewModel tboaSourceOfFundsViewModel) {
    // The module's result goes through Preconditions.checkNotNull, whose message states that this
    // provider may not return null.
    return Preconditions.checkNotNull(
        instance.provideConfirmReviewFactory(tboaSourceOfFundsViewModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
