package com.zennotor.vcc.shared.communication.cryptoKey

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.CryptoKeysRepository
import com.zennotor.vcc.shared.interaction.IInteractionObject
import javax.inject.Inject
import javax.inject.Singleton
import jo.u_2

@Singleton
class LivebankCryptoKeyProvider @Inject constructor(
    private val cryptoKeysRepository: CryptoKeysRepository,
    internal val interactionObject: IInteractionObject
) : CryptoKeyProvider
{
    override fun setupCryptoKeys(): u_2<Boolean> {
        return u_2.f { e ->
            if (e.isDisposed) return@f

            cryptoKeysRepository.createKeysForCurrentParty().subscribeWithDefaults(
                onError = { e.onError(it) },
                onSuccess = { keys ->
                    if (keys.hmacKey.isNotEmpty() && keys.symmetricKey.isNotEmpty()){
                        // Info is stored before the ready flag, so readers of the flag find the
                        // keys.
                        interactionObject.encryptionInitializationInfo = keys
                        interactionObject.encryptionInitializationInfoReady = true
                        e.onSuccess(true)
                    } else
                        e.onError(MissingCryptoKeysException())
                }
            )
        }
    }
}
