/*
 * Declares the Dagger Android injector subcomponent for ResetUnlockFragment, created through its
 * nested AndroidInjector builder.
 */
package jalraren;

import com.renvetro.mobile.pt3.odyssey4.registration.ui.ResetUnlockFragment;

import dagger.android.AndroidInjector;

public interface ResetUnlockSubcomponent extends AndroidInjector<ResetUnlockFragment> {
    abstract class Builder extends AndroidInjector.Builder<ResetUnlockFragment>{}

}
