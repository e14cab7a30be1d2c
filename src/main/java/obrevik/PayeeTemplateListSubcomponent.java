/*
 * Dagger subcomponent, created per P2PPayeeTemplateListFragment through its AndroidInjector
 * builder, that injects that fragment from the bindings in PayeeTemplateListModule.
 */
package obrevik;

import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PPayeeTemplateListFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = PayeeTemplateListModule.class)
public interface PayeeTemplateListSubcomponent extends AndroidInjector<P2PPayeeTemplateListFragment> {

	@Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<P2PPayeeTemplateListFragment> { }
}
