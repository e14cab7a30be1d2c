/*
 * Answers settings and device queries from WebView JavaScript. Each @JavascriptInterface method
 * takes a callback id, builds a string or JSON reply from build-config fields, Build data, the CGW
 * store's CSRF token and user preferences, and returns it through the JsBridge. resolveHost picks
 * the host from the OpenShift base URL in Odyssey mode, or from CookieSession.deviceId otherwise,
 * and caches it in resolvedHost; getHostName and getSettings both call it. setValueForKey,
 * resetNewInViewPluginsFinishedDownloadingFlag and getValueForKey share the in-memory
 * settingValues map, so a stored value is visible only within the same instance.
 */
package settings

import android.os.Build
import android.util.Log
import android.webkit.JavascriptInterface

import app.cgw.store.CgwStore
import app.cookie.CookieSession
import app.userpreference.UserPreferenceStore
import com.renvetro.mobile.framework.security.device.DeviceIdProvider
import com.ralvirio.mobile.domain_common.common.base.JsBridge
import com.ralvirio.mobile.domain_common.common.utils.BuildConfigHelper
import entitlement.EntitlementRepository

import java.util.UUID

import okhttp3.HttpUrl.Companion.toHttpUrl

import org.json.JSONArray
import org.json.JSONObject

class SettingsJsService(
    private val userPreferenceManager: UserPreferenceStore,
    private val region: String?,
    private val cToken: String?,
    private val jsExecutor: JsBridge,
    private val isOdyssey: Boolean,
    private val openShiftBaseUrl: String,
    private val cgwStore: CgwStore,
    private val deviceIdProvider: DeviceIdProvider,
    private val entitlementManager: EntitlementRepository

) {
    /**
     * Key/value store filled by setValueForKey and the reset method and read by toValueJson; it
     * lives only as long as this object and is not persisted.
     */
    private val settingValues = mutableMapOf<String, Any>()
    /**
     * Read once at construction, so every later reply uses the same id.
     */
    private val deviceId = deviceIdProvider.getDeviceId()
    private val deviceType = "androidphone"
    private val channel = "mobile"
    private val appChannel = "CM"
    /**
     * The cast throws ClassCastException during construction if the build-config field is not a
     * String.
     */
    private var appVersion: String = BuildConfigHelper.getCGWBuildConfigFields("VERSION_NAME") as String
    private var resolvedHost: String? = null
    private var isDemoApp: Boolean = BuildConfigHelper.getCGWBuildConfigFields("IS_DEMO_APP") as Boolean

    /**
     * Builds the reply for getValueForKey with key, an empty callbackFunction and value.
     */
    private fun toValueJson(key: String): JSONObject =
        JSONObject().apply {
            put("key", key)
            put("callbackFunction", "")
            // Answers "Y" for this key without reading settingValues, so the "N" stored by the
            // reset method is not returned here.
            if (key == "NewInViewPluginsFinishedDownloading") {
                put("value", "Y")
            } else {
                // A key absent from the map, including the empty key, yields an empty string
                // rather than null.
                put("value", settingValues[key] ?: "")
            }
        }

    private fun newSessionId(): String {
        return UUID.randomUUID().toString().uppercase()
    }

    /**
     * okhttp's toHttpUrl throws IllegalArgumentException on a malformed URL; getSettings catches
     * that, but getHostName does not. In non-Odyssey mode, a null CookieSession.deviceId gives a
     * null host.
     */
    fun resolveHost(): String? {
        // Use the OpenShift host for Odyssey, otherwise the host of CookieSession.getDeviceId()
        val host = if (isOdyssey) {
            // Extract host from the OpenShift base URL
            openShiftBaseUrl.toHttpUrl().host
        } else {
            // Fallback to deviceId host behavior for non-Odyssey env
            CookieSession.deviceId?.toHttpUrl()?.host
        }
        // The cached host is overwritten on every call, including with null.
        resolvedHost = host
        return host
    }

    fun isDashboardSupported(): Boolean {
        return entitlementManager.hasAccess("com.citigroup.cgw.portfolio.place")
    }

    @JavascriptInterface
    fun getAppVersion(callbackId: String) {
        Log.v("SettingsJsService", "function---> SettingsJsService getAppVersion")
        jsExecutor.sendCallbackString(callbackId, appVersion)
    }

    @JavascriptInterface
    fun getCordovaParams(callbackId: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getCordovaParams")

        // --- Core values ---
        val csrftoken = cgwStore.csrfToken
        // The time parameter carries the device id, not a clock value.
        val time = deviceId

        // Clean device model/manufacturer (remove symbols)
        fun cleanDeviceString(value: String): String =
            value.filter { it in "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz .-," }
                .trim()

        // cleanDeviceString keeps only ASCII letters, digits, space, dot, hyphen and comma, then
        // trims; for example "Pixel_7 (Pro)" becomes "Pixel7 Pro".
        val manufacturer = cleanDeviceString(Build.MANUFACTURER)
        val model = cleanDeviceString(Build.MODEL)
        // --- Grab all system info ---
        val appVersionName = appVersion
        val versionCode = Build.VERSION.SDK_INT
        val locale = java.util.Locale.getDefault().language
        var language: String = userPreferenceManager.getLanguage()
        // Any language other than "zh-hans" in any case maps to "en", so langCd below is either
        // "CHSIM" or "EN".
        language = language.uppercase()
        language = if (language == "ZH-HANS") "CHSIM" else "en"
        // NAM for demo builds and APAC otherwise, the same choice getSettings makes.
        val r = if (isDemoApp) "NAM" else "APAC"
        val hierarchyCode = "SAA-AP-N"
        // A new uppercase UUID is made on each call, so every call reports a different sessionId.
        val sessionId = newSessionId()
        // --- Compose string ---
        val params =
            "&appversion=$appVersionName&buildnumber=$appVersionName&osversion=$versionCode&locale=$locale&language=$language&langCd=${language.uppercase()}&device=$deviceType&time=$time&channelindicator=$channel&appChannel=$appChannel&hierarchyCode=$hierarchyCode&csrftoken=${csrftoken}&ctoken=${csrftoken}&region=$r&sessionId=${sessionId}&deviceModel=${manufacturer} ${model}"
        // The string starts with "&" so that the caller can append it to an existing query; the
        // values are not URL-encoded, and csrftoken is sent under both csrftoken and ctoken.
        jsExecutor.sendCallbackString(callbackId, params)
    }

    @JavascriptInterface
    fun getCsrftoken(callbackId: String) {
        Log.v("function-->", "SettingJsService:getCsrftoken");
        val csrftoken = cgwStore.csrfToken
        // When the store has no token, no callback is sent at all.
        csrftoken?.let {
            jsExecutor.sendCallbackString(callbackId, csrftoken)
        }
    }

    @JavascriptInterface
    fun getDeviceInfo(callbackId: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getDeviceInfo")
        try {
            val json = JSONObject().apply {
                put("uuid", deviceId)
                put("touchid", false)
                put("biometryType", false)
            }
            jsExecutor.replyJson(callbackId, json)
        } catch (e: Exception) {
            // On failure the exception message is sent as a plain-string reply instead of JSON.
            jsExecutor.replyString(callbackId, e.message ?: "unknown error")
        }
    }

    @JavascriptInterface
    fun getEnvironment(callbackId: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getEnvironment")
        val env = BuildConfigHelper.getCGWBuildConfigFields("FLAVOR").toString()
        jsExecutor.sendCallbackString(callbackId, env)
    }

    @JavascriptInterface
    fun getHostName(callbackId: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getHostName")
        // A null host is sent as the literal string "null".
        val HostName = resolveHost().toString()
        jsExecutor.sendCallbackString(callbackId, HostName)
    }

    @JavascriptInterface
    fun getRegion(callbackId: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getRegion")
        // Always reports APAC, unlike getCordovaParams and getSettings, which report NAM for demo
        // builds.
        val region = "APAC"
        jsExecutor.sendCallbackString(callbackId, region)
    }

    @JavascriptInterface
    fun getSettings(callbackId: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getSettings")
        try {
            val region = if (isDemoApp) "NAM" else "APAC"
            val hostName = resolveHost()
            val env = BuildConfigHelper.getCGWBuildConfigFields("FLAVOR").toString()
            // Any flavor starting with p or P gives "P"; every other flavor gives "U".
            val env_code = if (env.startsWith("p", true)) "P" else "U"
            val json = JSONObject().apply {
                // Only the first letter is sent: "N" for NAM, "A" for APAC.
                put("region", region.substring(0, 1))
                put("environment", env_code)
                // With Android's org.json, putting a null value removes the key, so hostName is
                // omitted when no host resolves.
                put("hostName", hostName)
                put("appVersion", appVersion)
                put("isCGW", "1")
                put("isCGWDashboardSupported", isDashboardSupported())
            }
            jsExecutor.replyJson(callbackId, json)
        } catch (e: Exception) {
            jsExecutor.replyString(callbackId, e.message ?: "unknown error")
        }
    }

    @JavascriptInterface
    fun getUserAgent(callbackId: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getUserAgent")
        val userAgent =
            "CPBMobile/${appVersion} (Android ${Build.VERSION.RELEASE}; Build/${Build.DISPLAY})"
        jsExecutor.sendCallbackString(callbackId, userAgent)
    }

    @JavascriptInterface
    fun getValueForKey(callbackId: String, params: String) {
        Log.v("SettingJsService", "function---> SettingsJsService getValueForKey")
        try {
            val args = JSONObject(params)
            // A missing key becomes the empty string; a non-string key throws ClassCastException,
            // which the catch below turns into an error reply.
            val key = if (args.has("key")) args.get("key") as String else ""
            jsExecutor.replyJson(callbackId, toValueJson(key))
        } catch (e: Exception) {
            jsExecutor.replyString(callbackId, e.message ?: "unknown error")
        }

    }

    @JavascriptInterface
    fun resetNewInViewPluginsFinishedDownloadingFlag(callbackId: String) {
        Log.v(
            "SettingJsService",
            "function---> SettingsJsService resetNewInViewPluginsFinishedDownloadingFlag"
        )
        // Only this flag's stored value changes; toValueJson still answers "Y" for the key.
        settingValues.put("NewInViewPluginsFinishedDownloading", "N")
        jsExecutor.sendCallbackString(callbackId, "OK")
    }

    @JavascriptInterface
    fun setValueForKey(callbackId: String, argsString: String) {
        Log.v("SettingJsService", "function---> SettingsJsService setValueForKey")
        // argsString must be a JSON array in the form [key, value]; a parse error, or an array
        // shorter than two elements, throws JSONException, which this method does not catch.
        val args = JSONArray(argsString)
        val key = args.get(0) as? String
        val value = args.get(1)
        // A non-string key is ignored, yet the reply is still "OK", and a repeated key overwrites
        // its earlier value.
        key?.let { settingValues[it] = value }
        jsExecutor.sendCallbackString(callbackId, "OK")
    }
}
