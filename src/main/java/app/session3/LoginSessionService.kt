/*
 * Declares the login session contract: lookups for the paired user and login response, fingerprint
 * and Touch ID eligibility, mapping of error codes to messages, language lookup, and a reactive
 * platform re-initialisation.
 */
package app.session3

import com.ralvirio.mobile.domain_common.common.model.LanguageSelection
import com.ralvirio.mobile.domain_common.common.model.NGAErrorCode
import com.ralvirio.mobile.domain_common.common.model.loginresponse.LoginResponse

interface LoginSessionService {
    fun clearSession()
    val loginResponse: LoginResponse?
    val fingerprintToken: String
    val isFingerprintAvailable: Boolean
    fun getDisplayUserId(): String
    fun isPasswordResetRequired(ngaErrorCode: NGAErrorCode): Boolean
    fun clearPairedUser()
    val isTouchIdStateChanged: Boolean
    fun canLoginWithTouchId(isDeviceSupportTouchID: Boolean): Boolean

    val ccsid: String
    fun setPairedUserId(userName: String)
    fun getErrorMessage2(result: String): String
    fun getErrorCode(result: String): String
    val pairedUserId: String

    fun getLanguageSelection(): LanguageSelection.SupportedLanguages
    fun getNgaErrorMessage(result: NGAErrorCode, errorMessage: String): String
    fun updatePairedUserId(userName: String?)

    /**
     * forceInit defaults to false, and overriding implementations inherit this default, so a call
     * with no argument requests an unforced init.
     */
    fun doInitAndNgaInitIfRequired(forceInit: Boolean = false): io.reactivex.rxjava3.core.Completable

}
