/*
 * Static entry point that gets the "FRAGMENT" factory wrapping a CrbAdhocViewModel from a
 * CrossBorderModule, then passes it through Preconditions.checkNotNull before returning it.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import app.payee.CrbAdhocViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class CrossBorderModule_ProvideFragmentFactory
    implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provide(CrossBorderModule instance, CrbAdhocViewModel myViewModel) {
    return Preconditions.checkNotNull(
        instance.provideCrossBorderFragmentFactory(myViewModel),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
