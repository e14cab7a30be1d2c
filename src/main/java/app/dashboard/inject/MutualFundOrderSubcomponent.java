/*
 * Declares an injector for CMMutualFundOrderDetailsFragment; the nested AndroidInjector.Builder is
 * seeded with the fragment and builds it.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMMutualFundOrderDetailsFragment;

import dagger.android.AndroidInjector;

public interface MutualFundOrderSubcomponent extends AndroidInjector<CMMutualFundOrderDetailsFragment> {

    public abstract class MutualFundOrderBuilder extends
            AndroidInjector.Builder<CMMutualFundOrderDetailsFragment> { }
}
