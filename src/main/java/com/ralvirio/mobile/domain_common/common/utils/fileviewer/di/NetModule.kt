/*
 * Builds the HTTP stack in two steps. providerOkHttpClient makes an OkHttp client with a connect
 * timeout, a logging interceptor and an optional session cookie jar. providerRetrofit then wraps a
 * client it is given in a Retrofit instance with converters and call adapters, so the client has
 * to be built first.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.di

import com.renvetro.mobile.framework.retrofit.error.APIError
import retrofit2.converter.scalars.ScalarsConverterFactory
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.smallnetwork.BriefHttpLogger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.converter.gson.GsonConverterFactory
import app.cookie.CookieSession
import app.cookie.NonPersistentCookieJar
import app.network.InterdictionHandler
import java.util.concurrent.TimeUnit
import network.FlowResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class NetModule {
    fun providerOkHttpClient(): OkHttpClient {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Only the connect phase is capped at 10 seconds, and the read and write timeouts keep the
        // OkHttp defaults.
        builder.connectTimeout(10L, TimeUnit.SECONDS)

        builder.addInterceptor(BriefHttpLogger())

        // The cookie jar is read once, at build time, so if the session has none yet, this client
        // never gets one.
        val cookieJar: NonPersistentCookieJar? = CookieSession.cookieJar
        if (cookieJar != null) {
            builder.cookieJar(cookieJar)
        }
        return builder.build()
    }

    fun providerRetrofit(
        okHttpClient: OkHttpClient?,
        flowInterdictionAction: InterdictionHandler
    ):Retrofit {
        // Lenient Gson accepts loosely formed JSON that strict parsing would reject.
        val gson: Gson = GsonBuilder().setLenient().create()
        // Retrofit tries converters in order, so the scalars converter handles plain String bodies
        // before Gson. Call adapters are also tried in order: RxJava3 types come first, then the
        // flow-result adapter configured with APIError.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://uat.bank.example/")
            //使用 gson
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create() as CallAdapter.Factory)
            .addCallAdapterFactory(
                FlowResultCallAdapterFactory.create(
                    APIError::class,
                    false,
                    flowInterdictionAction,
                )
            )
            .build()
    }
}
