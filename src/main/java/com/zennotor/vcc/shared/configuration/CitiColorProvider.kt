/*
 * Assembles a FastCustomizationConfig for the UI from branding colours and images fetched through
 * BrandingRepository, plus a few colours from local resources. parse waits for both the colour
 * fetch and the image fetch with Single.zip, then fills one shared config object in place, colours
 * first and then images, and emits that same instance. Because every call mutates that object,
 * anyone holding an earlier result or the object from getFastCustomization sees later updates.
 * resourceProvider is lateinit and must be assigned before parse emits its mapping, or the colour
 * step throws UninitializedPropertyAccessException. Colour keys that are absent fall back to
 * black.
 */
package com.zennotor.vcc.shared.configuration

import android.content.Context

import androidx.core.content.ContextCompat

import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.repository.BrandingRepository
import com.zennotor.vcc.android.rest.CitiMobileClientAppColorResourceKeys
import com.zennotor.vcc.android.rest.ClientAppColorResourceKeys
import com.zennotor.vcc.android.rest.ClientAppColorResourcesDto
import com.zennotor.vcc.android.rest.ClientAppImageResourcesDto
import com.zennotor.vcc.android.rest.ClientAppSettingsDTO
import com.zennotor.vcc.business.configuration.color.IColorProvider

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * As a singleton, the whole component shares one provider and therefore one mutable config object.
 */
