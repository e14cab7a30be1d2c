package com.zennotor.vcc.shared.communication.cryptoKey

import jo.u_2

interface CryptoKeyProvider {
     /**
      * LivebankCryptoKeyProvider emits true on success and an error otherwise.
      */
     fun setupCryptoKeys(): u_2<Boolean>

}
