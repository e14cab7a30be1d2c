package dradelin.di;

import com.renvetro.mobile.payment.pay.dradelin.view.DradeLinConfirmReviewFragment;

import dagger.android.AndroidInjector;

/**
 * Injects DradeLinConfirmReviewFragment's members. The Builder yields an injector seeded with the
 * fragment.
 */
public interface DradeLinConfirmReviewFragmentSubcomponent extends AndroidInjector<DradeLinConfirmReviewFragment>  {

    abstract class Builder extends AndroidInjector.Builder<DradeLinConfirmReviewFragment> {
    }
}
