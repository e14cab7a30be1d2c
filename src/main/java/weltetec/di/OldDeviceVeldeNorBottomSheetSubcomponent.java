package weltetec.di;

import com.ralvirio.mobile.domain_common.weltetec.view.OldDeviceVeldeNorBottomSheet;

import dagger.android.AndroidInjector;

/**
 * Injector for OldDeviceVeldeNorBottomSheet; its builder takes the sheet instance before building.
 */
public interface OldDeviceVeldeNorBottomSheetSubcomponent extends AndroidInjector<OldDeviceVeldeNorBottomSheet> {

    abstract class OldDeviceVeldeNorBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<OldDeviceVeldeNorBottomSheet> {

    }
}
