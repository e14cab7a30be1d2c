/*
 * Holds the fields returned for a login as read-only values, each defaulting to an empty string,
 * false or zero, so an object can be built even when only some fields are known. It extends
 * AccountDetails2 so it can be passed wherever that base type is expected. Equality, hashing and
 * the string form are written by hand over all twelve constructor properties, which gives
 * instances value semantics like a data class.
 */
package com.ralvirio.mobile.domain_common.cgw.common.model

import com.renvetro.mobile.framework.network.base.AccountDetails2

class CGWLoginResponse(
    val lastSuccessfulLoginTimestamp: String = "",
    val lastFailedLoginTimestamp: String = "",
    val firstTimeLoginFlag: Boolean = false,
    val lastLoginChannelId: String = "",
    val authenticationToken: String = "",
    val publicKeyIdentifier: String = "",
    val eventId: String = "",
    val eventExpiryTime: Int = 0,
    val randomCode: String = "",
    val warmUpToken: String = "",
    val swissCustomerFLag: Boolean = false,
    val encryptedUserKey: String = ""
) : AccountDetails2() {

    /**
     * Compares the twelve properties in declaration order and returns false at the first mismatch.
     * super.equals is never called, so anything held by AccountDetails2 plays no part in equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CGWLoginResponse) return false

        if (lastSuccessfulLoginTimestamp != other.lastSuccessfulLoginTimestamp) return false
        if (lastFailedLoginTimestamp != other.lastFailedLoginTimestamp) return false
        if (firstTimeLoginFlag != other.firstTimeLoginFlag) return false
        if (lastLoginChannelId != other.lastLoginChannelId) return false
        if (authenticationToken != other.authenticationToken) return false
        if (publicKeyIdentifier != other.publicKeyIdentifier) return false
        if (eventId != other.eventId) return false
        if (eventExpiryTime != other.eventExpiryTime) return false
        if (randomCode != other.randomCode) return false
        if (warmUpToken != other.warmUpToken) return false
        if (swissCustomerFLag != other.swissCustomerFLag) return false
        if (encryptedUserKey != other.encryptedUserKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastSuccessfulLoginTimestamp.hashCode()
        result = 31 * result + lastFailedLoginTimestamp.hashCode()
        // Boolean hash codes are fixed constants (1231 for true, 1237 for false), so the flags add
        // a constant term.
        result = 31 * result + firstTimeLoginFlag.hashCode()
        result = 31 * result + lastLoginChannelId.hashCode()
        result = 31 * result + authenticationToken.hashCode()
        result = 31 * result + publicKeyIdentifier.hashCode()
        result = 31 * result + eventId.hashCode()
        result = 31 * result + eventExpiryTime.hashCode()
        result = 31 * result + randomCode.hashCode()
        result = 31 * result + warmUpToken.hashCode()
        result = 31 * result + swissCustomerFLag.hashCode()
        result = 31 * result + encryptedUserKey.hashCode()
        return result
    }

    /**
     * Renders every property as name=value in declaration order, in the same shape a data class
     * would generate.
     */
    override fun toString(): String {
        return "CGWLoginResponse(lastSuccessfulLoginTimestamp=$lastSuccessfulLoginTimestamp, lastFailedLoginTimestamp=$lastFailedLoginTimestamp, firstTimeLoginFlag=$firstTimeLoginFlag, lastLoginChannelId=$lastLoginChannelId, authenticationToken=$authenticationToken, publicKeyIdentifier=$publicKeyIdentifier, eventId=$eventId, eventExpiryTime=$eventExpiryTime, randomCode=$randomCode, warmUpToken=$warmUpToken, swissCustomerFLag=$swissCustomerFLag, encryptedUserKey=$encryptedUserKey)"
    }
}
