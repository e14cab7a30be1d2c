/*
 * Declares the entitlement lookups, by code or by identifier, that EntitlementManager serves from
 * its cache.
 */
package entitlement

import com.renvetro.mobile.framework.entitlement.model.Entitlement
import com.google.gson.JsonObject

interface EntitlementRepository {
    fun hasAccess(code: String): Boolean
    fun getAccessType(code: String): String?
    fun getEntitlement(): Entitlement?
    fun getEntitlementJson(identifier: String): JsonObject?
}
