package authenticator

import com.ts.mobile.sdk.AuthenticatorDescription

/**
 * An authenticator as the app's sessions see it: the SDK description's state flags and name, with
 * the SDK description itself.
 */
data class SelectionDescription(
    val isLocked: Boolean,
    val isEnabled: Boolean,
    val isExpired: Boolean,
    val isRegistered: Boolean,
    val name: String?,
    val source: AuthenticatorDescription
)
