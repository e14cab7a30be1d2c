/*
 * Converts a DalsaLio TMXStatusCode into a SessionStatus: a `when` expression picks a fixed
 * StringIndexer key for the status, the string looked up for that key becomes the code, and the
 * status's own desc becomes the message.
 */
package dalsalio.status

import com.tortazo.dalsalio.TMXStatusCode
import kdkj.strings.StringIndexer
import session2.SessionStatus

/**
 * Turns a DalsaLio status into a SessionStatus that pairs an indexed code string with the
 * SDK's own description.
 */
object TmxStatusMapper {
    /**
     * Makes the mapper callable from Java as a static method on TmxStatusMapper, without going
     * through the object's INSTANCE.
     */
    @JvmStatic
    fun mapTmxStatus(statusCode: TMXStatusCode): SessionStatus {
        // This `when` is used as a value and has no else branch, so it compiles only while its
        // branches cover every TMXStatusCode, and a new status constant needs its own key here.
        // Each key is looked up again on every call. The keys do not follow the order of the
        // constants, so check them branch by branch and not by position.
        val code = when(statusCode) {
            TMXStatusCode.TMX_OK -> StringIndexer._getString("4544")
            TMXStatusCode.TMX_ConfigurationError -> StringIndexer._getString("4537")
            TMXStatusCode.TMX_NotYet -> StringIndexer._getString("4545")
            TMXStatusCode.TMX_PartialProfile -> StringIndexer._getString("4536")
            TMXStatusCode.TMX_Blocked -> StringIndexer._getString("4535")
            TMXStatusCode.TMX_EndNotifier_NotFound -> StringIndexer._getString("4534")
            TMXStatusCode.TMX_In_Quiet_Period -> StringIndexer._getString("4533")
            TMXStatusCode.TMX_ProfileTimeout_Error -> StringIndexer._getString("4517")
            TMXStatusCode.TMX_Connection_Error -> StringIndexer._getString("4543")
            TMXStatusCode.TMX_Certificate_Mismatch -> StringIndexer._getString("4532")
            TMXStatusCode.TMX_CertificateError -> StringIndexer._getString("4526")
            TMXStatusCode.TMX_HostNotFound_Error -> StringIndexer._getString("4542")
            TMXStatusCode.TMX_NetworkTimeout_Error -> StringIndexer._getString("4541")
            TMXStatusCode.TMX_Internal_Error -> StringIndexer._getString("4540")
            TMXStatusCode.TMX_HostVerification_Error -> StringIndexer._getString("4539")
            TMXStatusCode.TMX_Interrupted_Error -> StringIndexer._getString("4538")
            TMXStatusCode.TMX_CertificateEncodingError -> StringIndexer._getString("4525")
            TMXStatusCode.TMX_CertificateExpired -> StringIndexer._getString("4524")
            TMXStatusCode.TMX_CertificateNotYetValid -> StringIndexer._getString("4523")
            TMXStatusCode.TMX_CertificateParsingError -> StringIndexer._getString("4522")
            TMXStatusCode.TMX_CertPathBuilderError -> StringIndexer._getString("4521")
            TMXStatusCode.TMX_CertPathValidatorError -> StringIndexer._getString("4520")
            TMXStatusCode.TMX_CertStoreError -> StringIndexer._getString("4519")
            TMXStatusCode.TMX_CRLError -> StringIndexer._getString("4518")
            TMXStatusCode.TMX_StrongAuth_Failed -> StringIndexer._getString("4531")
            TMXStatusCode.TMX_StrongAuth_Cancelled -> StringIndexer._getString("4530")
            TMXStatusCode.TMX_StrongAuth_Unsupported -> StringIndexer._getString("4529")
            TMXStatusCode.TMX_StrongAuth_UserNotFound -> StringIndexer._getString("4528")
            TMXStatusCode.TMX_StrongAuth_AlreadyRegistered -> StringIndexer._getString("4527")
        }
        // The message always comes from the status's own desc, whichever key was chosen above.
        val message = statusCode.desc

        return SessionStatus(code, message)
    }
}
