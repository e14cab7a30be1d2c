/*
 * Dagger module that builds one cookie jar, one authenticated OkHttpClient on top of it, and a
 * ServiceFactory on top of that client. All three are singletons, so the ServiceFactory, the
 * client and CookieSession share the same jar instance.
 */
package di.factory

import app.context2.LoggerSink
import app.cookie.CookieSession
import app.cookie.NonPersistentCookieJar
import app.di.factories.CsrfTokenInterceptor
import app.network.InterdictionHandler
import app.network.ServiceFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class NetworkModule {

    @Provides
    @Singleton
    @Named("CPB_AUTH_OKHTTP")
    fun provideAuthOkHttpClient(
        cookieJar: NonPersistentCookieJar,
        cvInterceptor: CsrfTokenInterceptor
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

        // Connect, read and write each get 100 seconds. The logging interceptor is added first, so
        // it wraps the CSRF interceptor in OkHttp's application chain.
        return OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .addInterceptor(logging)
            .addInterceptor(cvInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideCookieJar(): NonPersistentCookieJar {
        val jar = NonPersistentCookieJar()
        // This makes the singleton jar reachable from code outside the graph. It runs only when
        // Dagger first creates the jar.
        CookieSession.cookieJar = jar
        return jar
    }

    @Provides
    @Singleton
    fun provideInterdictionService(
        @Named("CPB_AUTH_OKHTTP") okHttpClient: OkHttpClient,
        interdictionAction: InterdictionHandler,
        loggerManager: Provider<LoggerSink>
    ): ServiceFactory {
        // The Provider lets ServiceFactory obtain LoggerSink lazily instead of at construction.
        return ServiceFactory(okHttpClient, interdictionAction, loggerManager)
    }
}
