/*
 * Declares the Dagger Android injector subcomponent for NGAResetCipherFragment, created through
 * its nested AndroidInjector builder.
 */
package jalraren;

import com.renvetro.mobile.pt3.odyssey4.registration.ui.NGAResetCipherFragment;

import dagger.android.AndroidInjector;

public interface NgaResetCipherSubcomponent extends AndroidInjector<NGAResetCipherFragment> {
    abstract class Builder extends  AndroidInjector.Builder<NGAResetCipherFragment> {}
}
