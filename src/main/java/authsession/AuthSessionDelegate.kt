/*
 * Kotlin contract for a fingerprint session. promiseInput yields the user's AuthMessage through a
 * Single, and promiseRecoveryForError answers an error with one recovery the same way. The other
 * calls start, switch and end the session and return nothing.
 */
package authsession

import auth.result.AuthMessage
import authenticator.SelectionDescription
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode
import policy.PolicyActionSource
import io.reactivex.rxjava3.core.Single

/** The app side of a fingerprint authenticator session (TransmitProxyTouchIDAuthSession forwards to it). */
interface AuthSessionDelegate {
    fun promiseInput(): Single<AuthMessage>

    /**
     * Takes no arguments and returns Unit, so any change of mode has to live in the
     * implementation's own state.
     */
    fun changeSessionModeToRegistrationAfterExpiration()

    /**
     * policyAction and clientContext are nullable, so a session can be started without either. The
     * clientContext values are typed Any and cannot be null.
     */
    fun startSession(
        authenticatorDescription: SelectionDescription,
        authenticatorSessionMode: SecureAuthMode,
        policyAction: PolicyActionSource?,
        clientContext: Map<String, Any>?
    )

    fun promiseRecoveryForError(
        error: ObdeVikError,
        validRecoveries: List<ObdeVikErrorRecovery>,
        defaultRecovery: ObdeVikErrorRecovery
    ): Single<ObdeVikErrorRecovery>

    fun end()
}
