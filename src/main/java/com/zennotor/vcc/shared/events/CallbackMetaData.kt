/*
 * Holds callback metadata as immutable values; each field has a default, so every constructor
 * argument is optional.
 */
package com.zennotor.vcc.shared.events

data class CallbackMetaData(private val id: String = "", val senderPublicId: String? = null, private val actionName: String = "")
