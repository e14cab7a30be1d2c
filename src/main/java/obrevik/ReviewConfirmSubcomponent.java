/*
 * Dagger subcomponent, created per P2PReviewConfirmFragment through its AndroidInjector builder,
 * that injects that fragment from the bindings in ReviewConfirmModule.
 */
package obrevik;

import com.renvetro.mobile.payment.transfer.p2p.view.fragment.P2PReviewConfirmFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent(modules = ReviewConfirmModule.class)
public interface ReviewConfirmSubcomponent extends AndroidInjector<P2PReviewConfirmFragment> {

	@Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<P2PReviewConfirmFragment> { }
}
