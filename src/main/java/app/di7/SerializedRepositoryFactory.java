/*
 * Creates an ItemService through AppModule.provideJsonRepository from a StorageSession, a
 * RulesManager and a Gson. The three are kept as Providers and resolved only inside get(), which
 * passes them in that order to the static method. The module's result passes a not-null check on
 * every call.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;
import app.bridge.StorageSession;
import app.catalog.api.ItemService;
import rules.RulesManager;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class SerializedRepositoryFactory implements d_2<ItemService> {
  private final AppModule module;

  private final Provider<StorageSession> firstProvider;

  /**
   * secondProvider is the RulesManager and is passed second, between the StorageSession from
   * firstProvider and Gson.
   */
  private final Provider<RulesManager> secondProvider;

  private final Provider<Gson> gsonProvider;

  public SerializedRepositoryFactory(AppModule module, Provider<StorageSession> firstProvider,
      Provider<RulesManager> secondProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.gsonProvider = gsonProvider;
  }

  public static SerializedRepositoryFactory create(AppModule module,
      Provider<StorageSession> firstProvider, Provider<RulesManager> secondProvider,
      Provider<Gson> gsonProvider) {
    return new SerializedRepositoryFactory(module, firstProvider, secondProvider, gsonProvider);
  }

  /**
   * Named for a serialized repository, but it calls the module's provideJsonRepository; argument
   * order is storage session, rules manager, Gson.
   */
  public static ItemService provideSerializedRepository(AppModule module,
      StorageSession storageSession, RulesManager rulesManager, Gson gson) {
    return Preconditions.checkNotNull(module.provideJsonRepository(storageSession, rulesManager, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ItemService get() {
    // Resolves the three providers left to right and asks the module again each time; nothing is
    // stored here.
    return provideSerializedRepository(module, firstProvider.get(), secondProvider.get(), gsonProvider.get());
  }
}
