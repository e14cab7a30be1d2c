/*
 * Static entry point that gets the "FRAGMENT" factory wrapping an AddPayeeViewModel from a
 * SavePayeeModule, then passes it through Preconditions.checkNotNull before returning it.
 */
package app.transfer.di;

import androidx.lifecycle.ViewModelProvider;

import app.payee.AddPayeeViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class SavePayeeModule_ProvideFragmentFactory
    implements d_2<ViewModelProvider.Factory> {
  public static ViewModelProvider.Factory provide(SavePayeeModule instance, AddPayeeViewModel myViewModel) {
    return Preconditions.checkNotNull(
        instance.provideSavePayeeFragmentFactory(myViewModel),  "Cannot return null from a non-@Nullable @Provides method");
  }
}
