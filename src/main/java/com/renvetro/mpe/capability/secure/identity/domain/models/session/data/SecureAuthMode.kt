/*
 * Session mode with exactly two values, so any when expression over it has two branches.
 */
package com.renvetro.mpe.capability.secure.identity.domain.models.session.data

enum class SecureAuthMode {
    Registration,
    Authentication
}
