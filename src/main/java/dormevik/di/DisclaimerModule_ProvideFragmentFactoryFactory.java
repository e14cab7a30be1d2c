package dormevik.di;

import wealth.dashboard.WealthDashboard200ViewModel;

import androidx.lifecycle.N_2;

import app.di8.d_2;
import app.di8.f_2;

public final class DisclaimerModule_ProvideFragmentFactoryFactory implements d_2<N_2.b_2> {
  /**
   * Wraps the module's factory result in f_2.c with the null-provision message.
   */
  public static N_2.b_2 provideFragmentFactory(DisclaimerModule instance,
      WealthDashboard200ViewModel viewModel) {
    return f_2.c(instance.provideFragmentFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
