/*
 * Declares the AndroidInjector for RewardsOffersDetailsFragment, which is built through the nested
 * Builder type.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsOffersDetailsFragment;

import dagger.android.AndroidInjector;

public interface RewardsOffersDetailsFragmentSubcomponent extends AndroidInjector<RewardsOffersDetailsFragment> {

    abstract class Builder extends AndroidInjector.Builder<RewardsOffersDetailsFragment> {}
}
