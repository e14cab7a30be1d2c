/*
 * Supplies an ArticleCache by handing a PreloginCache to AppModule.provideArticleCache. The cache
 * dependency is read from its Provider on each get(), and the module's return value passes a
 * not-null check.
 */
package app.di7;

import app.di8.d_2;
import app.di8.Preconditions;
import app.prelogin.store.PreloginCache;

import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache;

import javax.inject.Provider;

public final class PreLoginArticlesManagerFactory implements d_2<ArticleCache> {
  private final AppModule module;

  /**
   * Despite its name, this provider yields a PreloginCache, which becomes the only argument to the
   * module call.
   */
  private final Provider<PreloginCache> articleSourceProvider;

  public PreLoginArticlesManagerFactory(AppModule module,
      Provider<PreloginCache> articleSourceProvider) {
    this.module = module;
    this.articleSourceProvider = articleSourceProvider;
  }

  public static PreLoginArticlesManagerFactory create(AppModule module,
      Provider<PreloginCache> articleSourceProvider) {
    return new PreLoginArticlesManagerFactory(module, articleSourceProvider);
  }

  /**
   * The method is named for an articles manager, but it calls the module's provideArticleCache;
   * search by that name when tracing the binding.
   */
  public static ArticleCache providePreLoginArticlesManager(AppModule module,
      PreloginCache preloginCache) {
    return Preconditions.checkNotNull(module.provideArticleCache(preloginCache), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ArticleCache get() {
    return providePreLoginArticlesManager(module, articleSourceProvider.get());
  }
}
