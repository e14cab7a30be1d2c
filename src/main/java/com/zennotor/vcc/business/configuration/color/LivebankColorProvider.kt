/*
 * Builds the app's branding configuration from color and image resources loaded through the
 * branding repository, writing both into one shared FastCustomizationConfig. parse zips two
 * Singles, one forwarding the repository's color result and one its image result. When both
 * succeed, colors are mapped first and images second onto the same object, which is then emitted.
 * That object is also what getFastCustomization returns, so holders of it see the new values once
 * parse has run. If either load fails, the zip emits the error and the shared object is not
 * touched.
 */
package com.zennotor.vcc.business.configuration.color

import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig.GradientBackground
import com.zennotor.vcc.android.repository.BrandingRepository
import com.zennotor.vcc.android.rest.ClientAppColorResourceKeys
import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Single
import io.reactivex.SingleEmitter
import timber.log.Timber

/**
 * As a Singleton, this class is injected as one instance, so every user of IColorProvider reads
 * and updates the same configuration object.
 */
@Singleton
class LivebankColorProvider @Inject constructor(private val brandingRepository: BrandingRepository) :
    IColorProvider {
    companion object {
        /**
         * Value written into every color field whose key is missing from the color resources.
         */
        private const val DEFAULT_BLACK = "#000000"
    }

    /**
     * Created once, with the flag true, when the provider is built. Every mapping step below
     * mutates this instance in place and returns it, so it is never replaced. A reader before the
     * first successful parse sees only its initial state.
     */
    private val fastCustomizationConfig: FastCustomizationConfig = FastCustomizationConfig(true)

    /**
     * Returns the shared instance itself, not a snapshot, so its fields can change after later
     * parse calls.
     */
    override fun getFastCustomization(): FastCustomizationConfig {
        return fastCustomizationConfig
    }

    /**
     * Single.create defers the work, so nothing is loaded until the zip in parse subscribes.
     */
    private fun getAppColors(): Single<ClientAppColorResourcesDto> {
        return Single.create { emitter: SingleEmitter<ClientAppColorResourcesDto> ->
            Timber.d("getAppColors")
            // Each subscription to the outer Single makes a new subscription to
            // getClientAppColors, and the repository's error or value is passed to the emitter
            // unchanged.
            brandingRepository.getClientAppColors().subscribeWithDefaults(
                { throwable -> emitter.onError(throwable) },
                onSuccess = { dto -> emitter.onSuccess(dto) })
        }
    }

    private fun getAppImages(): Single<ClientAppImageResourcesDto> {
        return Single.create { emitter: SingleEmitter<ClientAppImageResourcesDto> ->
            Timber.d("getAppImages")
            // Same forwarding as in getAppColors, applied to the image resources.
            brandingRepository.getClientAppImages().subscribeWithDefaults(
                { throwable -> emitter.onError(throwable) },
                onSuccess = { dto -> emitter.onSuccess(dto) })
        }
    }

    // Missing colors fall back to black.
    private fun getString(
        dto: ClientAppColorResourcesDto?,
        key: ClientAppColorResourceKeys
    ): String {
        // Looks the value up by the enum constant's name, so ClientMainColor reads
        // entries["ClientMainColor"]. A null dto, null entries, an absent key or a null value all
        // give "#000000". A present value that is not a String makes the cast throw
        // ClassCastException.
        return (dto?.entries?.get(key.name) ?: DEFAULT_BLACK) as String
    }

    /**
     * Overwrites every color field of the shared config on each call, so values from an earlier
     * parse never survive. Any key missing from this dto turns that field black rather than
     * keeping its old color.
     */
    private fun mapToFastCustomization(dto: ClientAppColorResourcesDto): FastCustomizationConfig {
        Timber.d("mapToFastCustomization: dto: $dto")
        // This is called first and unconditionally, so after a successful parse the flag stays
        // false even if every color fell back to black.
        fastCustomizationConfig.setBlank(false)
        fastCustomizationConfig.clientMainColor = getString(dto, ClientAppColorResourceKeys.ClientMainColor)
        fastCustomizationConfig.clientSecondaryColor = getString(dto, ClientAppColorResourceKeys.ClientSecondaryColor)
        fastCustomizationConfig.clientConsultantNameColor = getString(dto, ClientAppColorResourceKeys.ClientConsultantNameColor)
        fastCustomizationConfig.clientConsultantTitleColor = getString(dto, ClientAppColorResourceKeys.ClientConsultantTitleColor)
        fastCustomizationConfig.clientOffButtonColor = getString(dto, ClientAppColorResourceKeys.ClientOffButtonColor)
        fastCustomizationConfig.clientFontColor = getString(dto, ClientAppColorResourceKeys.ClientFontColor)
        fastCustomizationConfig.clientButtonFilledFontColor = getString(dto, ClientAppColorResourceKeys.ClientButtonFilledFontColor)
        fastCustomizationConfig.clientButtonEmptyFontColor = getString(dto, ClientAppColorResourceKeys.ClientButtonEmptyFontColor)
        fastCustomizationConfig.clientPopupColor = getString(dto, ClientAppColorResourceKeys.ClientPopupColor)
        fastCustomizationConfig.clientHintBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientHintBackgroundColor)
        fastCustomizationConfig.clientHintFontColor = getString(dto, ClientAppColorResourceKeys.ClientHintFontColor)
        fastCustomizationConfig.clientChatCustomerBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatCustomerBackgroundColor)
        fastCustomizationConfig.clientPopupFontColor = getString(dto, ClientAppColorResourceKeys.ClientPopupFontColor)
        fastCustomizationConfig.clientChatBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatBackgroundColor)
        fastCustomizationConfig.clientChatCustomerFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatCustomerFontColor)
        fastCustomizationConfig.clientChatAgentBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatAgentBackgroundColor)
        fastCustomizationConfig.clientChatAgentFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatAgentFontColor)
        fastCustomizationConfig.clientBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientBackgroundColor)
        fastCustomizationConfig.clientLinkFontColor = getString(dto, ClientAppColorResourceKeys.ClientLinkFontColor)
        fastCustomizationConfig.clientChatAgentMessageBorderColor = getString(dto, ClientAppColorResourceKeys.ClientChatAgentMessageBorderColor)
        fastCustomizationConfig.clientChatCustomerMessageBorderColor = getString(dto, ClientAppColorResourceKeys.ClientChatCustomerMessageBorderColor)
        // From here on, key and field names do not always match (input field background, deleted
        // message, notification, expired file). When changing a field, follow the key that is
        // passed, not the field name.
        fastCustomizationConfig.clientChatInputBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFieldBackgroundColor)
        fastCustomizationConfig.clientChatInputCursorColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFieldCursorColor)
        fastCustomizationConfig.clientChatInputFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFontColor)
        fastCustomizationConfig.clientChatMessageDeletedBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientChatMessageDeleteBackgroundColor)
        fastCustomizationConfig.clientChatMessageDeletedFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatMessageDeleteFontColor)
        fastCustomizationConfig.clientChatInputFieldBorderColor = getString(dto, ClientAppColorResourceKeys.ClientChatInputFieldBorderColor)
        fastCustomizationConfig.clientChatDetailsFontColor = getString(dto, ClientAppColorResourceKeys.ClientChatDetailsFontColor)
        fastCustomizationConfig.clientSystemMessageFontColor = getString(dto, ClientAppColorResourceKeys.ClientSystemMessageFontColor)
        fastCustomizationConfig.clientSystemMessageBackgroundColor = getString(dto, ClientAppColorResourceKeys.ClientSystemMessageBackgroundColor)
        fastCustomizationConfig.clientFileText = getString(dto, ClientAppColorResourceKeys.ClientFileText)
        fastCustomizationConfig.clientFileTitle = getString(dto, ClientAppColorResourceKeys.ClientFileTitle)
        fastCustomizationConfig.clientPositiveButtonsFontColor = getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonsFontColor)
        fastCustomizationConfig.clientNegativeButtonsFontColor = getString(dto, ClientAppColorResourceKeys.ClientNegativeButtonFontColor)
        fastCustomizationConfig.clientColoredElementsOfTheSurvey = getString(dto, ClientAppColorResourceKeys.ClientColoredElementsOfTheSurvey)
        fastCustomizationConfig.messageNotificationColor = getString(dto, ClientAppColorResourceKeys.ClientChatMessageNotificationColor)
        fastCustomizationConfig.clientActiveDeviceFontColor = getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceFontColor)
        fastCustomizationConfig.clientIconDarkColor = getString(dto, ClientAppColorResourceKeys.ClientIconDarkColor)
        fastCustomizationConfig.clientIconLightColor = getString(dto, ClientAppColorResourceKeys.ClientIconLightColor)
        fastCustomizationConfig.clientFaceBorderDeafultColor = getString(dto, ClientAppColorResourceKeys.ClientFaceBorderDefaultColor)
        fastCustomizationConfig.clientPlaceholderFontColor = getString(dto, ClientAppColorResourceKeys.ClientPlaceholderFontColor)
        fastCustomizationConfig.clientAgentFileTextColor = getString(dto, ClientAppColorResourceKeys.AgentFileTextColor)
        fastCustomizationConfig.clientIconColor = getString(dto, ClientAppColorResourceKeys.ClientIconColor)
        fastCustomizationConfig.clientAgentIconColor = getString(dto, ClientAppColorResourceKeys.AgentIconColor)
        fastCustomizationConfig.clientAgentFileBoxAdditionalElementsColor = getString(dto, ClientAppColorResourceKeys.AgentFileBoxAdditionalElementsColor)
        fastCustomizationConfig.clientFileBoxAdditionalElementsColor = getString(dto, ClientAppColorResourceKeys.ClientFileBoxAdditionalElementsColor)
        fastCustomizationConfig.clientAgentFileTitleColor = getString(dto, ClientAppColorResourceKeys.AgentFileTitleColor)
        fastCustomizationConfig.fileExpiredInfoColor = getString(dto, ClientAppColorResourceKeys.ExpiredFileTextColor)
        // Arguments are positional in the order call, active device, non-active device, positive.
        // Each GradientBackground takes start, end and border in that order, so swapping keys
        // silently moves colors between buttons. A new ButtonBackground replaces the previous one
        // on every call.
        fastCustomizationConfig.buttonBackground = FastCustomizationConfig.ButtonBackground(
            GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientCallButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientCallButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientCallButtonBorder)),
            GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientActiveDeviceButtonBorder)),
            GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientNonActiveDeviceButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientNonActiveDeviceButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientNonActiveDeviceButtonBorder)),
            GradientBackground(
                getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonBackgroundGradientStart),
                getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonBackgroundGradientEnd),
                getString(dto, ClientAppColorResourceKeys.ClientPositiveButtonBorder)))
        // The call button's icon color comes from the ClientCallButtonFont key.
        fastCustomizationConfig.clientCallButtonIconColor = getString(dto, ClientAppColorResourceKeys.ClientCallButtonFont)
        return fastCustomizationConfig
    }

    /**
     * Runs after mapToFastCustomization within the same zip, so image fields are added to the
     * config the colors were just written to.
     */
    private fun parseAppImages(dto: ClientAppImageResourcesDto?): FastCustomizationConfig {
        Timber.d("parseAppImages")
        // With a null dto, the five image fields keep whatever they held before. Otherwise they
        // are copied straight across from the dto.
        dto?.let {
            with(fastCustomizationConfig) {
                clientBackgroundChoose = it.clientBackgroundChoose
                clientBackgroundImage = it.clientBackgroundImage
                clientPictureInPictureWaitingScreenImage = it.clientPictureInPictureWaitingScreenImage
                clientPictureInPictureChatScreenImage = it.clientPictureInPictureChatScreenImage
                clientLogo = it.clientLogo
            }
        }

        return fastCustomizationConfig
    }

    /**
     * The returned value is the same shared instance that getFastCustomization returns.
     */
    override fun parse(clientAppSettingsDTO: ClientAppSettingsDTO): Single<FastCustomizationConfig> {
        // The zipper runs only when both Singles succeed. Its dtos are therefore non-null here,
        // and within this flow only missing keys trigger the black fallback. The result of
        // mapToFastCustomization is discarded, and what is emitted is the return of
        // parseAppImages, which is the same object.
        return Single.zip(
            getAppColors(),
            getAppImages(),
            { colorsDto: ClientAppColorResourcesDto, imagesDto: ClientAppImageResourcesDto -> mapToFastCustomization(colorsDto); parseAppImages(imagesDto) })
    }
}
