/*
 * Holds the creation logic behind the factories in this package, with each package-private method
 * building or fetching one UI dependency. Dialog theme, PDF helper, popup renderer and zoomable
 * layout configuration are delegated to a BrandedUiComponentFactory owned by the module. Photo
 * taker, proximity wakelock helper, screen renderer and typing watcher are built with new, and the
 * sensor manager comes from a Context's system services. Methods that take a Context use the
 * argument they are given rather than the one stored at construction.
 */
package app.di14;

import android.content.Context;
import android.hardware.SensorManager;

import com.zennotor.libraries.zoomableconstraintlayout.IZoomableLayoutConfiguration;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper;
import com.zennotor.vcc.android.helpers.photo.PhotoTaker;
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.media.screen.ScreenRenderer;

import uifactory.UiComponentFactory;
import uifactory.BrandedUiComponentFactory;

public class UiComponentsModule  {
	/**
	 * Created once per module and shared by all four delegating methods, so every component those
	 * methods return comes from the same factory instance.
	 */
	private final UiComponentFactory componentsProvider = new BrandedUiComponentFactory();
	private final Context context;

	public UiComponentsModule(Context context) {
		this.context = context;
	}

	DialogTheme getDialogTheme(IStyleProvider styleProvider){
		// Only the style provider's fast customization config reaches the factory; the rest of
		// IStyleProvider is not consulted here.
		return componentsProvider.createDialogTheme(styleProvider.getFastCustomizationConfig());
	}

	PdfHelper getPdfHelper(){
		return componentsProvider.createPdfHelper();
	}

	PhotoTaker createPhotoTaker(Context context){
		return new PhotoTaker(context);
	}

	PopupRenderingComponent createPopupRenderingComponent(IClientApplicationConfigurationProvider applicationConfigurationProvider, ITextResourcesProvider textResourcesProvider, ClientWindowStateController clientWindowStateController, ExitActionsNavigator exitActionsNavigator, DialogsManager dialogsManager){
		// Passes all five collaborators through unchanged and in the same order.
		return componentsProvider.createPopupRenderingComponent(applicationConfigurationProvider,textResourcesProvider,clientWindowStateController,exitActionsNavigator, dialogsManager);
	}

	ProximityWakelockHelper createProximityWakelockHelper(Context context){
		return new ProximityWakelockHelper(context);
	}

	IScreenImageRenderer createScreenImageRenderer(){
		return new ScreenRenderer();
	}

	SensorManager getSensorManager(Context context){
		// The cast relies on Android registering a SensorManager under SENSOR_SERVICE.
		return (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
	}

	TypingTextWatcher createTypingTextWatcher(ChatComponent chatComponent, UserInactivityMonitor userInactivityMonitor){
		return new TypingTextWatcher(chatComponent, userInactivityMonitor);
	}

    IZoomableLayoutConfiguration getZoomableLayoutConfiguration(){
        return componentsProvider.createZoomableLayoutConfiguration();
    }
}
