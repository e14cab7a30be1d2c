package disclosure.di;

import androidx.lifecycle.ViewModelProvider;

import app.prelogin2.PreloginViewModel;
import app.di8.d_2;
import app.di8.Preconditions;

public final class ProminentDisclosureModule_ProvideFragmentFactoryFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Calls the module's provider and passes the result to Preconditions.checkNotNull with the null-provision message.
   */
  public static ViewModelProvider.Factory provideFragmentFactory(ProminentDisclosureModule instance, PreloginViewModel viewModel) {
    return Preconditions.checkNotNull(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
