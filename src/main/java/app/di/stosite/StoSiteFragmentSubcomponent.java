/*
 * Dagger Android injector for STOSiteFragment; its empty Builder takes all behaviour from
 * AndroidInjector.Builder.
 */
package app.di.stosite;

import com.renvetro.mobile.pt3.starter.applink_sto.view.STOSiteFragment;

import dagger.android.AndroidInjector;

public interface StoSiteFragmentSubcomponent extends AndroidInjector<STOSiteFragment> {

    abstract class Builder extends AndroidInjector.Builder<STOSiteFragment> {

    }
}
