/*
 * Answers entitlement questions from an in-memory map of JSON objects keyed by entitlement
 * identifier. hasAccess builds on getAccessType, which reads the "accesstype" member of the cached
 * object for that code.
 */
package entitlement

import app.cgw.request.CgwRequestExecutor
import app.interdiction.ApiService2
import com.renvetro.mobile.framework.entitlement.model.Entitlement
import com.renvetro.mobile.framework.entitlement.network.EntitlementAPI
import com.google.gson.JsonObject
import entitlement.cache.EntitlementDAO

class EntitlementManager(
    private val api: EntitlementAPI,
    private val service: ApiService2,
    private val dao: EntitlementDAO,
    private val mIsLegacy: Boolean,
    private val cgwRequestWrapperManager: CgwRequestExecutor
) : EntitlementRepository {
    private var entitlement: Entitlement? = null
    private val entitlementCache: MutableMap<String, JsonObject> = mutableMapOf()

    override fun hasAccess(code: String): Boolean {
        val accessType = getAccessType(code)
        // The match is a substring test in either case, so "fr" or "xR" grants access, "N" does
        // not, and a missing entry or member gives null and so false.
        return accessType?.contains("F", ignoreCase = true) == true ||
                accessType?.contains("R", ignoreCase = true) == true
    }

    override fun getAccessType(code: String): String? {
        return getEntitlementJson(code)
            ?.get("accesstype")?.asString
    }

    override fun getEntitlement() = entitlement

    /**
     * Returns null when the identifier has no entry in the map.
     */
    override fun getEntitlementJson(identifier: String): JsonObject? = entitlementCache[identifier]

    companion object
}
