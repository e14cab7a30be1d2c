/*
 * Builds the OkHttp client and Retrofit services used for REST communication. provideOkHttpClient
 * produces a client that logs basic request lines through Timber, with a 30-second write timeout
 * and a one-minute read timeout. createUrlService combines that client with a Gson converter and
 * an RxJava2 call adapter to create a typed service for a given base URL.
 */
package com.zennotor.vcc.shared.communication.client

import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

object NetworkProvider {

    /**
     * Mutates and returns the same builder, which is why its return value can be ignored.
     */
    private fun provideClientServiceBuilder(builder: OkHttpClient.Builder): OkHttpClient.Builder {

        val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Timber.d(message)
            }
        })

        // BASIC logs only request and response lines, not headers or bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC)

        builder.addInterceptor(loggingInterceptor).writeTimeout(30, TimeUnit.SECONDS).readTimeout(1, TimeUnit.MINUTES)
        return builder
    }

    fun createBuilder(client: OkHttpClient, converterFactory: Converter.Factory): Retrofit.Builder {
        return Retrofit.Builder().client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    }

    /**
     * Reified T lets callers write createUrlService<Api>(...) without passing a class object; this
     * requires createBuilder to be public.
     */
    inline fun <reified T> createUrlService(client: OkHttpClient, url: String, gson: Gson): T {
        val converterFactory = GsonConverterFactory.create(gson)
        return createBuilder(client, converterFactory).baseUrl(url).build().create(T::class.java)
    }

    fun provideOkHttpClient(): OkHttpClient {

        val clientService = OkHttpClient.Builder()

        provideClientServiceBuilder(clientService)
        return clientService.build()
    }
}
