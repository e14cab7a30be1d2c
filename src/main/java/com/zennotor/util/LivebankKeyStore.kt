/*
 * Holds one process-wide region identifier that callers read and assign directly.
 */
package com.zennotor.util

object LivebankKeyStore {
    var regionID: String = ""
}
