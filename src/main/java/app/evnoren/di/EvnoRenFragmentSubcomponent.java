package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.EvnoRenFragment;

import dagger.android.AndroidInjector;

/**
 * Injects EvnoRenFragment fields; the Builder is seeded with that fragment.
 */
public interface EvnoRenFragmentSubcomponent extends AndroidInjector<EvnoRenFragment> {

    abstract class Builder extends AndroidInjector.Builder<EvnoRenFragment> {
    }
}
