/*
 * Contract for any source that asynchronously produces a SAML token string.
 */
package app.talnotra

import io.reactivex.rxjava3.core.Single

interface SamlTokenSource {
    fun getSamlToken(
        url: String,
        requestId: String,
        partnerSpId: String,
        sessionIdentifier: String
    ): Single<String>
}
