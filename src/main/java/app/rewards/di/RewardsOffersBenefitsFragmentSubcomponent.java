/*
 * Declares the AndroidInjector for RewardsOffersBenefitsFragment, which is built through the
 * nested Builder type.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsOffersBenefitsFragment;

import dagger.android.AndroidInjector;

public interface RewardsOffersBenefitsFragmentSubcomponent extends AndroidInjector<RewardsOffersBenefitsFragment> {

    abstract class Builder extends AndroidInjector.Builder<RewardsOffersBenefitsFragment> {}
}
