package com.zennotor.vcc.shared.configuration

/**
 * A text key: value looks the text up in the server's resources, name in the bundled ones.
 */
data class LivebankTextKey(val value: String, val name: String)
