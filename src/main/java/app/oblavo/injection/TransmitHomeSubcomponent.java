/*
 * Dagger Android injector for TransmitHomeFragment. The generated component creates it through the
 * abstract Builder.
 */
package app.oblavo.injection;

import com.renvetro.mobile.pt3.odyssey4.transmit.ui.TransmitHomeFragment;

public interface TransmitHomeSubcomponent extends dagger.android.AndroidInjector<TransmitHomeFragment> {

   abstract class Builder extends dagger.android.AndroidInjector.Builder<TransmitHomeFragment> {
}}
