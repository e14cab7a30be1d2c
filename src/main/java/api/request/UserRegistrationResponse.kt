/*
 * Holds a registration outcome: success flag, response code and registration type.
 */
package api.request

import com.moengage.core.model.user.registration.RegistrationType

data class UserRegistrationResponse(
    val isSuccess: Boolean,
    val responseCode: Int,
    val registrationType: RegistrationType
)
