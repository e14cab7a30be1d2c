/*
 * Declares the AndroidInjector for RewardsNGFragment, created through its nested Builder.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsNGFragment;

import dagger.android.AndroidInjector;

public interface RewardsNGFragmentSubcomponent extends AndroidInjector<RewardsNGFragment> {

  abstract class Builder extends AndroidInjector.Builder<RewardsNGFragment> {}
}
