package app.auth.di2;

import app.di8.Factory;
import app.di8.Preconditions;
import repository.PreLoginViewModelFactory;
import com.renvetro.mobile.pt3.starter.preloginarticles.data.mapper.ArticleDataToDomainMapper;
import com.renvetro.mobile.pt3.starter.preloginarticles.domain.usecase.ArticlesUseCase;
import rules.RulesManager;

import kdkj.strings.StringIndexer;

/**
 * Instantiation Factory for [ArticlesUseCase]
 */
public final class ArticleUseCaseFactory implements Factory<ArticlesUseCase> {
    /**
     * Builds the ArticlesUseCase through provideGetPreLoginTilesUseCase on PreLoginModule and
     * returns it only after a non-null check.
     */
    public static ArticlesUseCase provide(PreLoginModule instance, PreLoginViewModelFactory viewModelFactory, ArticleDataToDomainMapper articleDataToDomainMapper, RulesManager rulesManager) {
        return Preconditions.checkNotNull(instance.provideGetPreLoginTilesUseCase(viewModelFactory, articleDataToDomainMapper, rulesManager), StringIndexer._getString("4317"));
    }
}
