/*
 * Lets dagger-android inject members into an OdysseyPostLoginBottomSheetCreateUser; the nested
 * Builder seeds that bottom sheet instance and then builds the injector.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyPostLoginBottomSheetCreateUser;
import dagger.android.AndroidInjector;

public interface OdysseyPostLoginBottomSheetCreateUserSubcomponent extends AndroidInjector<OdysseyPostLoginBottomSheetCreateUser> {
    abstract class Builder extends AndroidInjector.Builder<OdysseyPostLoginBottomSheetCreateUser> {
    }
}
