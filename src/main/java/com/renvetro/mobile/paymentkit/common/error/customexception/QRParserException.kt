/*
 * Exception for QR parsing failures that carries an error code and has a null message.
 */
package com.renvetro.mobile.paymentkit.common.error.customexception

class QRParserException(val errorCode: String) : Exception()
