package app.auth

import app.api.ServiceApi
import app.auth.api.MasAuthManager
import app.bridge.StorageSession
import ixtenex.IxteNexManager
import app.identity2.IdentityCache
import dagger.Lazy
import app.logging2.Logger2
import app.session3.LoginSessionService
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType
import com.renvetro.mobile.pt3.odyssey4.auth.model.MASUriVersion
import com.renvetro.mobile.pt3.odyssey4.auth.model.MarketType
import com.ralvirio.mobile.domain_common.common.utils.CommonRuleHelper
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Resolves which MAS M4URI version (BAU, V1 or V2) applies to the Singapore market and to each
 * authentication flow, and checks the segment, staff and modality eligibility rules of the server config.
 *
 * - Singapore (sg/pb/sgpb): the version is resolved through the `SINGAPORE` market's feature rule
 * - Hong Kong (hk): every flow resolves to V2
 *
 * @param e2EManager Encrypts passwords
 * @param sessionManager Supplies the init data that holds the server config
 * @param ixteNexManager Supplies the pending deep drop
 * @param identityServiceStorage Used for segment and staff eligibility checks
 * @param loginManager Supplies the paired user id
 */
class MasEligibilityChecker(
    private val e2EManager: ServiceApi,
    private val sessionManager: StorageSession,
    private val ixteNexManager: IxteNexManager,
    private val identityServiceStorage: IdentityCache,
    private val loginManager: Lazy<LoginSessionService>
) : MasAuthManager {

    /**
     * One resolved version per market. putIfAbsent keeps the first stored value, and only
     * clearCache removes entries, so a BAU cached after an error stays until then.
     */
    private val uriVersionCache = ConcurrentHashMap<MarketType, MASUriVersion>()

    /**
     * Volatile so the unlocked fast path in getServerConfig sees a config fully published by
     * another thread.
     */
    @Volatile
    private var cachedServerConfig: JSONObject? = null

    /**
     * Checks if the Singapore version or the version of the given flow is V1 or V2.
     *
     * @param flowType The type of authentication flow to check
     * @return true if M4URI is enabled for the specified flow, false otherwise
     */
    override fun isEnabledFor(flowType: MASFlowType): Boolean =
        usesNewUriScheme() || isFlowUriEnabled(flowType)

    private fun getServerConfig(): JSONObject {
        // Double-checked locking: the lock is taken only while nothing is cached, and the second
        // check inside it stops two threads from loading twice.
        cachedServerConfig?.let { return it }
        return synchronized(this) {
            cachedServerConfig ?: loadServerConfig().also { cachedServerConfig = it }
        }
    }

    /**
     * Missing init data and malformed JSON both yield an empty object. That empty object is cached
     * too, so every lookup then falls back to its default until clearCache.
     */
    private fun loadServerConfig(): JSONObject = try {
        val initDataString = sessionManager.settings?.getValue("InitDataString")
        if (initDataString != null) {
            val serverFeatureConfig = JSONObject(initDataString.toString()).optString("serverFeatureConfig")
            JSONObject(serverFeatureConfig).optJSONObject("server_config") ?: JSONObject()
        } else {
            JSONObject()
        }
    } catch (ex: JSONException) {
        JSONObject()
    }

    /**
     * Checks if the current user is eligible based on the override rules.
     *
     * A fresh install without a paired user passes when "isFreshInstallMCP" is "ON".
     * Otherwise all conditions must pass:
     * 1. **Staff check**: User's staff status must comply (via [isStaffBlocked])
     * 2. **Segment check**: User's customer segment must match allowed segments (via [isSegmentEligible])
     * 3. **Modality check**: The modality must be in the allowed list (via [isModalityEligible])
     *
     * @param masConfig JSONObject holding the "override" rules
     * @param serverConfig JSONObject containing the full server configuration
     * @param modality Current modality
     * @return true if user passes all override eligibility checks, false otherwise
     */
    private fun isOverrideEligible(masConfig: JSONObject, serverConfig: JSONObject, modality: String): Boolean {
        // Blocker #0: Fresh install with empty deviceId override check
        val deviceId = loginManager.get().pairedUserId
        // This runs before the "override" rules are read, so a fresh install passes even when
        // "override" is absent.
        if (deviceId.isEmpty() && serverConfig.optString("isFreshInstallMCP") == "ON") return true

        // Std overrideRules existing check
        val overrideRules = masConfig.optJSONObject("override") ?: return false
        // The && short-circuits, so a failed staff check skips the segment lookup and the modality
        // check.
        return isStaffBlocked(overrideRules) &&
                isSegmentEligible(overrideRules) &&
                isModalityEligible(serverConfig, modality)
    }

    /**
     * Checks if the current user's staff status is allowed to proceed with uriVersion config.
     *
     * - "staff" is false → every user passes
     * - "staff" is true or missing → the user passes only if the staff flag is set in identity storage
     *
     * @param overrideRules JSONObject containing the override configuration
     * @return true if user passes the staff eligibility check, false otherwise
     */
    private fun isStaffBlocked(overrideRules: JSONObject): Boolean {
        // A missing "staff" key counts as true, so by default the staff flag is required.
        val shouldFetch = overrideRules.optBoolean("staff", true)
        return !shouldFetch || identityServiceStorage.isStaffFlagSet()
    }

    /**
     * Checks if the current user's customer segment is eligible.
     *
     * - Denies the user if the "segments" list is missing
     * - Allows the user if the "segments" list is empty
     * - Otherwise checks the user's customer segment against the list, ignoring case
     *
     * @param overrideRules JSONObject containing the override configuration
     * @return true if user's segment is eligible, false otherwise
     */
    private fun isSegmentEligible(overrideRules: JSONObject): Boolean {
        // Check if segments config exists
        val segmentsArray = overrideRules.optJSONArray("segments")
        if (segmentsArray == null) {
            // Segment config missing - deny access
            Logger2.debug("Segment configuration missing from server config - denying access")
            return false
        }

        // If segment list is empty, allow access for all segments
        if (segmentsArray.length() == 0) {
            Logger2.debug("Empty segment list - allowing access (no filter applied)")
            return true
        }

        // Get user's current segment
        return try {
            val currentSegment = identityServiceStorage.getCustomerSegment()
            val allowedSegments = parseStringArray(segmentsArray)

            // "retail" and "RETAIL" count as the same segment.
            val isEligible = allowedSegments.any { it.equals(currentSegment, ignoreCase = true) }

            if (isEligible) Logger2.debug("User segment '$currentSegment' found in eligible segments")
            else Logger2.debug("User segment '$currentSegment' not found in eligible segments: $allowedSegments")

            isEligible
        } catch (e: Exception) {
            // Any failure while reading the segment or the list denies.
            Logger2.error("Error checking segment eligibility: ${e.message}")
            false
        }
    }

    /**
     * Checks if the current modality is in the "MASForLoginMCPModalityList" of the server config.
     * A missing or empty list denies access.
     */
    private fun isModalityEligible(serverConfig: JSONObject, modality: String): Boolean {
        // Check if global modalities list exists
        val modalitiesArray = serverConfig.optJSONArray("MASForLoginMCPModalityList") ?: return false

        // If modality list is empty, block access
        if (modalitiesArray.length() == 0) return false

        // Check if current modality is in the allowed list
        return try {
            val allowedModalities = parseStringArray(modalitiesArray)
            val isEligible = allowedModalities.any { it.equals(modality, ignoreCase = true) }

            if (isEligible) Logger2.debug("User segment '$modality' found in eligible modalities")
            else Logger2.debug("User segment '$modality' not found in eligible modalities: $allowedModalities")

            isEligible
        } catch (e: Exception) {
            Logger2.error("Error checking modalities eligibility: ${e.message}")
            false
        }
    }

    /**
     * Checks if the Singapore version or the version of the given flow is V1.
     */
    override fun isRequired(flowType: MASFlowType): Boolean =
        isSingaporeUriV1() || isUriV1Flow(flowType)

    /**
     * True when the Singapore version or the given flow's version is V2.
     */
    override fun isSupported(flowType: MASFlowType): Boolean =
        isSingaporeUriV2() || isUriV2Flow(flowType)

    /**
     * Checks the "MASForLoginMCPSegmentEnabled" status for the given modality:
     * "ON" allows, "OVERRIDE" applies the override rules, anything else denies.
     */
    override fun isModalityEnabled(modality: String): Boolean {
        return try {
            val serverConfig = getServerConfig()
            // Without the flag object the modality is denied. This return leaves the function, not
            // only the try.
            val flagObject = serverConfig.optJSONObject("MASForLoginMCPSegmentEnabled") ?: return false

            return when (flagObject.optString("status")) {
                "ON" -> true
                "OVERRIDE" -> isOverrideEligible(flagObject, serverConfig, modality)
                else -> false
            }
        } catch (e: Exception) {
            // Errors deny rather than propagate.
            e.message?.let { Logger2.error(it) }
            false
        }
    }

    /**
     * Returns true when no deep drop is pending, or when the pending deep drop's event name
     * or deep link key matches an entry of "mas_mcpIxtenexList".
     */
    override fun isAvailable(): Boolean {
        try {
            if (ixteNexManager.hasPendingIxteNex()) {
                val mcpIxtenexList =
                    getServerConfig().optJSONArray("mas_mcpIxtenexList") ?: return false
                // Event name and deep link key come from two separate getPendingIxteNex calls.
                val navType = ixteNexManager.getPendingIxteNex().flowType
                val extras = ixteNexManager.getPendingIxteNex().arguments
                val deepLinkKey = extras?.getString("deepLinkKey")

                val allowedIxtenexList = parseStringArray(mcpIxtenexList)

                // The event name must equal an entry, ignoring case.
                if (allowedIxtenexList.any { it.equals(navType, ignoreCase = true) }) return true

                if (deepLinkKey != null) {
                    // The deep link key only has to contain an entry, so an entry "pay" matches
                    // the key "billPayment".
                    if (allowedIxtenexList.any { deepLinkKey.contains(it, ignoreCase = true) }) return true
                }
            } else return true
        } catch (e: Exception) {
            e.message?.let { Logger2.error(it) }
        }

        // Reached when a pending deep drop matches nothing, the list is missing, or an exception
        // was logged.
        return false
    }

    /**
     * Returns the version name resolved for the given flow.
     */
    override fun getFlowValue(flowType: MASFlowType): String {
        return resolveFlowUriVersion(flowType).getVersionName()
    }

    /**
     * Encrypts the password according to the resolved M4URI versions.
     *
     * @param password password to be encrypted
     * @param flowType the authentication flow
     *
     * @return the encrypted password, or null if the password is null or neither version is V1 or V2
     */
    override fun encryptPassword(password: String?, flowType: MASFlowType): String? = when {
        // Order matters: when both versions are V1 or V2, the flow branch wins and getConfigValue
        // is used instead of encryptValue.
        password == null -> null

        // Case 1: the flow's version is V1 or V2
        (isFlowUriEnabled(flowType)) -> e2EManager.getConfigValue(password)

        // Case 2: the Singapore version is V1 or V2
        (usesNewUriScheme()) -> e2EManager.encryptValue(password, true)

        else -> null
    }

    /**
     * The Singapore version takes precedence over the flow's version.
     */
    private fun resolveFlowUriVersion(flowType: MASFlowType): MASUriVersion = when {
        (usesNewUriScheme()) -> resolveSingaporeUriVersion()
        (isFlowUriEnabled(flowType)) -> resolveHongKongUriVersion(flowType)
        else -> MASUriVersion.BAU
    }

    fun isFlowUriEnabled(flowType: MASFlowType): Boolean = resolveHongKongUriVersion(flowType).isV1OrV2()

    private fun isUriV1Flow(flowType: MASFlowType) = resolveHongKongUriVersion(flowType) == MASUriVersion.V1

    private fun isUriV2Flow(flowType: MASFlowType) = resolveHongKongUriVersion(flowType) == MASUriVersion.V2

    private fun isSingaporeUriV1() = resolveSingaporeUriVersion() == MASUriVersion.V1

    private fun isSingaporeUriV2() = resolveSingaporeUriVersion() == MASUriVersion.V2

    private fun usesNewUriScheme(): Boolean = resolveSingaporeUriVersion().isV1OrV2()

    private fun resolveSingaporeUriVersion(): MASUriVersion {
        // Hong Kong markets always resolve to V2
        listOf("sg", "pb", "sgpb").forEach {
            if (it.equals("hk", ignoreCase = true)) return MASUriVersion.V2
        }
        return getCachedUriVersion(MarketType.SINGAPORE)
    }

    private fun resolveHongKongUriVersion(flowType: MASFlowType): MASUriVersion {
        // Hong Kong markets always resolve to V2
        listOf("hk").forEach {
            if (it.equals("hk", ignoreCase = true)) return MASUriVersion.V2
        }
        return when (flowType) {
            MASFlowType.LOGIN -> getCachedUriVersion(MarketType.HONG_KONG_LOGIN)
            MASFlowType.OTHERS -> getCachedUriVersion(MarketType.HONG_KONG_REG_RESET)
        }
    }

    /**
     * Concurrent callers may both resolve, but putIfAbsent returns the value already stored, so
     * all callers get the same version.
     */
    private fun getCachedUriVersion(market: MarketType): MASUriVersion =
        uriVersionCache[market] ?: resolveUriVersion(market).let {
            uriVersionCache.putIfAbsent(market, it) ?: it
        }

    /**
     * Resolves the MAS version for a given market type ([MarketType]).
     * Returns BAU when the market's feature rule is off, otherwise the `m4uri` value of `mas_version`
     * in the server config.
     *
     * @param market MarketType whose feature rule is checked
     * @return [MASUriVersion] corresponding to the market, BAU on error
     */
    private fun resolveUriVersion(market: MarketType): MASUriVersion = try {
        // Step 1: Check if feature rule is enabled
        val isFeatureEnabled = CommonRuleHelper.fetchFeatureRule(market.featureRuleKey)

        // When the feature rule is off, BAU is returned without reading the server config.
        if (!isFeatureEnabled) MASUriVersion.BAU
        else {
            // Step 2: Extract version string from server config
            val serverConfig = getServerConfig()
            val masVersionObj = serverConfig.optJSONObject("mas_version")
            val versionString = masVersionObj?.optString("m4uri")

            // fromValue gets null when "mas_version" is missing.
            MASUriVersion.fromValue(versionString)
        }
    } catch (ex: Exception) {
        ex.message?.let { Logger2.error(it) }
        MASUriVersion.BAU
    }

    /**
     * Keeps the array order; used by the segment, modality and deep drop lists.
     */
    private fun parseStringArray(array: JSONArray): List<String> = (0 until array.length()).map { array.getString(it) }

    override fun clearCache() {
        // Both caches are cleared, so the next call reloads the config and resolves every version
        // again.
        uriVersionCache.clear()
        cachedServerConfig = null
    }
}
