/*
 * Closed set of four fallback actions; an exhaustive when expression must cover each.
 */
package com.renvetro.mpe.capability.secure.identity.domain.models.action

enum class SecureFallbackAction {
    Fallback,
    AuthMenu,
    Retry,
    Cancel
}
