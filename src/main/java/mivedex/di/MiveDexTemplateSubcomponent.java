package mivedex.di;

import com.renvetro.mobile.payment.mivedex.view.fragment.MiveDexTemplateFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for MiveDexTemplateFragment; the nested Builder is what dagger.android uses to
 * create it.
 */
public interface MiveDexTemplateSubcomponent extends AndroidInjector<MiveDexTemplateFragment> {
    abstract class Builder extends AndroidInjector.Builder<MiveDexTemplateFragment> {}
}
