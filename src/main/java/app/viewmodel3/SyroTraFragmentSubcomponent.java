package app.viewmodel3;

import com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for SyroTraFragment, built through the nested Builder.
 */
public interface SyroTraFragmentSubcomponent extends AndroidInjector<SyroTraFragment> {
    abstract class Builder extends AndroidInjector.Builder<SyroTraFragment> {}
}
