package mivedex.di;

import android.content.Context;

import app.bridge.StorageSession;
import app.content.ContentApi;
import app.context.ContextHolder;
import rules.RulesManager;
import app.mivedex.viewmodel.MiveDexViewModel;

import app.di8.d_2;
import app.di8.Preconditions;

import com.google.gson.Gson;

public final class MiveDexSliderModule_ProvideSliderFactory implements d_2<MiveDexViewModel> {
  /**
   * Static entry for callers that already hold all six dependencies. Arguments go to provideSlider
   * in its declared order, and the result goes through Preconditions.checkNotNull.
   */
  public static MiveDexViewModel proxyProvideSlider(MiveDexSliderModule module, StorageSession service,
      ContentApi client, RulesManager rules, Gson gson, Context activity, ContextHolder holder) {
    return Preconditions.checkNotNull(module.provideSlider(service, client, rules, gson, activity, holder), "Cannot return null from a non-@Nullable @Provides method");
  }
}
