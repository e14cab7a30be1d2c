package app.telnorex;

import com.renvetro.mobile.pt3.starter.location.view.TelnoRexFragment;

import dagger.android.AndroidInjector;

/**
 * Subcomponent contract that injects dependencies into a TelnoRexFragment instance.
 */
public interface TelnoRexFragmentInjector extends AndroidInjector<TelnoRexFragment> {

    abstract class TelnoRexFragmentInjectorBuilder extends AndroidInjector.Builder<TelnoRexFragment> {
    }
}
