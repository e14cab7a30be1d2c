/*
 * Declares the AndroidInjector type for ICSiteFragment together with its abstract Builder.
 */
package di;

import com.renvetro.mobile.pt3.starter.investcloud.view.ICSiteFragment;

import dagger.android.AndroidInjector;

public interface SiteFragmentSubcomponent extends AndroidInjector<ICSiteFragment> {
    abstract class Builder extends AndroidInjector.Builder<ICSiteFragment> {

    }
}
