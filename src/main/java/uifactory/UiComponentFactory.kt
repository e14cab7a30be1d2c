/*
 * Serves as an overridable factory for UI helpers: dialog themes, PDF helpers, zoomable layout
 * settings and popup rendering. Each method is open, so a subclass such as
 * BrandedUiComponentFactory can swap in its own component while keeping the rest.
 */
package uifactory

import com.zennotor.libraries.zoomableconstraintlayout.IZoomableLayoutConfiguration
import com.zennotor.libraries.zoomableconstraintlayout.ZoomableLayoutConfiguration
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme
import com.zennotor.vcc.android.dialogs.material.theme.dialogTheme
import com.zennotor.vcc.android.helpers.PdfHelper
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController

open class UiComponentFactory {

        /**
         * Builds the theme from the given customisation config through the dialogTheme builder,
         * and a new theme is created on each call.
         */
        open fun createDialogTheme(fastCustomizationConfig: FastCustomizationConfig): DialogTheme {
            return dialogTheme(fastCustomizationConfig).create()
        }

        open fun createPdfHelper(): PdfHelper = PdfHelper()

        open fun createZoomableLayoutConfiguration(): IZoomableLayoutConfiguration = ZoomableLayoutConfiguration()

    /**
     * BrandedUiComponentFactory overrides this to build a popup component from these five
     * dependencies.
     */
    open fun createPopupRenderingComponent(
        applicationConfigurationProvider: IClientApplicationConfigurationProvider,
        textResourcesProvider: ITextResourcesProvider,
        clientWindowStateController: ClientWindowStateController,
        exitActionsNavigator: ExitActionsNavigator,
        dialogsManager: DialogsManager

    ): PopupRenderingComponent {
        throw NullPointerException()
    }
}
