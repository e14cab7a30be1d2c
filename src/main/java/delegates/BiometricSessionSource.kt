/*
 * Declares what a device-biometrics authenticator session asks of the app: start it with the
 * selection, mode, optional policy action and context, read the user's prompt result, answer
 * errors with a recovery, switch to registration, and end it.
 */
package delegates

import auth.result.AuthPrompt
import authenticator.SelectionDescription
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode
import io.reactivex.rxjava3.core.Single
import policy.PolicyActionSource

/** The app side of a device-biometrics authenticator session (TransmitProxyBiometricAuthSession forwards to it). */
interface BiometricSessionSource {
    fun switchToRegistration()

    fun end()

    fun observeInput(): Single<AuthPrompt>

    /**
     * The returned recovery is the app's choice for the error, offered validRecoveries and a
     * default.
     */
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
