/*
 * Supplies PopupRenderingComponent instances by gathering five collaborators (configuration, text
 * resources, window state controller, exit-actions navigator and dialogs manager) and handing them
 * to UiComponentsModule, which passes them unchanged to its branded component factory. The
 * constructor and create store only the module and the Providers, and nothing is resolved until
 * get runs. The static provide method takes values that are already resolved, so callers that hold
 * them can skip the Provider layer.
 */
package app.di14;

import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PopupRenderingComponentFactory implements Factory<PopupRenderingComponent> {
    private final UiComponentsModule module;
    private final Provider<IClientApplicationConfigurationProvider> configurationProvider;
    private final Provider<ITextResourcesProvider> textResourcesProvider;
    private final Provider<ClientWindowStateController> windowStateController;
    private final Provider<ExitActionsNavigator> exitActionsNavigator;
    private final Provider<DialogsManager> dialogsManager;

    /**
     * Each parameter has a distinct type, so if two Providers were put in the wrong order, the
     * code would not compile rather than silently wiring the wrong dependency.
     */
    public PopupRenderingComponentFactory(UiComponentsModule module, Provider<IClientApplicationConfigurationProvider> configurationProvider, Provider<ITextResourcesProvider> textResourcesProvider, Provider<ClientWindowStateController> windowStateController, Provider<ExitActionsNavigator> exitActionsNavigator, Provider<DialogsManager> dialogsManager) {
        this.module = module;
        this.configurationProvider = configurationProvider;
        this.textResourcesProvider = textResourcesProvider;
        this.windowStateController = windowStateController;
        this.exitActionsNavigator = exitActionsNavigator;
        this.dialogsManager = dialogsManager;
    }

    public static PopupRenderingComponentFactory create(UiComponentsModule module, Provider<IClientApplicationConfigurationProvider> configurationProvider, Provider<ITextResourcesProvider> textResourcesProvider, Provider<ClientWindowStateController> windowStateController, Provider<ExitActionsNavigator> exitActionsNavigator, Provider<DialogsManager> dialogsManager) {
        return new PopupRenderingComponentFactory(module, configurationProvider, textResourcesProvider, windowStateController, exitActionsNavigator, dialogsManager);
    }

    /**
     * Parameters follow the same order as createPopupRenderingComponent in the module; the
     * module's result goes through Preconditions.f.
     */
    public static PopupRenderingComponent providePopupRenderingComponent(UiComponentsModule module, IClientApplicationConfigurationProvider configurationProvider, ITextResourcesProvider textResourcesProvider, ClientWindowStateController windowStateController, ExitActionsNavigator exitActionsNavigator, DialogsManager dialogsManager) {
        return Preconditions.f(module.createPopupRenderingComponent(configurationProvider, textResourcesProvider, windowStateController, exitActionsNavigator, dialogsManager));
    }

    @Override
    public PopupRenderingComponent get() {
        // Java evaluates arguments from left to right, so on every call the five Providers are
        // queried in field order before the module is reached; if a Provider throws, creation
        // stops before any later Provider runs.
        return providePopupRenderingComponent(module, configurationProvider.get(), textResourcesProvider.get(), windowStateController.get(), exitActionsNavigator.get(), dialogsManager.get());
    }
}
