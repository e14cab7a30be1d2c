/*
 * Declares an AndroidInjector for AuthLoginBottomSheet, with a nested abstract builder extending
 * AndroidInjector.Builder to create it.
 */
package app.login.di;

import com.renvetro.mobile.pt3.odyssey4.login.ui.AuthLoginBottomSheet;

import dagger.android.AndroidInjector;

public interface AuthLoginBottomSheetSubcomponent extends AndroidInjector<AuthLoginBottomSheet> {

    abstract class AuthLoginBottomSheetSubcomponentBuilder extends AndroidInjector.Builder<AuthLoginBottomSheet>{}
}
