package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.PKElvaVelTabFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for PKElvaVelTabFragment; its Builder takes the fragment instance to inject.
 */
public interface ElvaVelTabFragmentSubcomponent extends AndroidInjector<PKElvaVelTabFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKElvaVelTabFragment> {}
}
