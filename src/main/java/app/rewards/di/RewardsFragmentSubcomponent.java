/*
 * Declares the AndroidInjector for RewardsFragment, created through its nested Builder.
 */
package app.rewards.di;

import com.renvetro.mobile.pt3.starter.rewards.view.fragment.RewardsFragment;

import dagger.android.AndroidInjector;

public interface RewardsFragmentSubcomponent extends AndroidInjector<RewardsFragment> {

  abstract class Builder extends AndroidInjector.Builder<RewardsFragment> {}
}
