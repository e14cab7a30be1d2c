/*
 * Dagger subcomponent, created per SavePayeeSummaryFragment through its AndroidInjector builder,
 * that injects that fragment from the bindings in SavePayeeSummaryModule.
 */
package obrevik;

import com.renvetro.mobile.payment.transfer.p2p.view.fragment.SavePayeeSummaryFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = SavePayeeSummaryModule.class)
public interface SavePayeeSummarySubcomponent extends AndroidInjector<SavePayeeSummaryFragment> {

	@Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SavePayeeSummaryFragment> { }
}
