/*
 * Configures and starts the shared TransmitSDK instance once, reports the outcome as an RxJava
 * Single, and hands out one lazily created IdentityService wrapping that SDK. enableObdeVik
 * applies the collectors, connection settings, log level, disabled UI asset downloads and optional
 * certificate pins at call time. initialize runs only when the returned Single is subscribed.
 * AuthCallback then sets the enabled flag on success or emits a mapped error on rejection. The
 * cached service and the enabled flag live in the companion object, so every caller shares them.
 */
package identity.transmit

import android.content.Context
import android.util.Log
import app.obdevik.ObdeVikOptions
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.LogLevel
import com.ts.mobile.sdk.TransmitSDK
import com.ts.mobile.sdk.TransmitSDKXm
import com.ts.mobile.sdk.UIAssetsDownloadMode
import core.IdentityService
import app.util3.J0eS.DIct
import sdk.bridge.toObdeVikError
import security3.CertificatePinner2
import security3.PinEntry
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

class ObdeVik {

    companion object {

        /**
         * Filled on the first getOrCreateService call; later calls return this same instance.
         */
        private var service: IdentityService? = null

        /**
         * Becomes true only in AuthCallback.onComplete, and nothing here resets it to false.
         */
        private var enabled = false

        /**
         * Read through the getter on every access rather than stored in a field.
         */
        private val transmitSdk: TransmitSDKXm
            get() = TransmitSDK.getInstance()

        @JvmStatic
        fun getOrCreateService(): IdentityService {
            service?.let { return it }

            val result = TransmitIdentityService(transmitSdk)
            service = result

            return result
        }

        fun enableObdeVik(
            obdeVikConfig: ObdeVikOptions,
            applicationContext: Context,
            secureCertPinProvider: CertificatePinner2
        ): Single<Boolean> = when {
            // Once initialization has succeeded, no configuration is reapplied and the SDK is not
            // initialized again.
            enabled -> Single.just(true)
            else -> {
                TransmitSDK.setApplicationContext(applicationContext)
                transmitSdk.apply {
                    setEnabledCollectors(obdeVikConfig.enableCollectors.map { it.toCollectorType() })
                    setConnectionSettings(obdeVikConfig.obdeVikConnectionConfig.toSdkConnectionSettings())
                    setLogLevel(if (obdeVikConfig.enableLogs) LogLevel.Debug else LogLevel.Off)
                    setUiAssetsDownloadMode(UIAssetsDownloadMode.Disable)
                    // With an empty pin list the transport provider is left as the SDK already has
                    // it.
                    if (secureCertPinProvider.pins.isNotEmpty()) {
                        val certPinBuilder = vm.a_2.c_2()
                        secureCertPinProvider.pins.forEach { pin: PinEntry ->
                            certPinBuilder.i(
                                pin.pattern,
                                *(arrayOf(pin.hash))
                            )
                        }

                        setTransportProvider(certPinBuilder.j())
                    }
                }
                // The when branch was chosen at call time, so each subscription to this Single
                // calls initialize again.
                Single.create { emitter: SingleEmitter<Boolean> ->
                    initialize(emitter)
                }
            }
        }

        private fun initialize(
            emitter: SingleEmitter<Boolean>
        ) {
            transmitSdk.initialize().then(
                AuthCallback(
                    emitter
                )
            )
        }

        private class AuthCallback(private val emitter: SingleEmitter<Boolean>) :
            util.Callback2<Boolean, AuthenticationError> {
            /**
             * The SDK's boolean argument is ignored, and the Single always succeeds with true.
             */
            override fun onComplete(aBoolean: Boolean) {
                Log.d(DIct._getString("4647"), DIct._getString("4648"))
                enabled = true
                emitter.onSuccess(true)
            }

            override fun onReject(authenticationError: AuthenticationError) {
                Log.d(
                    DIct._getString("4651"),
                    DIct._getString("4650") + authenticationError.localizedMessage
                )
                // The SDK error is converted with toObdeVikError before it reaches subscribers.
                emitter.onError(authenticationError.toObdeVikError())
            }
        }

    }

}
