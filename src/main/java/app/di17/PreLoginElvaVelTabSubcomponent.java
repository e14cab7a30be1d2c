/*
 * Binds PreLoginElvaVelTabFragment into Dagger's Android injection, with inject() inherited from
 * AndroidInjector.
 */
package app.di17;

import com.renvetro.mobile.pt3.starter.authentication.view.preloginscanqr.presentation.ui.PreLoginElvaVelTabFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for PreLoginElvaVelTabFragment; Dagger generates the concrete builder.
 */
public interface PreLoginElvaVelTabSubcomponent extends AndroidInjector<PreLoginElvaVelTabFragment> {

    /**
     * Has no body; AndroidInjector.Builder already supplies seedInstance and build.
     */
    abstract class PreLoginElvaVelTabBuilder extends AndroidInjector.Builder<PreLoginElvaVelTabFragment> {

    }

}
