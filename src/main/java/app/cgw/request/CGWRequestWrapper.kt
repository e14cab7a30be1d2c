/*
 * Carries a prepared request's body, final header map, form fields and query map.
 */
package app.cgw.request

data class CGWRequestWrapper<T>(
    val body: T? = null,
    val headerMap: Map<String, String>? = null,
    val fieldMap: Map<String, String>? = null,
    val queryMap: Map<String, String>? = null
)
