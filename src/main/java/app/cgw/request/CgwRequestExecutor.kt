/*
 * Contract for turning a CGWRequest into a CGWRequestWrapper with the same body type.
 */
package app.cgw.request

interface CgwRequestExecutor {
    fun <T> execute(cgwRequest: CGWRequest<T>): CGWRequestWrapper<T>
}
