/*
 * Builds the parts of the Appro token flow: a header interceptor from session storage and locale,
 * a Retrofit token service, and a token repository over that service. Each method takes its
 * dependencies as parameters, so the service must exist before the repository is built.
 */
package di.appro

import app.bridge.StorageSession
import app.interdiction.ApiService2
import app.token.TokenRepository
import app.token.TokenRepositoryImpl
import com.renvetro.mobile.framework.appro.network.ApproTokenService
import javax.inject.Named
import locale.LocaleProvider
import retrofit2.Retrofit
import session3.AuthHeaderInterceptor

class ApproModule {

    fun provideSessionRepository(
        sessionManager: StorageSession,
        abstractLocale: LocaleProvider
    ): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(sessionManager, abstractLocale)
    }


    fun provideApproTokenRepository(
        approTokenService: ApproTokenService,
        serviceController: ApiService2
    ): TokenRepository {
        return TokenRepositoryImpl(approTokenService, serviceController)
    }

    /**
     * Uses the Retrofit instance qualified as APPRO_RETROFIT, so endpoints resolve against that
     * instance's base URL.
     */
    fun provideApproTokenService(@Named("APPRO_RETROFIT") retrofit: Retrofit): ApproTokenService {
        return retrofit.create(ApproTokenService::class.java)
    }
}
