package mivedex.di;

import com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexSliderFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for MiveDexSliderFragment; the nested Builder is what dagger.android uses to create
 * it.
 */
public interface MiveDexSliderSubcomponent extends AndroidInjector<MiveDexSliderFragment> {
    abstract class Builder extends AndroidInjector.Builder<MiveDexSliderFragment> {}
}
