/*
 * Wraps a BillPayViewModel in a ViewModelProvider.Factory via AdhocBottomSheetModule, passing the
 * module's result through Preconditions.checkNotNull with a message that this provider must not
 * return null.
 */
package app.di10;

import androidx.lifecycle.ViewModelProvider;

import di8.Factory;
import app.di8.Preconditions;
import app.payments.BillPayViewModel;

public final class AdhocBottomSheetFactoryProvider implements Factory<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provideFragmentFactory(AdhocBottomSheetModule instance,
      BillPayViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
