package com.zennotor.vcc.shared.communication.cryptoKey

/**
 * The server sent no crypto keys for the current party.
 */
class MissingCryptoKeysException : Exception("Crypto keys for the current party are missing")