@Singleton
class CitiColorProvider @Inject constructor(
    private val context: Context,
    private val brandingRepository: BrandingRepository,
) : IColorProvider {

    companion object {
        /**
         * This is the fallback for every server colour key missing from the response, so an absent
         * key shows as black rather than failing.
         */
        private const val DEFAULT_BLACK: String = "#000000"
    }

    /**
     * Not injected by the constructor; it must be set from outside before the first parse reaches
     * mapToFastCustomization.
     */
    lateinit var resourceProvider: IResourceProvider

    /**
     * Created once and reused; getFastCustomization returns it even before any parse, holding
     * whatever values its constructor sets.
     */
    private val fastCustomizationConfig: CitiFastCustomizationConfig = CitiFastCustomizationConfig(true)

    override fun getFastCustomization(): FastCustomizationConfig = fastCustomizationConfig

    private fun getAppColors(): Single<ClientAppColorResourcesDto> {
        Timber.d("getAppColors")
        // Single.fromObservable signals NoSuchElementException if the repository observable
        // completes empty, and IllegalArgumentException if it emits more than one item.
        return Single.fromObservable(brandingRepository.getClientAppColors())
    }

    private fun getAppImages(): Single<ClientAppImageResourcesDto> {
        Timber.d("getAppImages")
        return Single.fromObservable(brandingRepository.getClientAppImages())
    }

    private fun getColor(colorRes : Int) : String {
        // #RRGGBB of the resource colour; the alpha byte is dropped.
        return String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorRes))
    }

    private fun getInt(
        data: ClientAppColorResourcesDto?,
        key: ClientAppColorResourceKeys,
    ): Int {
        return (data?.entries?.get(key.name) ?: 0) as Int
    }

    private fun getString(
        data: ClientAppColorResourcesDto?,
        key: ClientAppColorResourceKeys,
    ): String {
        return (data?.entries?.get(key.name) ?: DEFAULT_BLACK) as String
    }

    /**
     * Entries are keyed by the enum constant's name, so the server map must use exactly that text,
     * for example "ClientMainColor". A present value that is not a String makes the cast throw
     * ClassCastException, which fails the zipped Single.
     */
    private fun getString(
        data: ClientAppColorResourcesDto?,
        key: CitiMobileClientAppColorResourceKeys,
        default: String = DEFAULT_BLACK,
    ): String {
        return (data?.entries?.get(key.name) ?: default) as String
    }

    /**
     * Writes straight into the shared config and returns it. A null dto or missing entries set
     * every string colour to black, overwriting any earlier values.
     */
    private fun mapToFastCustomization(
        appColors: ClientAppColorResourcesDto?,
    ): CitiFastCustomizationConfig {

        // The whole dto is logged, including every colour entry.
        Timber.d("mapToFastCustomization: dto: " + appColors)

        fastCustomizationConfig.apply {


            // These four RM bar colours are always read from local colour resources as Ints, so no
            // server entry can change them. This is the step that needs resourceProvider to be set
            // already.
            clientRMBarBackgroundColor = resourceProvider.getColorInt(ColorResources.RmBarBackgroundColor)
            clientRMBarItemsColor = resourceProvider.getColorInt(ColorResources.RmBarItemColor)
            clientRMBarTitleColor = resourceProvider.getColorInt(ColorResources.RmBarTitleColor)
            clientRMBarTitleSecondaryColor = resourceProvider.getColorInt(ColorResources.RmBarTitleSecondaryColor)

            // From here on, each colour is a string read from the server map under its key, or
            // black when that key is absent.
            clientRMBarSubtitleColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientRMBarSubtitleColor)

            clientAgentChatBubbleBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientAgentChatBubbleBackgroundColor)

            clientAgentChatBubbleTextColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientAgentChatBubbleTextColor)

            clientAVBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientAVBackgroundColor)

            clientBackToAVButtonBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientBackToAVButtonBackgroundColor)

            clientChatBubbleAttachmentSubtitlesColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientChatBubbleAttachmentSubtitlesColor)

            clientChatBubbleAttachmentTitleColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientChatBubbleAttachmentTitleColor)

            clientCustomerChatBubbleBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientCustomerChatBubbleBackgroundColor)

            clientCustomerChatBubbleTitleColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientCustomerChatBubbleTitleColor)

            clientCustomerChatBubbleAttachementTitleColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientCustomerChatBubbleAttachmentTitleColor)

            clientCustomerChatBubbleAttachementSubtitleColor =
                getString(
                    appColors, CitiMobileClientAppColorResourceKeys.ClientCustomerChatBubbleAttachmentSubtitlesColor
                )

            clientDisclaimerAccentColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientDisclaimerAccentColor)

            clientFileManagerIconColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientFileManagerIconColor)

            clientAVButtonEnabledColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientAVButtonEnabledColor)

            clientFileProgressBar =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientFileProgressBar)

            clientFileCloseButtonColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientFileCloseButtonColor)

            clientNotificationBarBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientNotificationBarBackgroundColor)

            clientBackToLastReadMessageButtonColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientBackToLastReadMessageButtonColor)

            clientMainColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientMainColor)

            clientSecondaryColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientSecondaryColor)

            clientPulseAnimationColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientPulseAnimationColor)


            clientSendButtonBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientSendButtonBackgroundColor)

            clientUnreadSeparatorColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientUnreadSeparatorColor)

            clientUploadPopupTitleColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientUploadPopupTitleColor)

            clientSurveyInactiveButtonBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientSurveyInactiveButtonBackgroundColor)

            agentMessageBorderColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.AgentMessageBorderColor)

            customerMessageInformationColorRead =
                getString(appColors, CitiMobileClientAppColorResourceKeys.CustomerMessageInformationColorRead)

            customerMessageInformationColorDelivered =
                getString(appColors, CitiMobileClientAppColorResourceKeys.CustomerMessageInformationColorDelivered)

            clientMessageInformationColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientMessageInformationColor)

            // The key and property names differ here, so search by key when tracing where a server
            // value lands.
            clientSendButtonIconColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.SendButtonIconColor)

            clientSendButtonInactiveBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientSendButtonInactiveBackgroundColor)

            clientUncheckedStarsColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientUncheckedStarsColor)

            clientSurveyQuestionFontColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientSurveyQuestionFontColor)

            clientSurveyInactiveButtonFontColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientSurveyInactiveButtonFontColor)

            customerMessageBorderColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.CustomerMessageBorderColor)

            agentMessageInformationColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.AgentMessageInformationColor)

            // Another pairing with different names: ClientTimerColor feeds the timer text colour,
            // and ClientBackgroundTimerColor on the next assignment feeds the timer background.
            clientTimerTextColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientTimerColor)

            clientTimerBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientBackgroundTimerColor)

            clientRichContentElementColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientRichContentElementColor)

            clientRichContentButtonBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientRichContentButtonBackgroundColor)

            clientRichContentTitleColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientRichContentTitleColor)

            clientRichContentInactiveElementBackgroundColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientRichContentInactiveElementBackgroundColor)

            clientRichContentInactiveElementTextColor =
                getString(appColors, CitiMobileClientAppColorResourceKeys.ClientRichContentInactiveElementTextColor)


        }

        return fastCustomizationConfig
    }

    private fun parseAppImages(
        appImages: ClientAppImageResourcesDto?,
    ): CitiFastCustomizationConfig {
        Timber.d("parseAppImages")
        // A null dto leaves the previous image fields untouched, unlike colours, which reset to
        // black.
        appImages?.let {
            fastCustomizationConfig.apply {
                clientBackgroundChoose = it.clientBackgroundChoose
                clientBackgroundImage = it.clientBackgroundImage
                clientLogo = it.clientLogo
            }
        }
        return fastCustomizationConfig
    }

    override fun parse(clientAppSettingsDTO: ClientAppSettingsDTO): Single<FastCustomizationConfig> {
        // Both fetches are subscribed together. If either fails, the zipped Single fails and
        // neither mapping step runs, so the shared config keeps its earlier contents.
        return Single.zip(
            getAppColors(),
            getAppImages()
        ) { colors, images ->
            mapToFastCustomization(colors)
            parseAppImages(images)
        }
    }

}
