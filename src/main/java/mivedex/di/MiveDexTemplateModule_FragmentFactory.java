package mivedex.di;

import androidx.lifecycle.ViewModelProvider;

import app.mivedex.viewmodel.MiveDexConfigViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

public final class MiveDexTemplateModule_FragmentFactory implements d_2<ViewModelProvider.Factory> {
  /**
   * Runs provideTemplateFragment and hands the result to Preconditions.checkNotNull with the shared non-null message.
   */
  public static ViewModelProvider.Factory proxyProvideTemplateFragment(MiveDexTemplateModule module,
      MiveDexConfigViewModel manager) {
    return Preconditions.checkNotNull(module.provideTemplateFragment(manager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
