/*
 * Creates a KeyBoardManager through AppModule.provideKeyBoardManager from a
 * KeyboardPreferenceManager, a Context, a RulesManager and a StorageSession. The four dependencies
 * sit behind Providers and are pulled only when get() runs. The result then passes a not-null
 * check, and every get() asks the module again.
 */
package app.di7;

import android.content.Context;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import rules.RulesManager;

import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyBoardManager;
import com.renvetro.mobile.pt3.starter.authentication.utils.keyboardUtil.KeyboardPreferenceManager;

import javax.inject.Provider;

public final class KeyBoardManagerFactory implements d_2<KeyBoardManager> {
  private final AppModule module;

  /**
   * Its type is the one KeyboardPreferenceManagerFactory in this package produces from an
   * IKeyValueStore.
   */
  private final Provider<KeyboardPreferenceManager> keyboardPreferenceProvider;

  private final Provider<Context> contextProvider;

  /**
   * secondProvider supplies the third module argument (RulesManager) and thirdProvider the fourth
   * (StorageSession); the preference manager and Context occupy the first two.
   */
  private final Provider<RulesManager> secondProvider;

  private final Provider<StorageSession> thirdProvider;

  public KeyBoardManagerFactory(AppModule module,
      Provider<KeyboardPreferenceManager> keyboardPreferenceProvider,
      Provider<Context> contextProvider, Provider<RulesManager> secondProvider,
      Provider<StorageSession> thirdProvider) {
    this.module = module;
    this.keyboardPreferenceProvider = keyboardPreferenceProvider;
    this.contextProvider = contextProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static KeyBoardManagerFactory create(AppModule module,
      Provider<KeyboardPreferenceManager> keyboardPreferenceProvider,
      Provider<Context> contextProvider, Provider<RulesManager> secondProvider,
      Provider<StorageSession> thirdProvider) {
    return new KeyBoardManagerFactory(module, keyboardPreferenceProvider, contextProvider, secondProvider, thirdProvider);
  }

  /**
   * Parameter order must follow the module call: preference manager, Context, rules manager,
   * storage session. All four types differ, so a swap fails to compile.
   */
  public static KeyBoardManager provideKeyBoardManager(AppModule module,
      KeyboardPreferenceManager keyboardPreferenceManager, Context context,
      RulesManager rulesManager, StorageSession storageSession) {
    return Preconditions.checkNotNull(module.provideKeyBoardManager(keyboardPreferenceManager, context, rulesManager, storageSession), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public KeyBoardManager get() {
    // Evaluates the providers left to right on each call and keeps no result, so each call yields
    // whatever the module returns at that moment.
    return provideKeyBoardManager(module, keyboardPreferenceProvider.get(), contextProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
