/*
 * Builds the PreLoginRepository through PreLoginModule.provideInvestManager from a storage
 * session, an ApiService2 and a PreLoginInvestService; PreloginArticlesManagerFactory takes this
 * repository type as its tileRepository input.
 */
package app.auth.di2;

import app.bridge.StorageSession;
import app.di8.Factory;
import app.di8.Preconditions;
import app.interdiction.ApiService2;
import com.renvetro.mobile.pt3.starter.preloginarticles.presentation.manger.PreLoginRepository;
import com.renvetro.mobile.pt3.starter.dormevik.data.service.PreLoginInvestService;

import kdkj.strings.StringIndexer;

/**
 * Instantiation factory for the PreLoginRepository that PreLoginModule supplies.
 */
public final class PreLoginInvestManagerFactory implements Factory<PreLoginRepository> {
    public static PreLoginRepository provide(PreLoginModule instance, StorageSession session, ApiService2 webgroupService, PreLoginInvestService preLoginInvestService) {
        // The three collaborators go in order, and the result passes through
        // Preconditions.checkNotNull.
        return Preconditions.checkNotNull(instance.provideInvestManager(session, webgroupService, preLoginInvestService), StringIndexer._getString("4268"));
    }
}
