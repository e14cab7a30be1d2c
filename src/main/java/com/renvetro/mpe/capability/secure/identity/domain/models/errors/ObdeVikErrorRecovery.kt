/*
 * Four recovery choices; three name an authenticator step, while Fail names none.
 */
package com.renvetro.mpe.capability.secure.identity.domain.models.errors

enum class ObdeVikErrorRecovery {
    RetryAuthenticator,
    ChangeAuthenticator,
    SelectAuthenticator,
    Fail
}
