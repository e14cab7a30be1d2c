/*
 * Dagger-android injector for AIASiteFragment; its nested Builder extends AndroidInjector.Builder
 * to create that injector.
 */
package app.aia.di;

import com.renvetro.mobile.pt3.starter.applink_aia.view.AIASiteFragment;

import dagger.android.AndroidInjector;

public interface AIASiteFragmentSubcomponent extends AndroidInjector<AIASiteFragment> {

    abstract class Builder extends AndroidInjector.Builder<AIASiteFragment> {
    }
}
