/*
 * Declares an AndroidInjector for LoginBottomSheet, with a nested abstract builder extending
 * AndroidInjector.Builder to create it.
 */
package app.login.di;

import com.renvetro.mobile.pt3.odyssey4.login.ui.LoginBottomSheet;

import dagger.android.AndroidInjector;

public interface LoginBottomSheetSubcomponent extends AndroidInjector<LoginBottomSheet> {

    abstract class LoginBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<LoginBottomSheet>{}
}
