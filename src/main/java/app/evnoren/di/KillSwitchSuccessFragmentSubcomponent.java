/*
 * Declares the injector for KillSwitchSuccessFragment; its Builder is seeded with the fragment
 * whose fields get injected.
 */
package app.evnoren.di;

import com.renvetro.mobile.pt3.odyssey.security_switch.view.KillSwitchSuccessFragment;

import dagger.android.AndroidInjector;

public interface KillSwitchSuccessFragmentSubcomponent extends AndroidInjector<KillSwitchSuccessFragment> {

    abstract class Builder extends AndroidInjector.Builder<KillSwitchSuccessFragment> {
    }
}
