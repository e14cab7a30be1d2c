/*
 * Validation failure that carries an error code and the screen name, with a null message.
 */
package com.renvetro.mobile.paymentkit.common.error.customexception

class ValidationException(val errorCode: String, val screenName: String) : Exception()
