package app.viewmodel3;

import com.renvetro.mobile.pt3.odyssey4.syroTra.ui.SyroTraErrorFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for SyroTraErrorFragment, built through the nested Builder.
 */
public interface SyroTraErrorFragmentSubcomponent extends AndroidInjector<SyroTraErrorFragment> {
    abstract class Builder extends AndroidInjector.Builder<SyroTraErrorFragment> {}
}
