/*
 * Describes an outgoing CGW call: an authorization type that defaults to BASIC, plus an optional
 * typed body, headers, form fields and query parameters.
 */
package app.cgw.request

import com.renvetro.mobile.framework.cgw.network.model.wrapper.AuthorizationType

data class CGWRequest<T>(
    val authorizationType: AuthorizationType = AuthorizationType.BASIC,
    val body: T? = null,
    val headers: Map<String, String>? = null,
    val formFields: Map<String, String>? = null,
    val queryParams: Map<String, String>? = null
)
