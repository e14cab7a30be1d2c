package auth.result

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError

/**
 * Success carries a token string, Failure a ObdeVikError.
 */
sealed class AuthResult {
    data class Success(val token: String) : AuthResult()
    data class Failure(val error: ObdeVikError) : AuthResult()
}
