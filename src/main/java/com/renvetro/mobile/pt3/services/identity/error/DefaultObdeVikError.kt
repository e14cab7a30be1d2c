/*
 * Adapts a nullable message and an error code to the ObdeVikError contract.
 */
package com.renvetro.mobile.pt3.services.identity.error

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import org.json.JSONObject

/**
 * errorMessage may be null; description then reads as "".
 */
class DefaultObdeVikError(
    private val errorMessage: String?, private val errorCode: ObdeVikErrorCode
) : ObdeVikError() {
    override fun getErrorCode(): ObdeVikErrorCode = errorCode

    override fun getDescription(): String = errorMessage.orEmpty()

    /**
     * Returns a new, empty JSON object on each call, so neither the message nor the code is
     * serialized.
     */
    override fun toJson(): JSONObject {
        return JSONObject()
    }

}
