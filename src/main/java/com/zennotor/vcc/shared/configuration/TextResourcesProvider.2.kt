package com.zennotor.vcc.shared.configuration

import com.zennotor.vcc.android.rest.InteractionStatusCodeKeys
import com.zennotor.vcc.android.rest.ServerExceptionsTextKeys

import timber.log.Timber

/**
 * Application and custom keys supply value, the others id; name is always carried over unchanged.
 */
private fun Any.mapToAndroidTextKey(): LivebankTextKey {
    val key: LivebankTextKey
    when {
        this is ApplicationTextResourcesKey -> {
            key = LivebankTextKey(this.value, this.name)
        }
        this is ServerExceptionsTextKeys -> {
            key = LivebankTextKey(this.id, this.name)
        }
        this is InteractionStatusCodeKeys -> {
            key = LivebankTextKey(this.id, this.name)
        }
        this is ApplicationCustomTextResourceKey ->{
            key = LivebankTextKey(this.value, this.name)
        }
        else -> {
            // Unrecognised types are logged and mapped to an UNKNOWN key rather than throwing, so
            // callers always receive a key.
            Timber.e("getTextFromKey mapToAndroidTextKey error for:$this")
            key = LivebankTextKey("UNKNOWN", "UNKNOWN")
        }
    }
    return key
}
