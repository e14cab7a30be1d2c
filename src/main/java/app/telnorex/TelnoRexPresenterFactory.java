package app.telnorex;

import app.zalrotec.ZalroTecViewModel;

import app.di8.Factory;
import app.di8.Preconditions;

import rules.RulesManager;

import auth.api.AuthService;

import app.content.ContentApi;

import com.google.gson.Gson;

public final class TelnoRexPresenterFactory implements Factory<ZalroTecViewModel> {
  /**
   * Static provision helper that builds the ZalroTecViewModel through the module, passing the
   * rules manager, Gson, auth service and content API unchanged. A null result makes
   * Preconditions.checkNotNull fail with the given message.
   */
  public static ZalroTecViewModel provideTelnoRexPresenter(TelnoRexProvidersModule instance, RulesManager pickbrokers, Gson gson, AuthService authStateStore, ContentApi contentStateStore) {
    return Preconditions.checkNotNull(instance.provideTelnoRexPresenter(pickbrokers, gson, authStateStore, contentStateStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
