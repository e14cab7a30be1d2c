/*
 * Builds two singleton Retrofit instances for dependency injection, each exposed under its own
 * @Named qualifier. Both use the same injected base URL, the same converter factory and an
 * identically configured FlowResultCallAdapterFactory. They differ only in which named
 * OkHttpClient carries the requests, so that client's settings decide how each instance behaves on
 * the wire.
 */
package app.di15

import app.network.InterdictionHandler
import com.renvetro.mobile.framework.retrofit.error.APIError
import javax.inject.Named
import javax.inject.Singleton
import network.FlowResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import converter.ConverterFactories

class NetworkModule  {

    companion object

    @Singleton
    @Named("FLOW_API_RETROFIT")
    fun createFlowApiRetrofit(
        @Named(value = "API_CLIENT") client: OkHttpClient,
        @Named(value = "BASE_URL") baseUrl: String,
        interdictionAction: InterdictionHandler
    ): Retrofit {

        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ConverterFactories.create())
            .addCallAdapterFactory(
                FlowResultCallAdapterFactory.create(
                    defaultApiErrorClass = APIError::class,
                    isAsyncByDefault = true,
                    interdictionAction = interdictionAction
                )
            )
            .client(client)
            .build()
    }

    @Singleton
    @Named("FLOW_GM_RETROFIT")
    fun createFlowGmRetrofit(
        @Named(value = "GM_CLIENT") client: OkHttpClient,
        @Named(value = "BASE_URL") baseUrl: String,
        interdictionAction: InterdictionHandler
    ): Retrofit {
        // Same chain as the API builder, with the client qualified as GM_CLIENT.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ConverterFactories.create())
            .addCallAdapterFactory(
                FlowResultCallAdapterFactory.create(
                    defaultApiErrorClass = APIError::class,
                    isAsyncByDefault = true,
                    interdictionAction = interdictionAction
                )
            )
            .client(client)
            .build()
    }
}
