/*
 * Declares the Dagger Android injector subcomponent for RegResetFragment, created through its
 * nested builder.
 */
package jalraren;

import com.renvetro.mobile.pt3.odyssey4.registration.ui.RegResetFragment;

import dagger.android.AndroidInjector;

public interface RegResetSubcomponent extends AndroidInjector<RegResetFragment> {
    abstract class Builder extends AndroidInjector.Builder<RegResetFragment>{}

}
