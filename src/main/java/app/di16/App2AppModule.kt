/*
 * Supplies the app-to-app dependencies: a token source backed by App2AppTokenRepository, an
 * App2AppService built from the named generic Retrofit, and a ValueHolder.
 */
package app.di16

import locale.LocaleProvider
import app.bridge.StorageSession
import app.cookie2.ValueHolder
import app.interdiction.ApiService2
import app2app.auth.App2AppTokenRepository
import app2app.auth.App2AppTokenSource
import com.renvetro.mobile.framework.app2app.network.service.App2AppService
import javax.inject.Named
import retrofit2.Retrofit

internal class App2AppModule {
    fun provideSessionRepository(
        app2AppService: App2AppService,
        serviceController: ApiService2,
        sessionManager: StorageSession,
        locale: LocaleProvider
    ): App2AppTokenSource = App2AppTokenRepository(
        app2AppService = app2AppService,
        serviceController = serviceController,
        sessionManager = sessionManager,
        mLocale = locale
    )

    fun provideApp2AppService(
        @Named("OPENAPI_GENERIC_RETROFIT") retrofit: Retrofit
    ): App2AppService {
        // Retrofit generates the implementation from the interface, so the base URL and converters
        // come from the OPENAPI_GENERIC_RETROFIT instance.
        return retrofit.create(App2AppService::class.java)
    }

    /**
     * Each call returns a new ValueHolder.
     */
    fun provideServiceHelper(): ValueHolder = ValueHolder()
}
