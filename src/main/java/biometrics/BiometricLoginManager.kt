package biometrics

import app.selection2.AuthResponse
import com.renvetro.mobile.pt3.services.identity.data.model.IdentityServiceElevationResponse
import io.reactivex.rxjava3.core.Single

/**
 * The biometric (Transmit) login flow: the login home view model's identityAuthManager elevates
 * the signed-in session once a biometric login has been bound. Implemented by transmit.flow.TransmitFlow.
 */
interface BiometricLoginManager {
    fun requestElevation(): Single<IdentityServiceElevationResponse>
    fun isMigrated(): Boolean
    fun execute(): Single<AuthResponse>
}
