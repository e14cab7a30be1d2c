/*
 * Lets dagger-android inject members into an OdysseyCardAuthVerificationBottomSheet; the nested
 * Builder seeds that bottom sheet instance and then builds the injector.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyCardAuthVerificationBottomSheet;
import dagger.android.AndroidInjector;

public interface OdysseyCardAuthVerificationBottomSheetSubcomponent extends AndroidInjector<OdysseyCardAuthVerificationBottomSheet> {
    abstract class Builder extends AndroidInjector.Builder<OdysseyCardAuthVerificationBottomSheet> {
    }
}
