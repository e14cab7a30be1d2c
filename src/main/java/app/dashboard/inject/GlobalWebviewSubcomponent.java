/*
 * Declares an injector for CMGlobalWebviewFragment; its nested AndroidInjector.Builder is seeded
 * with the fragment and then builds the injector.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.CMGlobalWebviewFragment;

import dagger.android.AndroidInjector;

public interface GlobalWebviewSubcomponent extends AndroidInjector<CMGlobalWebviewFragment> {

    public abstract class GlobalWebviewBuilder extends
            AndroidInjector.Builder<CMGlobalWebviewFragment> {
    }
}
