/*
 * Exception subclass that only passes its message text on to Exception.
 */
package com.zennotor.vcc.android.exceptions

class SecondInteractionConnectedException(message: String): Exception(message)
