/*
 * Static helper that forwards nine collaborators to
 * HelpSupportLiveBankModule.provideLiveBankViewModel and passes the ChatBotViewModel it returns
 * through Preconditions.checkNotNull with the non-@Nullable provide message.
 */
package app.help.di;

import auth.api.AuthService;
import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.content.ContentApi;
import deeplink.DeepLinkParserContract;
import app.help.ChatBotViewModel;
import app.network.api.CitiMobileApi;
import rules.RulesManager;
import app.talnotra.SamlTokenSource;
import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.google.gson.Gson;

public final class HelpSupportLiveBankViewModelProvider implements d_2<ChatBotViewModel> {

  /**
   * Holds no state; the passed module decides the result, so a subclass overriding
   * provideLiveBankViewModel changes what is returned. Argument order here must line up with the
   * module method's parameter list.
   */
  public static ChatBotViewModel provideLiveBankViewModel(HelpSupportLiveBankModule instance,
      StorageSession storage, ContentApi contentProvider, CitiMobileApi cmApi, RulesManager rules,
      Gson gson, IKeyValueStore store, DeepLinkParserContract parserContract,
      AuthService authService, SamlTokenSource _samlTokenSourceProvider) {
    return Preconditions.checkNotNull(instance.provideLiveBankViewModel(storage, contentProvider, cmApi, rules, gson, store, parserContract, authService, _samlTokenSourceProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
