/*
 * Static bridge that calls provideMicrositeViewModel on the given module with Gson and
 * RulesManager, then passes the resulting AllowedUrlChecker to Preconditions.checkNotNull with the
 * null-return message.
 */
package di;

import app.login4.AllowedUrlChecker;
import app.di8.Factory;
import app.di8.Preconditions;

import com.google.gson.Gson;

import rules.RulesManager;

public final class MicrositeModule_ProvideViewModelFactory
    implements Factory<AllowedUrlChecker> {

  public static AllowedUrlChecker proxyProvideMicrositeViewModel(
      MicrositeModule instance,
      Gson gson,
      RulesManager rulesManager) {
    return Preconditions.checkNotNull(
        instance.provideMicrositeViewModel(gson, rulesManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
