/*
 * Declares an injector for MoreFragment, built through a nested AndroidInjector.Builder seeded
 * with the fragment.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.MoreFragment;

import dagger.android.AndroidInjector;

public interface MoreSubcomponent extends AndroidInjector<MoreFragment> {

    public abstract class MoreBuilder extends
            AndroidInjector.Builder<MoreFragment> {
    }
}
