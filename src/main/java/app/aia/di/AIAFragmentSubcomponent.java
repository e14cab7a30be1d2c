/*
 * Dagger-android injector for AIAFragment, with a nested Builder that creates the injector.
 */
package app.aia.di;

import com.renvetro.mobile.pt3.starter.applink_aia.view.AIAFragment;

import dagger.android.AndroidInjector;

public interface AIAFragmentSubcomponent extends AndroidInjector<AIAFragment> {

    abstract class Builder extends AndroidInjector.Builder<AIAFragment> {}
}
