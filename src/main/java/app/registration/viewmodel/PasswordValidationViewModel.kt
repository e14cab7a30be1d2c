/*
 * Checks a password against server-supplied regex rules and turns the first failure into a
 * user-facing message. The constructor keeps its services, hands them to the AuthContentViewModel
 * setters and then parses the default error content. validatePassword walks the rules from
 * getFlashPasswordRegs in list order. For a failing rule that has a key, it asks errorHandler for
 * the message. trustedDeviceEvent is only exposed for observers.
 */
package app.registration.viewmodel

import common.LiveEvent
import android.text.TextUtils
import app.api.ServiceApi
import app.auth.api.MasAuthManager
import app.auth.content.AuthContentViewModel
import app.bridge.StorageSession
import app.content.ContentApi
import auth.api.AuthService
import com.renvetro.mobile.framework.storage.base.IKeyValueStore
import com.renvetro.mobile.pt3.odyssey.model.NGARegexValidationResponse
import com.renvetro.mobile.pt3.starter.common.utils.ErrorHandler
import javax.inject.Inject

class PasswordValidationViewModel @Inject constructor(
    sessionManager: StorageSession,
    e2EManager: ServiceApi,
    contentManager: ContentApi,
    errHandler: ErrorHandler,
    authenticationManager: AuthService,
    keyValueStore: IKeyValueStore,
    masManager: MasAuthManager
) : AuthContentViewModel(contentManager) {

    private val sessionManager: StorageSession
    private val e2eManager: ServiceApi
    private val errorHandler: ErrorHandler
    private val authenticationManager: AuthService
    private val keyValueStore: IKeyValueStore
    private val masManager: MasAuthManager

    /**
     * The base class receives every service through its setters before parseDefaultErrorContent() is called.
     */
    init {
        this.sessionManager = sessionManager
        this.e2eManager = e2EManager
        errorHandler = errHandler
        this.authenticationManager = authenticationManager
        this.keyValueStore = keyValueStore
        this.masManager = masManager
        setEligibilityChecker(e2EManager)
        setSessionManager(sessionManager)
        setErrorHandler(errHandler)
        setOnboardingState(authenticationManager)
        setAnalyticsTracker(masManager)
        parseDefaultErrorContent()
    }

    /**
     * Returns "" when the password complies with every rule, otherwise the
     * error message of the first rule it fails.
     */
    fun validatePassword(
        password: String,
        regexValidationResponse: NGARegexValidationResponse?
    ): String {
        // A null rule list from getFlashPasswordRegs counts as empty, and the result is then "".
        for (flashPasswordReg in getFlashPasswordRegs(regexValidationResponse) ?: emptyList()) {
            val pwdRegx = flashPasswordReg.value
            val pwdRegType = flashPasswordReg.ruleType

            // Rules with a null or empty pattern are skipped and never compiled.
            if (TextUtils.isEmpty(pwdRegx)) {
                continue
            }

            // Type "1": the password must match; type "2": the password must not match.
            val passwordRegFailed = when {
                // matches() requires the whole password to match. For example, with pattern
                // "[a-z]+" and type "1", "abc1" fails because the trailing digit is outside the
                // pattern. The !! relies on the emptiness check above.
                TextUtils.equals(pwdRegType, "1") ->
                    !password.matches(pwdRegx!!.toRegex())

                TextUtils.equals(pwdRegType, "2") ->
                    password.matches(pwdRegx!!.toRegex())

                else -> false
            }

            // Rule types other than "1" or "2" never fail. Only the first failing rule in list
            // order produces a message.
            if (passwordRegFailed) {
                // With a key, the message comes from errorHandler under "Flash_Reg_FUIP_" plus the
                // key, with the label as the second argument; for example, key "pwdSeq3Num" looks
                // up "Flash_Reg_FUIP_pwdSeq3Num". Without a key, the label itself is returned.
                return if (!TextUtils.isEmpty(flashPasswordReg.key)) {
                    errorHandler.getErrorMessage(
                        "Flash_Reg_FUIP_" + flashPasswordReg.key,
                        flashPasswordReg.label
                    )
                } else {
                    flashPasswordReg.label
                }
            }
        }
        // Reached when no rule fails, including when there are no rules at all.
        return ""
    }

    /** Observed by NGAResetCipherBottomSheet (MAS trusted-device outcome); no sender in this class. */
    private val trustedDeviceEvent = LiveEvent<Boolean>()

    fun getTrustedDeviceEvent(): LiveEvent<Boolean> = trustedDeviceEvent
}
