/*
 * Declares the injector for OdysseyPreLoginFlashBottomSheetNric and the abstract Builder that
 * creates it.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyPreLoginFlashBottomSheetNric;

import dagger.android.AndroidInjector;

public interface OdysseyNricSubcomponent extends AndroidInjector<OdysseyPreLoginFlashBottomSheetNric> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyPreLoginFlashBottomSheetNric> {}
}
