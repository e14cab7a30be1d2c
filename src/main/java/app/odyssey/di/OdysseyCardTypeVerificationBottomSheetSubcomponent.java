/*
 * Lets dagger-android inject members into an OdysseyCardTypeVerificationBottomSheet; the nested
 * Builder seeds that bottom sheet instance and then builds the injector.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyCardTypeVerificationBottomSheet;
import dagger.android.AndroidInjector;

public interface OdysseyCardTypeVerificationBottomSheetSubcomponent extends AndroidInjector<OdysseyCardTypeVerificationBottomSheet> {
    abstract class Builder extends AndroidInjector.Builder<OdysseyCardTypeVerificationBottomSheet> {
    }
}
