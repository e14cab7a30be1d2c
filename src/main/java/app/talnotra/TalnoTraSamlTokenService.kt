/*
 * Fetches a SAML token over HTTP and pulls it out of the returned HTML with a regular expression.
 * getSamlToken enqueues a Retrofit call inside Single.create, and SamlResponseCallback later
 * completes that single. A successful response has its body passed through extractSamlToken, while
 * failures and non-2xx responses become errors. The OkHttp client and the Retrofit service are
 * built lazily on first use, so baseUrl and showLog are only read then. The extraction pattern is
 * read from rulesManager on every extraction, with a built-in fallback.
 */
package app.talnotra

import io.reactivex.rxjava3.schedulers.Schedulers

import com.renvetro.mobile.framework.talnotra.service.TalnoTraHttpService

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

import rules.RulesManager

import retrofit2.converter.scalars.ScalarsConverterFactory

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class TalnoTraSamlTokenService(
    private val baseUrl: String,
    private val rulesManager: RulesManager,
    private val showLog: Boolean
) : SamlTokenSource {

    /**
     * Uses 100-second connect, read and write timeouts. When showLog is set, BODY level logs full
     * request and response bodies, including any token in the HTML.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(100, TimeUnit.SECONDS)
            .readTimeout(100, TimeUnit.SECONDS)
            .writeTimeout(100, TimeUnit.SECONDS).apply {
                if (showLog) {
                    addInterceptor(HttpLoggingInterceptor().apply {
                        level = HttpLoggingInterceptor.Level.BODY
                    })
                }
            }.build()
    }

    /**
     * Built on the first getSamlToken subscription. An invalid baseUrl makes Retrofit.Builder
     * throw there, and Single.create then delivers that exception as an error.
     */
    private val pingService: TalnoTraHttpService by lazy {
        createRetrofit().create(TalnoTraHttpService::class.java)
    }

    /**
     * This is a getter, so a changed rule takes effect on the next extraction. The fallback
     * captures the value attribute of the hidden SAMLResponse input as group 1.
     */
    private val samlTokenRegex: String
        get() = rulesManager.getString("samlTokenRegex")
            ?: "<input type=\"hidden\" name=\"SAMLResponse\" value=\"([^\"]*)\"/>"

    override fun getSamlToken(
        url: String,
        requestId: String,
        partnerSpId: String,
        sessionIdentifier: String
    ): Single<String> {
        // Wraps the enqueued call in a single result that is subscribed on the given scheduler.
        return Single.create<String> { emitter ->
            pingService.getSamlToken(url, partnerSpId, sessionIdentifier, requestId)
                .enqueue(SamlResponseCallback(emitter, this@TalnoTraSamlTokenService))
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns group 1 of the first match found anywhere in html, or "" when nothing matches. With
     * the fallback pattern, `<input type="hidden" name="SAMLResponse" value="abc"/>` yields "abc".
     * An empty result is still emitted as a success.
     */
    private fun extractSamlToken(html: String): String {
        val pattern = Pattern.compile(samlTokenRegex)

        val matcher = pattern.matcher(html)
        val isMatch = matcher.find()
        return if (isMatch) {
            matcher.group(1) ?: ""
        } else {
            ""
        }
    }

    private fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(ScalarsConverterFactory.create())
            .client(httpClient)
            .build()
    }

    /**
     * Bridges Retrofit's asynchronous result to the emitter. It holds the outer service only to
     * reach its private extractSamlToken.
     */
    private class SamlResponseCallback(
        private val emitter: SingleEmitter<String>,
        private val service: TalnoTraSamlTokenService
    ) : Callback<ResponseBody> {

        /**
         * Network errors, timeouts and cancellation arrive here and end the single with that
         * throwable.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            emitter.onError(t)
        }

        override fun onResponse(
            call: Call<ResponseBody>,
            response: Response<ResponseBody>
        ) {
            // isSuccessful means a 2xx code. The body is read once as a string, and a null body
            // becomes "", which extracts to "".
            if (response.isSuccessful) {
                // Emits the extracted token as the result.
                emitter.onSuccess(service.extractSamlToken(response.body()?.string().orEmpty()))
            } else {
                // For non-2xx codes the body is not read. Only the status code is kept in the
                // error message.
                emitter.onError(
                    IllegalStateException("Response is not successful, code: ${response.code()}")
                )
            }
        }
    }
}
