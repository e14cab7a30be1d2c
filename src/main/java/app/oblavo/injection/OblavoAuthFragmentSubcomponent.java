package app.oblavo.injection;

import com.renvetro.mobile.pt3.odyssey4.transmit.ui.OblavoAuthFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for OblavoAuthFragment. The generated component creates it through
 * Builder.
 */
public interface OblavoAuthFragmentSubcomponent extends AndroidInjector<OblavoAuthFragment> {

   abstract class Builder extends AndroidInjector.Builder<OblavoAuthFragment> {
}}
