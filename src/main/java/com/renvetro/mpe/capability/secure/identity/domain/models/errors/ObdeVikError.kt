package com.renvetro.mpe.capability.secure.identity.domain.models.errors

import org.json.JSONObject

/**
 * Unchecked exception; subclasses must supply the code, description and JSON form.
 */
abstract class ObdeVikError : RuntimeException() {

    abstract val errorCode2: ObdeVikErrorCode

    abstract val description: String

    abstract fun toJson(): JSONObject
}
