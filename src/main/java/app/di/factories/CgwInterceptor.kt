/*
 * Decorates each outgoing request with device, session and client headers, sends it through a
 * certificate-pinned client, down the chain, or to a local mock when stubbed, and then harvests
 * tokens and identifiers from the response into CgwStore. intercept fixes the order: decorate,
 * record the uuid, proceed, save cookies, then process the headers and body. Values learned from
 * one response, such as the access token, ccsid and csrf token, are therefore applied to later
 * requests. Key-exchange calls have their JSON body rewritten with a freshly generated encrypted
 * AES key. A 403 response whose body reports mfaRequired becomes a thrown ApplicationException
 * carrying the control flow id.
 */
package app.di.factories

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.bridge.StorageSession
import app.cgw.store.CgwStore
import app.cookie2.CookieStoreRegistry
import events.BusEvent
import events.EventBus
import app.logging2.Logger2
import app.result.readBodyText
import app.session2.SessionState
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.framework.network.base.HttpClientProvider
import com.renvetro.mobile.framework.security.base.SecurityManager
import com.renvetro.mobile.framework.security.encryption.EncryptionAES256Manager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedReader
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

/**
 * isStubbed switches the network path to local mock assets, isDemoApp adds a username header, and
 * appVersion feeds the User-Agent string; the class keeps no mutable fields, so all state it reads
 * and writes lives in cgwStore, sessionManager and SessionState.
 */
