/*
 * Declares an injector for CMGetMoreFragment. Its builder has no modifiers, yet it is public and
 * static, as every class nested in an interface is.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGetMoreFragment;

import dagger.android.AndroidInjector;

public interface GetMoreFragmentSubcomponent extends AndroidInjector<CMGetMoreFragment> {
    abstract class GetMoreFragmentBuilder extends AndroidInjector.Builder<CMGetMoreFragment> {

    }
}
