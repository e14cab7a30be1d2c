/*
 * Lets dagger-android inject members into an OdysseyAuthLoginBottomSheet; its nested Builder takes
 * that bottom sheet as the seeded instance and then builds the injector.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyAuthLoginBottomSheet;
import dagger.android.AndroidInjector;

public interface OdysseyAuthLoginBottomSheetSubcomponent extends AndroidInjector<OdysseyAuthLoginBottomSheet> {
    abstract class Builder extends AndroidInjector.Builder<OdysseyAuthLoginBottomSheet> {
    }
}
