/*
 * Declares a dagger.android injector for the intro fragment type, with a nested abstract Builder
 * bound to that same type.
 */
package ota.di;

import com.renvetro.mobile.pt3.odyssey.ota.view.OdysseyOTAIntroFragment;

import dagger.android.AndroidInjector;

public interface OtaIntroFragmentSubcomponent extends AndroidInjector<OdysseyOTAIntroFragment> {

    abstract class Builder extends AndroidInjector.Builder<OdysseyOTAIntroFragment> {
    }

}
