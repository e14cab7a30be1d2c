/*
 * Lets dagger-android inject members into an OdysseyPreLoginCreateUserBottomSheet; the nested
 * Builder seeds that bottom sheet instance and then builds the injector.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginCreateUserBottomSheet;
import dagger.android.AndroidInjector;

public interface OdysseyPreLoginCreateUserBottomSheetSubcomponent extends AndroidInjector<OdysseyPreLoginCreateUserBottomSheet> {
    abstract class Builder extends AndroidInjector.Builder<OdysseyPreLoginCreateUserBottomSheet> {
    }
}
