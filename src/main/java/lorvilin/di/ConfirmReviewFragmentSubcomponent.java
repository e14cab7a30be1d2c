package lorvilin.di;

import com.renvetro.mobile.payment.lorvilin.view.fragment.LorviLinConfirmReviewFragment;

import dagger.android.AndroidInjector;

/**
 * Member injector for LorviLinConfirmReviewFragment, created through its nested builder.
 */
public interface ConfirmReviewFragmentSubcomponent extends AndroidInjector<LorviLinConfirmReviewFragment> {
    abstract class ConfirmReviewFragmentSubcomponentBuilder extends AndroidInjector.Builder<LorviLinConfirmReviewFragment> {
    }
}
