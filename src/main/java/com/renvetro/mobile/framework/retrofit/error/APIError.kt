/*
 * Exception holding a status code, raw error text and message; the setters change them after
 * construction, and the overridden message property returns whatever msg currently holds.
 */
package com.renvetro.mobile.framework.retrofit.error

open class APIError (
    private var statusCode: Int = 0,
    private var rawError:String? = null,
    private var msg:String? = null) : Throwable() {

    override val message: String?
        get() = msg

    open fun setMessage(message: String?) {
        this.msg=message
    }
    fun setRawError(str: String?) {
        rawError=str
    }
    fun setStatusCode(status: Int) {
        statusCode=status
    }
}
