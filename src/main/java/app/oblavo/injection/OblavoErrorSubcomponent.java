package app.oblavo.injection;

import com.renvetro.mobile.pt3.odyssey4.transmit.ui.OblavoErrorFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for OblavoErrorFragment. The generated component creates it through
 * Builder.
 */
public interface OblavoErrorSubcomponent  extends AndroidInjector<OblavoErrorFragment> {
    abstract class Builder extends AndroidInjector.Builder<OblavoErrorFragment> {
    }}
