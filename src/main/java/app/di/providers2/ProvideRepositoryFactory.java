/*
 * Builds a UserPreferenceStore from six values supplied by providers: get() resolves them and
 * passes them, with the PreferenceModule, to the static provideRepository. That method calls
 * providePreferenceRepository and runs the result through Preconditions.checkNotNull. create is a
 * static route to the same constructor, and nothing is cached between calls.
 */
package app.di.providers2;

import app.di8.d_2;
import app.di8.Preconditions;

import com.renvetro.mobile.framework.userpreference.network.UserPreferenceAPI;

import javax.inject.Provider;

import app.interdiction.ApiService2;
import app.cgw.request.CgwRequestExecutor;
import rules.RulesManager;
import user.prefs.UserPreferences;
import app.userpreference.UserPreferenceStore;

public final class ProvideRepositoryFactory implements d_2<UserPreferenceStore> {
  private final PreferenceModule module;

  private final Provider<UserPreferenceAPI> apiProvider;

  /**
   * Field names do not follow the types: configProvider yields ApiService2, sessionProvider a
   * CgwRequestExecutor and preferenceProvider the RulesManager.
   */
  private final Provider<ApiService2> configProvider;

  /**
   * Its Boolean is unboxed into the boolean parameter of provideRepository, so a null from this
   * provider would throw NullPointerException inside get().
   */
  private final Provider<Boolean> enabledProvider;

  private final Provider<CgwRequestExecutor> sessionProvider;

  private final Provider<RulesManager> preferenceProvider;

  private final Provider<UserPreferences> dbProvider;

  public ProvideRepositoryFactory(PreferenceModule module, Provider<UserPreferenceAPI> apiProvider,
      Provider<ApiService2> configProvider, Provider<Boolean> enabledProvider,
      Provider<CgwRequestExecutor> sessionProvider, Provider<RulesManager> preferenceProvider,
      Provider<UserPreferences> dbProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.configProvider = configProvider;
    this.enabledProvider = enabledProvider;
    this.sessionProvider = sessionProvider;
    this.preferenceProvider = preferenceProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserPreferenceStore get() {
    // All six providers are queried on every call, left to right, before the module runs.
    return provideRepository(module, apiProvider.get(), configProvider.get(), enabledProvider.get(), sessionProvider.get(), preferenceProvider.get(), dbProvider.get());
  }

  public static ProvideRepositoryFactory create(PreferenceModule module,
      Provider<UserPreferenceAPI> apiProvider, Provider<ApiService2> configProvider,
      Provider<Boolean> enabledProvider, Provider<CgwRequestExecutor> sessionProvider,
      Provider<RulesManager> preferenceProvider, Provider<UserPreferences> dbProvider) {
    return new ProvideRepositoryFactory(module, apiProvider, configProvider, enabledProvider, sessionProvider, preferenceProvider, dbProvider);
  }

  public static UserPreferenceStore provideRepository(PreferenceModule instance,
      UserPreferenceAPI api, ApiService2 config, boolean enabled, CgwRequestExecutor session,
      RulesManager preference, UserPreferences dbProvider) {
    return Preconditions.checkNotNull(instance.providePreferenceRepository(api, config, enabled, session, preference, dbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
