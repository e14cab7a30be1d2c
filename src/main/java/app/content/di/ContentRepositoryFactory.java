/*
 * Assembles the top-level ContentApi from thirteen providers: get() pulls one value from each, in
 * field order, and passes them to the static ContentModule.provideContentRepository, which
 * constructs a ContentRepository2. Because that module method is static, no ContentModule is held
 * here. The providers are stored as given and resolved only when get() runs, so a provider failure
 * surfaces at get() rather than at construction.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.content.ContentApi;
import app.content.ContentBundle;
import app.content.ContentFetcher;
import app.content.ContentSession;
import app.content.ContentStore;

import rules.RulesManager;

import android.content.Context;

import com.renvetro.mobile.framework.storage.base.IContentStorage;
import com.renvetro.mobile.framework.storage.base.IVersionStorage;
import com.renvetro.mobile.framework.storage.room.content.roomdb.dynamic.CitiDbProvider;

import javax.inject.Provider;

public final class ContentRepositoryFactory implements d_2<ContentApi> {
  private final Provider<ContentStore> contentStoreProvider;
  private final Provider<ContentSession> contentSessionProvider;
  /**
   * Expected to carry the roomContentStorage binding, since the module method takes its
   * IContentStorage under that qualifier.
   */
  private final Provider<IContentStorage> contentStorageProvider;
  /**
   * Likewise expected to carry the roomContentVersionStroage binding.
   */
  private final Provider<IVersionStorage> versionStorageProvider;
  private final Provider<ContentFetcher> contentFetcherProvider;
  private final Provider<Context> contextProvider;
  /**
   * First of three String providers; this one feeds the ruleContentVersion parameter.
   */
  private final Provider<String> contentVersionProvider;
  private final Provider<ContentBundle> contentBundleProvider;
  private final Provider<RulesManager> rulesManagerProvider;
  /**
   * Feeds the DRUPAL_URL parameter; a mix-up with the two other String providers would still
   * compile.
   */
  private final Provider<String> drupalUrlProvider;
  /**
   * Feeds the DYNAMIC_DRUPAL_QUERY_PARAMS parameter.
   */
  private final Provider<String> dynamicDrupalQueryParamsProvider;
  /**
   * Boxed Boolean for IS_LOWER_ENVI; its value is passed on without unboxing, so a null is not
   * rejected here.
   */
  private final Provider<Boolean> isLowerEnvProvider;
  private final Provider<CitiDbProvider> citiDbProvider;

  /**
   * Only stores the providers; nothing is resolved yet.
   */
  public ContentRepositoryFactory(
      Provider<ContentStore> contentStoreProvider,
      Provider<ContentSession> contentSessionProvider,
      Provider<IContentStorage> contentStorageProvider,
      Provider<IVersionStorage> versionStorageProvider,
      Provider<ContentFetcher> contentFetcherProvider,
      Provider<Context> contextProvider,
      Provider<String> contentVersionProvider,
      Provider<ContentBundle> contentBundleProvider,
      Provider<RulesManager> rulesManagerProvider,
      Provider<String> drupalUrlProvider,
      Provider<String> dynamicDrupalQueryParamsProvider,
      Provider<Boolean> isLowerEnvProvider,
      Provider<CitiDbProvider> citiDbProvider){
    this.contentStoreProvider = contentStoreProvider;
    this.contentSessionProvider = contentSessionProvider;
    this.contentStorageProvider = contentStorageProvider;
    this.versionStorageProvider = versionStorageProvider;
    this.contentFetcherProvider = contentFetcherProvider;
    this.contextProvider = contextProvider;
    this.contentVersionProvider = contentVersionProvider;
    this.contentBundleProvider = contentBundleProvider;
    this.rulesManagerProvider = rulesManagerProvider;
    this.drupalUrlProvider = drupalUrlProvider;
    this.dynamicDrupalQueryParamsProvider = dynamicDrupalQueryParamsProvider;
    this.isLowerEnvProvider = isLowerEnvProvider;
    this.citiDbProvider = citiDbProvider;
  }

  @Override
  public ContentApi get() {
    // The thirteen get() calls run left to right in field order on each invocation, and every call
    // yields a new ContentRepository2 since the module method always constructs one.
    return provideInstance(contentStoreProvider.get(), contentSessionProvider.get(), contentStorageProvider.get(), versionStorageProvider.get(), contentFetcherProvider.get(), contextProvider.get(), contentVersionProvider.get(), contentBundleProvider.get(), rulesManagerProvider.get(), drupalUrlProvider.get(), dynamicDrupalQueryParamsProvider.get(), isLowerEnvProvider.get(), citiDbProvider.get());
  }

  /**
   * Takes resolved values rather than providers, in the same order as
   * ContentModule.provideContentRepository; the three String parameters are positional, so
   * contentVersion, drupalUrl and dynamicDrupalQueryParams must not be swapped.
   */
  public static ContentApi provideInstance(
      ContentStore contentStoreProvider, ContentSession contentSessionProvider,
      IContentStorage contentStorageProvider, IVersionStorage versionStorageProvider,
      ContentFetcher contentFetcherProvider, Context contextProvider,
      String contentVersionProvider, ContentBundle contentBundleProvider,
      RulesManager rulesManagerProvider, String drupalUrlProvider,
      String dynamicDrupalQueryParamsProvider, Boolean isLowerEnvProvider,
      CitiDbProvider citiDbProvider) {
    return Preconditions.checkNotNull(ContentModule.provideContentRepository(contentStoreProvider, contentSessionProvider, contentStorageProvider, versionStorageProvider, contentFetcherProvider, contextProvider, contentVersionProvider, contentBundleProvider, rulesManagerProvider, drupalUrlProvider, dynamicDrupalQueryParamsProvider, isLowerEnvProvider, citiDbProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor; no validation or caching happens here.
   */
  public static ContentRepositoryFactory create(Provider<ContentStore> contentStoreProvider, Provider<ContentSession> contentSessionProvider, Provider<IContentStorage> contentStorageProvider, Provider<IVersionStorage> versionStorageProvider, Provider<ContentFetcher> contentFetcherProvider, Provider<Context> contextProvider, Provider<String> contentVersionProvider, Provider<ContentBundle> contentBundleProvider, Provider<RulesManager> rulesManagerProvider, Provider<String> drupalUrlProvider, Provider<String> dynamicDrupalQueryParamsProvider, Provider<Boolean> isLowerEnvProvider, Provider<CitiDbProvider> citiDbProvider){
    return new ContentRepositoryFactory(contentStoreProvider, contentSessionProvider, contentStorageProvider, versionStorageProvider, contentFetcherProvider, contextProvider, contentVersionProvider, contentBundleProvider, rulesManagerProvider, drupalUrlProvider, dynamicDrupalQueryParamsProvider, isLowerEnvProvider, citiDbProvider);
  }


}
