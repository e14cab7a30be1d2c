/*
 * Static entry point that gets the "FRAGMENTBOTTOMCROSS" factory wrapping a CrbCountryViewModel
 * from a CrossBorderModule, and passes it through Preconditions.checkNotNull before returning it.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import app.transfer.crbadhoc.CrbCountryViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class CrossBorderModule_ProvideBottomFragmentFactory
    implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provide(CrossBorderModule instance, CrbCountryViewModel myViewModel) {
    return Preconditions.checkNotNull(
        instance.provideCrossBorderBottomFragmentFactory(myViewModel),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
