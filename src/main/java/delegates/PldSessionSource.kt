/*
 * Declares the same session steps as the biometric source for a placeholder authenticator: start,
 * input, error recovery, switching to registration and end.
 */
package delegates

import auth.result.AuthResult
import authenticator.SelectionDescription
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode
import io.reactivex.rxjava3.core.Single
import policy.PolicyActionSource

/** The app side of a placeholder authenticator session (TransmitProxyPLDAuthSession forwards to it). */
interface PldSessionSource {
    fun switchToRegistration()

    fun end()

    /**
     * Unlike the biometric source, which emits an AuthPrompt, this input emits an AuthResult.
     */
    fun observeInput(): Single<AuthResult>

    fun recover(
        error: ObdeVikError,
        validRecoveries: List<ObdeVikErrorRecovery>,
        defaultRecovery: ObdeVikErrorRecovery
    ): Single<ObdeVikErrorRecovery>

    fun start(
        description: SelectionDescription,
        mode: SecureAuthMode,
        policyAction: PolicyActionSource?,
        clientContext: Map<String, Any>?
    )
}
