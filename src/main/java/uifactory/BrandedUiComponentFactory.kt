/*
 * Overrides the popup step of UiComponentFactory to supply a concrete popup rendering component,
 * and every other factory method is inherited unchanged.
 */
package uifactory

import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.popup.CitiPopupRenderingComponent
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.DialogsManager
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController

class BrandedUiComponentFactory : UiComponentFactory() {
    /**
     * Passes the same five dependencies on, but the component's constructor takes dialogsManager
     * before exitActionsNavigator, the reverse of this method's parameter order.
     */
    override fun createPopupRenderingComponent(
        applicationConfigurationProvider: IClientApplicationConfigurationProvider,
        textResourcesProvider: ITextResourcesProvider,
        clientWindowStateController: ClientWindowStateController,
        exitActionsNavigator: ExitActionsNavigator,
        dialogsManager: DialogsManager
    ): PopupRenderingComponent =
        CitiPopupRenderingComponent(
            applicationConfigurationProvider,
            textResourcesProvider,
            clientWindowStateController,
            dialogsManager,
            exitActionsNavigator
        )
}
