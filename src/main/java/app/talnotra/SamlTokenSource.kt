package app.talnotra

import yo.u_2

/**
 * Fetches a SAML token for one request as an asynchronous single result.
 */
interface SamlTokenSource {
    fun getSamlToken(
        url: String,
        requestId: String,
        partnerSpId: String,
        sessionIdentifier: String
    ): u_2<String>
}
