package app.mivadex.di;

import com.renvetro.mobile.pt3.starter.ixtenex_mivadex.view.MivaDexFragment;

import dagger.android.AndroidInjector;

public interface MivaDexFragmentSubcomponent extends AndroidInjector<MivaDexFragment> {

    /**
     * Injector builder for MivaDexFragment, adding nothing to the inherited builder.
     */
    abstract class MivaDexBuilder extends AndroidInjector.Builder<MivaDexFragment> {
    }
}
