/*
 * Declares an injector for MicrositeFragment; its nested AndroidInjector.Builder is seeded with
 * the fragment instance.
 */
package app.dashboard.inject;

import com.renvetro.mobile.pt3.starter.dashboard.view.fragment.MicrositeFragment;

import dagger.android.AndroidInjector;

public interface MicrositeSubcomponent extends AndroidInjector<MicrositeFragment> {

    public abstract class MicrositeBuilder extends
            AndroidInjector.Builder<MicrositeFragment> { }
}
