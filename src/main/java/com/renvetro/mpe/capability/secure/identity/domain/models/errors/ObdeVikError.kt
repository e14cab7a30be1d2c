/*
 * Abstract base for errors raised as unchecked exceptions; each subclass supplies an error code,
 * an optional description and a JSON form.
 */
package com.renvetro.mpe.capability.secure.identity.domain.models.errors

import org.json.JSONObject

abstract class ObdeVikError : RuntimeException() {

    abstract fun getErrorCode(): ObdeVikErrorCode

    abstract fun getDescription(): String?

    abstract fun toJson(): JSONObject
}
