/*
 * Keeps CGW session values in memory, backs some of them with the injected key-value store, and
 * builds the common header map for gateway calls. ccsid and marketingRegion are loaded from
 * storage when the cached value is empty and are written through on set. csrfToken and userRegion
 * go to storage on every access. Within this class, userRegion is written only by the
 * marketingRegion setter. buildHeaders reads member-injected lateinit fields, which must be
 * injected before it is called.
 */
package app.cgw.store

import android.os.Build
import dagger.Lazy
import app.userpreference.UserPreferenceStore
import com.renvetro.mobile.framework.security.device.DeviceIdProvider
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import entitlement.EntitlementRepository
import okhttp3.HttpUrl
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class CgwStore @Inject constructor(private val keyValueStore: IKeyValueStore) {
    /**
     * Set to the current epoch milliseconds whenever accessToken is assigned.
     */
    private var accessTokenTime: Long = 0
    var ccsid: String = ""
        get() {
            // Storage is read only while the cache is empty; blockingGet blocks the calling thread
            // until the read finishes.
            if (field.isNullOrEmpty()) {
                field = keyValueStore.retrieveString("ccsid", "").blockingGet()
            }
            return field
        }
        set(value) {
            // Empty or unchanged values are ignored, so storage is written only on a real change
            // and ccsid cannot be cleared here.
            if (value.isNotEmpty() && value != field) {
                field = value
                keyValueStore.storeItem("ccsid", value)
            }
        }
    private var channelName: String = ""
    private var deviceCode: String = ""
    private var extraData: Map<String, Any> = emptyMap()
    private var excludedUrls: List<String> = emptyList()

    var marketingRegion: String = ""
        get() {
            if (field.isNullOrEmpty()) {
                field = keyValueStore.retrieveString("marketingregion", "").blockingGet()
            }
            return field
        }
        set(value) {
            field = value

            // A known code is mapped and saved as userRegion, for example "EM" gives "EMEA". Any
            // other value leaves the stored userRegion as it was, but marketingregion is still
            // saved.
            toRegionCode(field)?.let { code -> keyValueStore.storeItem("userRegion", code) }

            keyValueStore.storeItem("marketingregion", field)
        }

    var accessToken: String? = null
        set(value) {
            accessTokenTime = System.currentTimeMillis()
            field = value
        }

    var sessionId: String? = null


    var refreshInterval: Long = 0

    var lastRefreshTime: Long = 0
    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var botSensorData: String

    /**
     * Lazy creates the repository only on the first get().
     */
    @Inject
    lateinit var userInfoManager: Lazy<EntitlementRepository>

    @Inject
    lateinit var userPreferenceManager: Lazy<UserPreferenceStore>

    @Inject
    lateinit var deviceIdProvider: DeviceIdProvider

    @Inject
    @Named("versionName")
    lateinit var versionName: String

    /**
     * Returns null for any region other than US, EM or AP, which makes the setter skip storing
     * userRegion.
     */
    private fun toRegionCode(userRegion: String): String? {
        return when (userRegion) {
            "US" -> "NAM"
            "EM" -> "EMEA"
            "AP" -> "APAC"
            else -> null
        }
    }

    /**
     * Substrings are tested in the order zh, es, pt, so any tag containing "zh" gives "CHSIM";
     * anything unmatched gives "EN".
     */
    private fun toLanguageCode(defaultLanguage: String): String {
        return when {
            defaultLanguage.contains("zh") -> "CHSIM"
            defaultLanguage.contains("es") -> "ES"
            defaultLanguage.contains("pt") -> "PT"
            else -> "EN"
        }
    }

    /**
     * Uses the same mapping as toLanguageCode, except that the fallback is "en_US".
     */
    private fun toLocaleCode(defaultLanguage: String): String {
        return when {
            defaultLanguage.contains("zh") -> "CHSIM"
            defaultLanguage.contains("es") -> "ES"
            defaultLanguage.contains("pt") -> "PT"
            else -> "en_US"
        }
    }

    /**
     * Nothing is cached, so every get performs a blocking storage read; buildHeaders reads it
     * twice.
     */
    var csrfToken: String
        get() {
            return keyValueStore.retrieveString("CGW.csrfToken", "").blockingGet()
        }
        set(value) {
            keyValueStore.storeItem("CGW.csrfToken", value)
        }

    /**
     * Returns an empty string when nothing has been stored.
     */
    val userRegion: String
        get() {
            val result = keyValueStore.retrieveString("userRegion", "").blockingGet()
            return result
        }

    /**
     * Builds a fresh map on each call; the "time" entry holds the device ID and "requestId" holds
     * the current epoch milliseconds.
     */
    fun buildHeaders(): MutableMap<String, String> {
        return mutableMapOf<String, String>().apply {
            put("time", deviceIdProvider.getDeviceId())
            put("appversion", versionName)
            put("osversion", Build.VERSION.RELEASE)
            put("appChannel", "CM")
            put("requestId", System.currentTimeMillis().toString())
            put(
                "Authorization-Session-Id",
                UUID.randomUUID().toString().uppercase(Locale.ROOT)
            )
            // language is the lowercased langCd, so "CHSIM" becomes "chsim".
            put(
                "language",
                toLanguageCode(userPreferenceManager.get().getLanguage()).lowercase(
                    Locale.ROOT
                )
            )
            put(
                "langCd", toLanguageCode(userPreferenceManager.get().getLanguage())
            )
            // Becomes an empty string when no user info is available.
            put(
                "region",
                userPreferenceManager.get().getUserInfo()?.region ?: ""
            )
            put("buildnumber", Build.DISPLAY)
            put(
                "locale",
                toLocaleCode(userPreferenceManager.get().getLanguage())
            )
            put("androidphone", "androidphone")
            put("appChannel", "CM")
            put(
                "hierarchyCode",
                "SAA-EM-N"
            )
            put("mobile", "mobile")
            put("csrftoken", csrfToken)
            put("ctoken", csrfToken)
        }
    }

    /**
     * Matches the whole URL text case-insensitively against each entry as a substring and stops at
     * the first hit; an empty list gives false.
     */
    fun isExcludedUrl(httpUrl: HttpUrl): Boolean {
        val url = httpUrl.toString()
        for (excludedUrl in excludedUrls) {
            if (url.contains(excludedUrl, ignoreCase = true)) {
                return true
            }
        }

        return false
    }
}
