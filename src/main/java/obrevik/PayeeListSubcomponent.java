/*
 * Dagger subcomponent, created per P2PPayeeListFragment through its AndroidInjector builder, that
 * injects that fragment from the bindings in PayeeListModule.
 */
package obrevik;

import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PPayeeListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = PayeeListModule.class)
public interface PayeeListSubcomponent extends AndroidInjector<P2PPayeeListFragment> {

	@Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<P2PPayeeListFragment> { }
}
