/*
 * Dagger subcomponent, created per P2PEnterAmountFragment through its AndroidInjector builder,
 * that injects that fragment from the bindings in EnterAmountModule.
 */
package obrevik;

import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PEnterAmountFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = EnterAmountModule.class)
public interface EnterAmountSubcomponent extends AndroidInjector<P2PEnterAmountFragment> {

	@Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<P2PEnterAmountFragment> { }
}
