/*
 * Five control request kinds; a when expression over them must handle each one.
 */
package com.renvetro.mpe.capability.secure.identity.domain.models.type

enum class SecureControlRequestType {
    CancelAuthenticator,
    RetryAuthenticator,
    ChangeMethod,
    SelectMethod,
    AbortAuthentication
}
