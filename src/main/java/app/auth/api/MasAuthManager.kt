/*
 * Per-flow authentication queries keyed by MASFlowType: enabled, supported and required checks, a
 * string value per flow, and password encryption, which accepts and may return null; it also has a
 * modality check and a cache-clearing call.
 */
package app.auth.api

import com.renvetro.mobile.pt3.odyssey4.auth.model.MASFlowType

interface MasAuthManager {
    fun isEnabledFor(flowType: MASFlowType): Boolean

    fun isAvailable(): Boolean

    fun isSupported(flowType: MASFlowType): Boolean

    fun clearCache()

    fun isModalityEnabled(modality: String): Boolean

    fun isRequired(flowType: MASFlowType): Boolean

    fun getFlowValue(flowType: MASFlowType): String

    fun encryptPassword(password: String?, flowType: MASFlowType): String?
}
