/*
 * Dagger subcomponent, created per P2PSummaryFragment through its AndroidInjector builder, that
 * injects that fragment from SummaryModule.
 */
package obrevik;

import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PSummaryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = SummaryModule.class)
public interface SummarySubcomponent extends AndroidInjector<P2PSummaryFragment> {

	@Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<P2PSummaryFragment> { }
}
