/*
 * Assembles the ArticlesViewModel by calling PreLoginModule.providePreLoginTileManager with the
 * article use case, the PreLoginRepository, cached articles, feature rules, customer preferences
 * and two analytics helpers. NextGenLoginViewModelFactory takes an ArticlesViewModel, which places
 * this chain upstream of the login view model.
 */
package app.auth.di2;

import app.analytics2.AnalyticsTracker;
import app.content.ContentApi;
import app.di8.Factory;
import app.di8.Preconditions;
import app.prelogin.store.CustomerPrefs;
import app.prelogin.store.FeatureRules;
import app.analytics4.PreLoginQuaviTroHelper;
import com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase.ArticlesUseCase;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticleCache;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.ArticlesViewModel;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginRepository;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import kdkj.strings.StringIndexer;

/**
 * Instantiation factory for the ArticlesViewModel that PreLoginModule supplies.
 */
public final class PreloginArticlesManagerFactory implements Factory<ArticlesViewModel> {
    public static ArticlesViewModel provide(PreLoginModule instance, ArticlesUseCase articlesUseCase, ContentApi contentApi, PreLoginRepository tileRepository, AppFlowPerfLogger appFlowPerfLogger, CustomerPrefs customerInfoFacade, ArticleCache articleCache, FeatureRules featureRules, AnalyticsTracker analyticsTracker, PreLoginQuaviTroHelper preLoginQuaviTroHelper) {
        // Nine collaborators go unchanged: tileRepository is the PreLoginRepository and
        // customerInfoFacade is the CustomerPrefs, names that differ from their types, and the
        // result passes through Preconditions.checkNotNull.
        return Preconditions.checkNotNull(instance.providePreLoginTileManager(articlesUseCase, contentApi, tileRepository, appFlowPerfLogger, customerInfoFacade, articleCache, featureRules, analyticsTracker, preLoginQuaviTroHelper), StringIndexer._getString("3567"));
    }
}
