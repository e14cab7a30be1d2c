package disclosure.di;

import app.content.ContentApi;
import app.prelogin2.PreloginViewModel;
import app.di8.d_2;
import app.di8.Preconditions;
import rules.RulesManager;

public final class ProminentDisclosureModule_ProvidePresenterFactory implements d_2<PreloginViewModel> {
  /**
   * Calls the module's provider and passes the result to Preconditions.checkNotNull with the null-provision message.
   */
  public static PreloginViewModel providePresenter(ProminentDisclosureModule instance, ContentApi contentApi, RulesManager rulesManager) {
    return Preconditions.checkNotNull(instance.providePresenter(contentApi, rulesManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
