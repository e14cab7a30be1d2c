/*
 * Declares the injector for OdysseyStateChangeBottomSheet and its abstract Builder.
 */
package app.odyssey.di;

import com.renvetro.mobile.pt3.odyssey.view.OdysseyStateChangeBottomSheet;

import dagger.android.AndroidInjector;

public interface OdysseyStateChangeSubcomponent extends AndroidInjector<OdysseyStateChangeBottomSheet> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyStateChangeBottomSheet> {}
}
