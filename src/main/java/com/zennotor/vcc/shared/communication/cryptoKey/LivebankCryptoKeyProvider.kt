/*
 * Fetches keys for the current party from the repository and publishes them on the shared
 * interaction object, which ExecutionIdGenerator reads. The returned Single succeeds with true
 * only when both the HMAC key and the symmetric key are non-empty. Otherwise it fails with
 * MissingCryptoKeysException or with the repository's error.
 */
package com.zennotor.vcc.shared.communication.cryptoKey

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.repository.CryptoKeysRepository
import com.zennotor.vcc.shared.interaction.IInteractionObject
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single

@Singleton
class LivebankCryptoKeyProvider @Inject constructor(
    private val cryptoKeysRepository: CryptoKeysRepository,
    internal val interactionObject: IInteractionObject
) : CryptoKeyProvider
{
    override fun setupCryptoKeys(): Single<Boolean> {
        // The repository is not queried until the Single is subscribed, and it is skipped if the
        // emitter is already disposed.
        return Single.create { e ->
            if (e.isDisposed) return@create

            cryptoKeysRepository.createKeysForCurrentParty().subscribeWithDefaults(
                onError = { e.onError(it) },
                onSuccess = { keys ->
                    if (keys.hmacKey.isNotEmpty() && keys.symmetricKey.isNotEmpty()){
                        // The info is assigned before the flag so that readers never see ready
                        // paired with stale or missing keys.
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
