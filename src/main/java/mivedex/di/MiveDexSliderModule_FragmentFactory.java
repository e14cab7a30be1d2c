package mivedex.di;

import androidx.lifecycle.ViewModelProvider;

import app.mivedex.viewmodel.MiveDexViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

public final class MiveDexSliderModule_FragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Runs provideSliderFragment and passes the result to Preconditions.checkNotNull with the non-null message all these
   * factories share.
   */
  public static ViewModelProvider.Factory proxyProvideSliderFragment(MiveDexSliderModule module,
      MiveDexViewModel manager) {
    return Preconditions.checkNotNull(module.provideSliderFragment(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
