/*
 * Builds and sends the mobile session creation request, and fetches client app settings and text
 * resources, returning each as an RxJava Single. Each public method wraps a repository call in
 * Single.create and relays its success or error to the emitter; only session creation adds
 * retries. buildCreateSessionRequest gathers device data (OS release, screen resolution, model,
 * local IP) with the interaction config version and init params. It is called inside the create
 * lambda, so every subscription or retry builds a fresh request.
 */
package com.zennotor.vcc.android.components.initializing.networking

import android.os.Build

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.checkUnsupportedFeatures
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.repository.ConfigurationRepository
import com.zennotor.vcc.android.repository.VccClientSessionRepository
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.android.rest.ClientPlatform
import com.zennotor.vcc.android.rest.ClientTechInformation
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.VccCreateMobileSessionDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider

import javax.inject.Inject
import javax.inject.Singleton

import io.reactivex.Single

import timber.log.Timber

@Singleton
class LivebankSessionInitializationNetworking @Inject constructor(
        private val vccClientSessionRepository: VccClientSessionRepository,
        private val interactionConfig: InteractionConfig,
        private val clientSystemInfoProvider: IClientSystemInfoProvider,
        private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
        private val configurationRepository: ConfigurationRepository
) : SessionInitializationNetworking {

    /**
     * Emits the created session. retry(2) resubscribes after an error at most twice, so a failing
     * server sees up to three attempts, and each attempt rebuilds the request and repeats its side
     * effects.
     */
    override fun createSession(): Single<VccSessionDTO> {
        return Single.create<VccSessionDTO> { emitter ->
            if (!emitter.isDisposed) {
                // Nothing is started once the subscriber has disposed; otherwise the repository
                // result is passed to the emitter unchanged.
                vccClientSessionRepository.createMobileSession(buildCreateSessionRequest())
                        .subscribeWithDefaults(
                                emitter::onError,
                                onSuccess = { sessionDto ->
                                    emitter.onSuccess(sessionDto)
                                }
                        )
            }
        }
                // retry
                .retry(2)
    }

    /**
     * Relays client app settings from ConfigurationRepository; unlike createSession, the first
     * error reaches the subscriber with no retry.
     */
    override fun getSettings(): Single<ClientAppSettingsDTO> {
        return Single.create<ClientAppSettingsDTO> { emitter ->
            if (!emitter.isDisposed) {
                configurationRepository.getClientAppSettings()
                        .subscribeWithDefaults(
                                emitter::onError,
                                onSuccess = { settings -> emitter.onSuccess(settings) }
                        )
            }
        }
    }

    /**
     * Same pattern as getSettings, applied to text resources, also without retry.
     */
    override fun getTextResources(): Single<ResourcesDTO> {
        return Single.create<ResourcesDTO> { emitter ->
            if (!emitter.isDisposed) {
                configurationRepository.getClientTextResources()
                        .subscribeWithDefaults(
                                emitter::onError,
                                onSuccess = { textResources -> emitter.onSuccess(textResources) }
                        )
            }
        }
    }

    private fun buildCreateSessionRequest(): VccCreateMobileSessionDTO {
        val screenResolution = clientSystemInfoProvider.getScreenResolution()
        val clientTechInformation = ClientTechInformation().apply {
            // For example, a device reporting release 13 yields "Android 13".
            operatingSystem = "Android ${Build.VERSION.RELEASE}"
            resolution = screenResolution.toString()
            // Spaces in the model name become hyphens, so "Pixel 7" is sent as "Pixel-7".
            webBrowser = Build.MODEL.replace(" ", "-")
            platform = ClientPlatform.MobileAndroid
        }
        val initParams = applicationConfigurationProvider.initParams
        return VccCreateMobileSessionDTO().apply {
            clientIpAddress = DeviceInfoHelper.getLocalIpAddress()
            version = interactionConfig.version
            this.clientTechInformation = clientTechInformation
            this.initParams = initParams
            unsupportedFeatures = checkUnsupportedFeatures()
        }.also {
            // Records the screen resolution as the video resolution while the request is built, so
            // this also runs again on each retry; the debug log prints the finished request.
            DeviceInfoHelper.setVideoResolution(screenResolution)
            Timber.d("Created mobile session request: sessionDto: %s", it)
        }
    }

}
