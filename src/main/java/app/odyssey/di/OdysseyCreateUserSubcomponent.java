/*
 * Declares the injector for OdysseyPreLoginFlashBottomSheetCreateUser, together with the abstract
 * Builder used to create it.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetCreateUser;

import dagger.android.AndroidInjector;

public interface OdysseyCreateUserSubcomponent extends AndroidInjector<OdysseyPreLoginFlashBottomSheetCreateUser> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyPreLoginFlashBottomSheetCreateUser> {}

}
