/*
 * Declares the injector for OdysseyPreLoginFlashBottomSheetResetPassword, with the abstract
 * Builder used to create it.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetResetPassword;

import dagger.android.AndroidInjector;

public interface OdysseyResetPasswordSubcomponent extends AndroidInjector<OdysseyPreLoginFlashBottomSheetResetPassword> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyPreLoginFlashBottomSheetResetPassword> {}

}
