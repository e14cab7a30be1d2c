/*
 * Supplies the Dagger bindings for the gateway network stack and switches off the stub and legacy
 * modes. The interceptor feeds the OkHttp client, the client and base URL feed the Retrofit
 * instance, and that Retrofit creates the auth API. Named qualifiers link each provider to the one
 * that consumes it, so a renamed qualifier must change on both sides.
 */
package app.di4

import android.content.Context
import app.cgw.request.CgwRequestExecutor
import app.cgw.request.CgwRequestExecutorImpl
import app.cgw.store.CgwStore
import app.di.factories.CgwInterceptor
import app.network.InterdictionHandler
import cgw.encoding.DeviceAttributesEncoder
import com.renvetro.mobile.framework.cgw.network.auth.CGWAuthApi
import com.renvetro.mobile.framework.network.base.HttpClientProvider
import com.renvetro.mobile.framework.retrofit.error.APIError
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.renvetro.mobile.framework.security.device.DeviceIdProvider
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256Manager
import com.google.gson.Gson
import converter.ConverterFactories
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import network.FlowResultCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import app.bridge.StorageSession

@Module
class ApiModule {

    /**
     * Fixed to false, so any consumer of this flag, including the interceptor below, takes the
     * non-stubbed path.
     */
    @Singleton
    @Provides
    @Named("isStubbedApp")
    fun provideIsStubbedApp(): Boolean {
        return false
    }
    @Singleton
    @Provides
    @Named("isLegacyApi")
    fun provideIsLegacyApi(): Boolean {
        return false
    }

    /**
     * Uses the Retrofit from provideOpenApiRetrofit, so auth calls share its base URL, client and
     * call adapter.
     */
    @Singleton
    @Provides
    fun provideCgwAuthApi(
        @Named("OPEN_API_EXT_RETROFIT") cgwAuthRetrofit: Retrofit,
    ): CGWAuthApi {
        return cgwAuthRetrofit.create(CGWAuthApi::class.java)
    }

    @Singleton
    @Provides
    @Named("OPEN_API_EXT_BASE_URL")
    fun provideOpenApiBaseUrl(): String {
        // Every service created from OPEN_API_EXT_RETROFIT resolves its relative paths against
        // this URL. Retrofit's baseUrl expects a trailing slash.
        return "https://uat2.mobile.example/"
    }

    @Singleton
    @Provides
    @Named("OPEN_API_EXT_OKHTTP")
    fun provideOpenApiOkHttpClient(
        cgwInterceptor: CgwInterceptor,
        httpLoggingInterceptor: HttpLoggingInterceptor,
    ): OkHttpClient {
        // Connect, read and write each allow up to 100 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS)

            .addInterceptor(cgwInterceptor)
            .addInterceptor(httpLoggingInterceptor)
            .build()
    }


    @Singleton
    @Provides
    @Named("OPEN_API_EXT_RETROFIT")
    fun provideOpenApiRetrofit(
        @Named("OPEN_API_EXT_OKHTTP")
        client: OkHttpClient,
        @Named("OPEN_API_EXT_BASE_URL")
        baseUrl: String,
        interdictionAction: InterdictionHandler,
    ): Retrofit {
        // Responses are mapped by the call adapter, which is given the APIError type and the
        // interdiction handler to use on failed calls.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ConverterFactories.create())
            .addCallAdapterFactory(
                FlowResultCallAdapterFactory.create(APIError::class, false, interdictionAction)
            )
            .client(client)
            .build()
    }

    /**
     * Builds the device-attributes encoder from the same store and session that the request
     * executor receives.
     */
    @Singleton
    @Provides
    fun provideOpenApiHeaders(
        cgwStore: CgwStore,
        iSessionManager: StorageSession,
        gson: Gson,
    ): DeviceAttributesEncoder {
        return DeviceAttributesEncoder(cgwStore, iSessionManager, gson)
    }



    @Provides
    @Singleton
    fun provideDeviceIdProvider(): DeviceIdProvider {
        // Returns the stub, so every consumer gets the same fixed device name and ID.
        return StubDeviceIdProvider()
    }

    @Singleton
    @Provides
    fun provideCgwService(
        cgwStore: CgwStore,
        iSessionManager: StorageSession,
        openApiHeaders: DeviceAttributesEncoder,
    ): CgwRequestExecutor {
        // Shares the singleton encoder from provideOpenApiHeaders rather than building its own.
        return CgwRequestExecutorImpl(cgwStore,iSessionManager,openApiHeaders)
    }

    @Singleton
    @Provides
    fun provideCgwInterceptor(
        cgwStore: CgwStore,
        encryptionAES256Manager: EncryptionAES256Manager,
        context: Context,
        @Named("isDemoApp") isDemoApp: Boolean,
        @Named("isStubbedApp") isStubbedApp: Boolean,
        sessionManager: StorageSession,
        securityManager: SecurityManager,
        mOkHttpClientManager: HttpClientProvider,
        @Named("versionName") appVersion: String,
    ): CgwInterceptor {
        // Passes the stubbed flag before the demo flag, which is the reverse of the order in this
        // method's parameter list.
        return CgwInterceptor(
            cgwStore, encryptionAES256Manager, context,
            isStubbedApp, isDemoApp, sessionManager, securityManager,
            mOkHttpClientManager, appVersion,
        )
    }

    /**
     * Unscoped, unlike the other providers, so this method runs again for each injection.
     */
    @Provides
    @Named("versionName")
    fun provideVersionName(): String {
        return ""
    }
}