@Singleton
class CgwInterceptor @Inject constructor(
        private val cgwStore: CgwStore,
        private val encryptionManager: EncryptionAES256Manager,
        private val context: Context,
        private val isStubbed: Boolean,
        private val isDemoApp: Boolean,
        private val sessionManager: StorageSession,
        private val securityManager: SecurityManager,
        private val okHttpClientManager: HttpClientProvider,
        private val appVersion: String
) : Interceptor {

    /**
     * Besides IOException from the network call, ApplicationException can escape from
     * checkMfaRequired, and by then cookies and header tokens from that response have already been
     * stored.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = decorateRequest(chain.request())
        recordRequestUuid(originalRequest)

        val response = proceedRequest(chain, originalRequest)

        // Cookies are saved before processResponse, so an access token from Set-Cookie is stored
        // even when body parsing fails or the MFA check throws.
        saveCookies(response, originalRequest.url.toString())
        processResponse(response)

        return response
    }

    private fun decorateRequest(originalRequest: Request): Request {
        val headerBuilder = originalRequest.headers.newBuilder()

        // The sensor header is added only for URLs the store flags and only when the caller has
        // not supplied one, so the request never carries two copies.
        if (cgwStore.isExcludedUrl(originalRequest.url) && originalRequest.header("X-acf-sensor-data") == null) {
            val sensorData = cgwStore.botSensorData
            EventBus.getInstance().post(BusEvent("BOT_SENSOR_DATA", 404))
            headerBuilder.add("X-acf-sensor-data", sensorData)
        }

        // app version and other attributes
        val deviceAttributes = sessionManager.settings["DeviceAttributes"]
        // Only when the setting is a Map are the device headers and the client module and page
        // headers added; otherwise all five are skipped.
        if ((deviceAttributes != null) && (deviceAttributes is Map<*, *>)) {
            val deviceAttributeMap = deviceAttributes as Map<String, String>

            // This local shadows the constructor's appVersion: the header here comes from device
            // attributes, while the User-Agent below uses the injected field.
            var appVersion = deviceAttributeMap["appVersion"]
            if (appVersion != null) {

                headerBuilder.add("citiMblAppVer", appVersion)
            }

            var deviceType = deviceAttributeMap["deviceType"]
            if (deviceType != null) {
                headerBuilder.add("deviceType", deviceType)
            }

            var deviceId = deviceAttributeMap["dvcId"]
            if (deviceId != null) {
                headerBuilder.add("dvcId", deviceId)
            }

            // The caller's moduleName and screenName headers are copied under new names and the
            // originals stay on the request; mock mode also reads them to pick an asset.
            val moduleName = originalRequest.headers.get("moduleName")
            if (moduleName != null) {
                headerBuilder.add("clientModule", moduleName)
            }

            val screenName = originalRequest.headers.get("screenName")
            if (screenName != null) {

                headerBuilder.add("clientPage", screenName)
            }
        }

        // Carries whatever ccsid saveCcsid last stored from an i-ccsid response header.
        headerBuilder.add("clientUniqueId", cgwStore.ccsid)

        // For example, app version 5.1 on Android 13 gives "CGWMobile/5.1 (Android 13; Build/"
        // followed by Build.DISPLAY and ")"; add keeps any User-Agent already present instead of
        // replacing it.
        val userAgent = "CGWMobile/" + appVersion + " (" + "Android " + Build.VERSION.RELEASE + "; Build/" + Build.DISPLAY + ")"
        headerBuilder.add("User-Agent",userAgent)
        if(isDemoApp){
        sessionManager.settings["username"]?.let {
            headerBuilder.add("username",it.toString())
            }
        }
        return originalRequest.newBuilder().headers(headerBuilder.build()).build()
    }

    /**
     * Requests without a uuid header, or with an empty one, leave the session store untouched.
     */
    private fun recordRequestUuid(originalRequest: Request) {
        val uuid = originalRequest.header("uuid")
        if (!uuid.isNullOrEmpty()) {
            sessionManager.store.put(originalRequest.url.toString(), uuid)
        }
    }

    @Throws(IOException::class)
    private fun proceedRequest(chain: Interceptor.Chain, originalRequest: Request): Response {

        // In stub mode the access-token cookie and key-exchange rewrite are skipped, and
        // mockResponse works from chain.request() rather than the decorated request.
        if (isStubbed) {
            return mockResponse(chain, context)
        } else {
            var requestBuilder: Request.Builder

            val url = originalRequest.url.toString()

           // header() replaces any existing Cookie header, so only the stored access_token is
           // sent.
           requestBuilder = originalRequest.newBuilder()
                    .header("Cookie", "access_token=" + cgwStore.accessToken)

            // The path is matched case-insensitively as a substring, so any URL containing it,
            // with or without a query, has its body rewritten.
            if (url.contains("foundations/keyManagement/v1/security/virtualToken/keyExchange", true)) {
                val body = buildKeyExchangeBody(originalRequest)
                // The rewritten body keeps the original content type and forces the method to
                // POST.
                requestBuilder.post(body.toRequestBody(originalRequest.body?.contentType()))

            }
            var response: Response
            // requests the provider handles go through its certificate-pinned client
            if (okHttpClientManager.canHandle(originalRequest)) {
                Logger2.error("In interceptor certpinning")

                response = okHttpClientManager.httpClient.newCall(requestBuilder.build()).execute()
            } else {
                Logger2.error("In interceptor non certPinning block")
                response = chain.proceed(requestBuilder.build())
            }
            return response
        }
    }

    /**
     * Still performs the real network call, then replaces its code with 200, its protocol with
     * HTTP/2 and its body with the mock asset JSON, keeping the real response's other headers.
     */
    private fun mockResponse(chain: Interceptor.Chain, context: Context): Response {
        val request = chain.request()

        val response = chain.proceed(chain.request())
                .newBuilder()
                .code(200)
                .protocol(Protocol.HTTP_2)
                .body(
                        ResponseBody.create(
                                "application/json".toMediaTypeOrNull(),
                                readMockAsset(context, request.headers.get("screenName"), request.headers.get("moduleName"))
                        )
                )
                .addHeader("content-type", "application/json")
                .build()
        Logger2.debug("Mock Http Response: $response")
      return response
    }

    private fun readMockAsset(context: Context, mockDomainName: String?, mockIdentifier: String?): String {
        var result = ""
        // For example, screenName "login" and moduleName "auth" read www/mock/auth/login.json; a
        // missing header becomes the text null in the path.
        val path = "www/mock/$mockIdentifier/$mockDomainName.json"
        try {
            val text = context.assets.open(path).bufferedReader().use(BufferedReader::readText)
            Logger2.debug("Mock Source: $path, response: $text")
            result = text
        } catch (e: Exception) {
            // a missing or unreadable mock asset yields an empty body
        }

return result
    }

    /**
     * Reads the original body as UTF-8 JSON, falling back to an empty object when the body is
     * missing or not valid JSON, then adds the fields from generateAESKey, a fixed public key
     * identifier and SessionState.refreshToken as certificateKeyId.
     */
    private fun buildKeyExchangeBody(originalRequest: Request): String {
        var body = originalRequest.body
        val buffer = Buffer()

        body?.let { body!!.writeTo(buffer) }

        var requestBody = buffer.readUtf8()
        buffer.close()
        var bodyJson: JSONObject
        try {
            bodyJson = JSONObject(requestBody)
        } catch (exception: JSONException) {

            bodyJson = JSONObject("{}")
        }


        val encryptedKey: JSONObject = encryptionManager.generateAESKey(context)

        bodyJson.put("encryptedKey", encryptedKey.get("encryptedKey").toString())
        bodyJson.put("checkDigit", encryptedKey.get("checkDigit"))
        bodyJson.put("publicKeyIdentifier", "MBK.AP.CGW.2023")
        bodyJson.put("certificateKeyId", SessionState.refreshToken)
        return bodyJson.toString()

    }

    /**
     * Header harvesting runs first and outside the try, so tokens are stored even when the body is
     * not JSON; body errors are logged and swallowed, but checkMfaRequired runs afterwards and can
     * still throw.
     */
    private fun processResponse(response: Response) {
        saveBizToken(response)
        saveCcsid(response)
        saveCsrfToken(response)
        saveMarketingRegion(response)

        try {
            val responseBody = response.body
            val responseString = responseBody?.let { it.readBodyText() }
            // Null or empty bodies skip parsing; a body that is not a JSON object throws from
            // asJsonObject and lands in the catch.
            if (!TextUtils.isEmpty(responseString)) {
                val responseJson = JsonParser().parse(responseString).asJsonObject
                logResponse(responseJson)
                processResponseBody(responseJson, response.code)
            }
        } catch (e: Exception) {

            Logger2.debug("Exception in response parsing " + e.message)

        }

        checkMfaRequired(response)
    }

    private fun checkMfaRequired(response: Response) {
        // Only 403 responses are examined; a missing body, a non-object body or a missing type or
        // code field ends in a return or in the catch, never in a throw.
        if (response.code != 403) {
            return
        }

        var mfaException: ApplicationException? = null
        var controlFlowId: String? = null

        try {
            // Parse the response to see if we're faced with an MFA challenge.

            val responseBody = response.body ?: return
            val responseString = responseBody.readBodyText() ?: return

            val responseJson = JsonParser().parse(responseString).asJsonObject ?: return
            if (responseJson["type"].asString != "error") return
            if (responseJson["code"].asString != "mfaRequired") return

            val exception = ApplicationException("CGW_MFA")

            // Extract the control flow ID, if it exists.
            val moreInfo = responseJson["moreInfo"]?.asJsonObject
            val controlFlowIdElement = moreInfo?.get("controlFlowId")
            if (moreInfo != null && controlFlowIdElement != null) {
                controlFlowId = controlFlowIdElement.asString
            }
            // The map always holds the controlFlowId key, with a null value when moreInfo or its
            // controlFlowId is absent.
            exception.detailsMap = mapOf(
                    "controlFlowId" to controlFlowId
            )
            // mfaException is set last, so an exception anywhere above leaves it null and nothing
            // is thrown.
            mfaException = exception

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Thrown outside the try so the generic catch cannot swallow it.
        if (mfaException != null) {
            throw mfaException
        }
    }

    private fun isRegionChanged(marketingRegion: String?): Boolean {
        // Case-insensitive, and a null header region counts as changed because equals returns
        // false for null.
        return !cgwStore.marketingRegion.equals(marketingRegion, true)
    }

    private fun logResponse(responseJson: JsonObject) {
        try {
            Logger2.debug("log response  - $responseJson")
        } catch (e: Exception) {
            e.message?.toString()?.let { Logger2.error(it) }
        }
    }

    /**
     * For codes 200 to 206 the eventId is read from the top level; for other codes it is read from
     * a moreInfo object and ignored when moreInfo is missing or not an object.
     */
    private fun processResponseBody(responseJson: JsonObject, responseCode: Int) {
        if (responseCode in 200..206) {
            handleEventId(responseJson)
        } else {
            if (responseJson.has("moreInfo") && responseJson["moreInfo"].isJsonObject) {
                val moreInfoJson = responseJson.getAsJsonObject("moreInfo")
                handleEventId(moreInfoJson)
            }
        }
    }

    private fun saveCookies(response: Response, url: String) {
        if ((response.headers.get("Set-Cookie") != null)) {
            for (cookie in response.headers.values("Set-Cookie")) {
                // Each Set-Cookie value is split on ";" and then "=". For example,
                // "access_token=abc; x-idle-time=30" yields keys "access_token" and
                // "x-idle-time".
                if (cookie.contains("access_token")) {
                    // Only values containing access_token are parsed here; the site cookie check
                    // below is independent, so one value can match both.
                    val cookieSplit = cookie.split(";")
                    val cookies = HashMap<String, String>()
                    for (value in cookieSplit) {
                        if (value.contains("=")) {
                            // limit 2 keeps any further "=" inside the value, so "a=b=c" yields
                            // key a and value b=c.
                            val split = value.trim().split("=", limit = 2).toTypedArray()
                            cookies[split[0]] = split[1]
                        }
                    }

                    val accToken = cookies["access_token"]
                    accToken?.let {
                        cgwStore.accessToken = it

                        val eventBus = EventBus.getInstance()
                        val eventData = HashMap<String, Any>()
                        eventData["ACESS_TOKEN_WEBVIEW"] = it
                        // Whenever an access token is present, expires_in overwrites
                        // refreshInterval; a non-numeric value makes toLong throw
                        // NumberFormatException out of intercept.
                        cookies["expires_in"]?.let { expiresIn ->
                            cgwStore.refreshInterval = expiresIn.toLong()
                        }
                        eventBus.post(BusEvent("access_token_for_odyssey_webview", 25006, eventData))
                    }
                    // These fallbacks only fill values still at 0, so an existing lastRefreshTime
                    // is never replaced by a later x-idle-time cookie.
                    if (cgwStore.refreshInterval == 0L) {
                        cookies["expires_in"]?.let { cgwStore.refreshInterval = it.toLong() }
                    }
                    if (cgwStore.lastRefreshTime == 0L) {
                        cookies["x-idle-time"]?.let { cgwStore.lastRefreshTime = it.toLong() }

                    }
                }
                if (cookie.contains("CITI_SITE")) {
                    CookieStoreRegistry.addCookie(url, cookie)
                }
            }
        }
    }

    private fun saveMarketingRegion(response: Response) {
        val region = response.headers.get("marketingregion")
        // Updates when nothing is stored yet or the header differs ignoring case; a missing header
        // passes this check, but the null guard leaves the stored region as it is.
        if( (cgwStore.marketingRegion.length == 0 ) || isRegionChanged(region)){
            Logger2.debug("Interceptor marketing region - $region")
            if (region != null) {
                cgwStore.marketingRegion = region
            }
        }
    }

    private fun saveCsrfToken(response: Response) {
        println("Interceptor csrf token present: " + (response.headers.get("x-citiportal-csrftoken") != null))
        response.headers.get("x-citiportal-csrftoken")?.let {
            cgwStore.csrfToken = it
        }
    }

    private fun saveCcsid(response: Response) {
        println("Interceptor" +  response.headers.get("i-ccsid"))
        response.headers.get("i-ccsid")?.let {
            cgwStore.ccsid = it
        }
    }
    private fun saveBizToken(response: Response) {
        val bizToken = response.headers.get("bizToken")
        bizToken?.let {
            cgwStore.sessionId = bizToken
        }
    }

    /**
     * The eventId is stored decrypted and an empty one is skipped; a JSON null eventId throws from
     * asString, and processResponse catches it.
     */
    private fun handleEventId(eventIdJson: JsonObject) {
        if (eventIdJson.has("eventId")) {
            val eventID = eventIdJson["eventId"].asString
            if (!TextUtils.isEmpty(eventID)) {
                sessionManager.settings.putValue("eventId", securityManager.decryptAES256(eventID))
            }
        }
    }

    companion object
}
