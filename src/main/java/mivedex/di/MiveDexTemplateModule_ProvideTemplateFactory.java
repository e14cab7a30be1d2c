package mivedex.di;

import app.bridge.StorageSession;
import app.content.ContentApi;
import rules.RulesManager;
import app.mivedex.viewmodel.MiveDexConfigViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class MiveDexTemplateModule_ProvideTemplateFactory implements d_2<MiveDexConfigViewModel> {
  /**
   * Static entry point. Forwards the four dependencies to provideTemplate in its declared order
   * and passes the result to Preconditions.checkNotNull.
   */
  public static MiveDexConfigViewModel proxyProvideTemplate(MiveDexTemplateModule module,
      StorageSession service, ContentApi client, RulesManager rules, Gson gson) {
    return Preconditions.checkNotNull(module.provideTemplate(service, client, rules, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
