package app.payment.di;

import com.renvetro.mobile.paymentkit.presentation.ui.elvavel.PKPayNowElvaVelTabFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for PKPayNowElvaVelTabFragment; its Builder takes the fragment instance to inject.
 */
public interface PayNowElvaVelTabFragmentSubcomponent extends AndroidInjector<PKPayNowElvaVelTabFragment> {

    abstract class Builder extends AndroidInjector.Builder<PKPayNowElvaVelTabFragment> {}
}
